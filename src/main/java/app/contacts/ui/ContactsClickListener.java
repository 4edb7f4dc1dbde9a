/*
 * Forwards a tap on a view to the owning FavoritesFragment's requestMissingPermissions. Both
 * switch branches make the same call, so the stored mode never changes what a click does. The
 * fragment reference is held for as long as the listener is.
 */
package app.contacts.ui;

import android.view.View;

import app.contacts.list.ContactListAdapter;

public final class ContactsClickListener implements View.OnClickListener {
    public final int mode;
    public final FavoritesFragment owner;

    public ContactsClickListener(FavoritesFragment fragment, int i) {
        this.mode = i;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                FavoritesFragment favoritesFragment = this.owner;
                ContactListAdapter flags = FavoritesFragment.adapter;
                favoritesFragment.requestMissingPermissions();
                break;
            default:
                favoritesFragment = this.owner;
                flags = FavoritesFragment.adapter;
                favoritesFragment.requestMissingPermissions();
                break;
        }
    }
}
