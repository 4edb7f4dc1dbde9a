/*
 * Runnable that calls startLoader on its ContactsFragment only while the fragment is added. This
 * check matters because it can run after the fragment has left its activity.
 */
package app.contacts.ui;

/** Runs after the contacts permissions are granted: loads the contacts. */
public final class DelayedPermissionTask implements Runnable {
    public final ContactsFragment fragment;
    public final int kind;

    public DelayedPermissionTask(ContactsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.startLoader();
        }
    }
}
