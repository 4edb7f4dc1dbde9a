/*
 * Keeps one row's contact and the adapter's selection list in step with its checkbox: checking
 * sets selected and appends the contact, while unchecking clears it and removes the first entry
 * with an equal contactId.
 */
package app.contacts.list;

import android.util.Log;
import android.widget.CompoundButton;

import contacts.Contact;

public final class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ContactsAdapter adapter;
    public final Contact contact;

    public ContactCheckListener(ContactsAdapter adapter, Contact contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.contact.selected = isChecked;
        if(isChecked) {
            adapter.visibleContacts.add(this.contact);
        }
        else {
            for(int idx=0; idx < adapter.visibleContacts.size(); ++idx) {
                if(this.contact.contactId.equals(((Contact) adapter.visibleContacts.get(idx)).contactId)) {
                    adapter.visibleContacts.remove(idx);
                    // Returning at once ends the scan before later indexes shift, and skips the
                    // size log.
                    return;
                }
            }
        }


        Log.e("selectedarrylist", ""+adapter.visibleContacts.size());
    }
}
