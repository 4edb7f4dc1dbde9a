/*
 * Runnable bound to one ContactsFragment. run calls finishSelection first and then startLoader,
 * always in that order, on that same fragment.
 */
package app.contacts.ui;

/** Runs once the selected contacts are deleted: ends the selection and loads the list again. */
public final class ContactDeleteListener implements Runnable {
    public final ContactsFragment fragment;
    public final int kind;

    public ContactDeleteListener(ContactsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.finishSelection();
        fragment.startLoader();
    }
}
