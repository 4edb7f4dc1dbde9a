/*
 * Narrows LoaderManager.LoaderCallbacks for the contacts list. The default methods drop the loader
 * id, args bundle and loader, and forward to the three no-argument methods, so an implementer
 * writes only those.
 */
package app.contacts.list;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.List;

import contacts.ContactLoader;

/** The contacts list host: it creates the contacts loader and receives what it loads. */
public interface ContactsListener extends LoaderManager.LoaderCallbacks<Object> {

    ContactLoader onCreateLoader();

    void onContactsLoaded(List contacts);

    void onLoaderReset();

    @Override
    default Loader<Object> onCreateLoader(int id, Bundle args) {
        return onCreateLoader();
    }

    @Override
    default void onLoadFinished(Loader<Object> loader, Object data) {
        // The data is cast to List without a check, so the loader must deliver a List or null.
        onContactsLoaded((List) data);
    }

    @Override
    default void onLoaderReset(Loader<Object> loader) {
        onLoaderReset();
    }
}
