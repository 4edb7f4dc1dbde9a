package l0;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** AndroidViewModel; b is onCleared. */
public abstract class a_2 extends AndroidViewModel {

    public a_2(Application application) {
        super(application);
    }

    public void b() {
    }

    @Override
    protected final void onCleared() {
        b();
    }
}
