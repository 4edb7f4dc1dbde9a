/*
 * Handles the ok and cancel buttons of the group selection dialog on the contact-creation screen.
 * Mode 0 joins the lookupKey of each selected entry in activity.selectableContacts and adds the
 * result to groupsField. Any other mode makes groupsField visible again. Both modes dismiss the
 * dialog.
 */
package app.contact.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import contacts.Contact;
import app.util.DialogUtils;

public final class GroupSelectionListener implements View.OnClickListener {
    public final int mode;
    public final CreateContactClickListener holder;
    public final Dialog dialog;

    public GroupSelectionListener(CreateContactClickListener contactEditClickListener, Dialog dialog, int mode) {

        this.mode = mode;
        this.holder = contactEditClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {

        int mode = this.mode;
        Dialog dialog = this.dialog;
        CreateContactClickListener contactEditClickListener = this.holder;
        switch (mode) {
            case 0:
                // Appends the selected entries, comma separated, to the groups field
                StringBuilder sb = new StringBuilder();
                // The list is cast to ArrayList, so selectableContacts must hold one at this
                // point.
                Iterator<Contact> it = ((ArrayList<Contact>) contactEditClickListener.activity.selectableContacts).iterator();
                while (it.hasNext()) {
                    Contact next = it.next();
                    if (next.selected) {
                        sb.append(next.lookupKey);
                        sb.append(", ");
                    }
                }
                // Each key is followed by ", ", so keys A and B give "A, B, ", and the substring
                // below trims the last two characters to leave "A, B".
                String string = sb.toString();
                if (!string.isEmpty()) {
                    String strSubstring = string.substring(0, string.length() - 2);
                    String string2 = contactEditClickListener.activity.groupsField.getText().toString();
                    // Existing field text is passed with ", " and the new list to
                    // DialogUtils.concat, while an empty field takes the list alone.
                    if (!string2.isEmpty()) {
                        strSubstring = DialogUtils.concat(string2, ", ", strSubstring);
                    }
                    contactEditClickListener.activity.groupsField.setText(strSubstring);
                } else {
                    // With nothing selected the field stays as it was, but the dialog still closes
                    // below.
                    Toast.makeText(contactEditClickListener.activity, "Please select at least one group", Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
                break;
            default:
                contactEditClickListener.activity.groupsField.setVisibility(View.VISIBLE);
                dialog.dismiss();
                break;
        }
    }
}
