package g;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** ViewModelProvider. */
public class f_2 extends ViewModelProvider {

    public f_2(ViewModelStoreOwner owner) {
        super(owner);
    }

    public f_2(ViewModelStoreOwner owner, ViewModelProvider.Factory factory) {
        super(owner, factory);
    }

    public final <T extends ViewModel> T q(Class<T> modelClass) {
        return get(modelClass);
    }
}
