/*
 * Bound to one row with a fixed position; a click copies the checkbox's state into that contact's
 * selected flag.
 */
package listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.contacts.list.ContactSelectionAdapter;
import contacts.Contact;

/** Marks the contact at a row of a ContactSelectionAdapter as selected or not, as its checkbox shows. */
public final class PositionClickListener implements View.OnClickListener {
    public final ContactSelectionAdapter adapter;
    public final int position;
    public final int kind;

    public PositionClickListener(ContactSelectionAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    /**
     * The clicked view must be a CompoundButton, and position is fixed at binding, so it must
     * still index adapter.contacts when the click comes.
     */
    @Override
    public void onClick(View view) {
        ((Contact) adapter.contacts.get(position)).selected = ((CompoundButton) view).isChecked();
    }
}
