package n0;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

/** LoaderManager.LoaderCallbacks: g creates the loader, c receives its data, h its reset. */
public interface a_2 extends LoaderManager.LoaderCallbacks<Object> {

    Loader g(int id);

    void c(Loader loader, Object data);

    void h(Loader loader);

    @Override
    @SuppressWarnings("unchecked")
    default Loader<Object> onCreateLoader(int id, Bundle args) {
        return g(id);
    }

    @Override
    default void onLoadFinished(Loader<Object> loader, Object data) {
        c(loader, data);
    }

    @Override
    default void onLoaderReset(Loader<Object> loader) {
        h(loader);
    }
}
