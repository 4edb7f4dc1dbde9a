/*
 * Handles the buttons of the contact delete confirm dialog built in ContactMenuListener. Kind 0
 * dismisses the dialog and queries the phone lookup filter. It deletes each matching contact whose
 * display name equals the shown contact's name, ignoring case, and then opens MainActivity. Any
 * other kind only dismisses the dialog.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import mycontact.phonebook.contact.call.contact.Activity.ContactInfoActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

public final class DeleteContactClick implements View.OnClickListener {
    public final int kind;
    public final ContactInfoActivity activity;
    public final Dialog dialog;

    public DeleteContactClick(ContactInfoActivity contactInfoActivity, Dialog dialog, int i) {
        this.kind = i;
        this.activity = contactInfoActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                dialog.dismiss();
                Uri uri = ContactsContract.PhoneLookup.CONTENT_FILTER_URI;
                ContactInfoActivity contactInfoActivity = this.activity;
                // The filter segment is phoneNumbers.toString(), the whole set rendered as one
                // string. Which rows match therefore depends on how the lookup provider parses
                // that string.
                Uri filterUri = Uri.withAppendedPath(uri, contactInfoActivity.phoneNumbers.toString());
                Cursor query = contactInfoActivity.getContentResolver().query(filterUri, null, null, null, null);
                try {
                    if (query.moveToFirst()) {
                        do {
                            // The name check guards the delete: a lookup row with a different
                            // display name is left alone. Matching rows are removed through their
                            // lookup-key URI.
                            if (query.getString(query.getColumnIndex("display_name")).equalsIgnoreCase(contactInfoActivity.name)) {
                                String string = query.getString(query.getColumnIndex("lookup"));
                                Uri lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, string);
                                contactInfoActivity.getContentResolver().delete(lookupUri, null, null);
                            }
                        } while (query.moveToNext());
                    }
                } catch (Exception e) {
                    // Errors during the scan are only printed. The finally block still closes the
                    // cursor, and the method still goes on to open MainActivity.
                    System.out.println(e.getStackTrace());
                }
                finally {
                    if (query != null) {
                        query.close();
                    }
                }
                contactInfoActivity.startActivity(new Intent(contactInfoActivity, MainActivity.class));
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
