package l0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/** ViewModelProvider.Factory; c is create. */
public interface a0_2 extends ViewModelProvider.Factory {

    ViewModel c(Class modelClass);

    @Override
    @SuppressWarnings("unchecked")
    default <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) c(modelClass);
    }
}
