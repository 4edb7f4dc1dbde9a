package app.observers;

import androidx.lifecycle.Observer;

import java.util.List;

import app.contacts.ui.ContactsFragment;

/** Hands a loaded list to the screen that observes it: kind 17 is the contacts tab. */
public final class ContactsObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public ContactsObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        ((ContactsFragment) owner).onContactsLoaded((List) value);
    }
}
