/*
 * Runnable that calls loadContacts on the FavoritesFragment it was built with. All three switch
 * branches make the same call, so any mode value leads to the same reload.
 */
package app.contacts.ui;

import app.contacts.list.ContactListAdapter;

public final class DelayedReloadTask implements Runnable {
    public final int mode;
    public final FavoritesFragment owner;

    /**
     * Holds a strong reference to the fragment, so a task still queued on a handler keeps the
     * fragment reachable until it runs.
     */
    public DelayedReloadTask(FavoritesFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                FavoritesFragment favoritesFragment = this.owner;
                ContactListAdapter flags = FavoritesFragment.adapter;
                favoritesFragment.loadContacts();
                return;
            case 1:
                favoritesFragment = this.owner;
                flags = FavoritesFragment.adapter;
                favoritesFragment.loadContacts();
                return;
            default:
                favoritesFragment = this.owner;
                flags = FavoritesFragment.adapter;
                favoritesFragment.loadContacts();
                return;
        }
    }
}
