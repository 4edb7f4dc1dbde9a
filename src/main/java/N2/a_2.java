package N2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManager;

/** LoaderManager: k0 (re)starts a loader, so each call loads afresh; i0 destroys the contacts loader (id 1). */
public final class a_2 {
    private final LoaderManager manager;

    private a_2(LoaderManager manager) {
        this.manager = manager;
    }

    public static <T extends LifecycleOwner & ViewModelStoreOwner> a_2 s(T owner) {
        return new a_2(LoaderManager.getInstance(owner));
    }

    @SuppressWarnings("unchecked")
    public final void k0(int id, LoaderManager.LoaderCallbacks callbacks) {
        manager.restartLoader(id, null, callbacks);
    }

    public final void i0() {
        manager.destroyLoader(1);
    }
}
