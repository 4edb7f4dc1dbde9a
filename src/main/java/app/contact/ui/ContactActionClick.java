/*
 * Turns a tap on one contact detail into an action, picked by the kind code fixed at construction.
 * Kinds 0 to 3 dial the value, kinds 4 and 5 compose an email to it, and kinds 6 and 7 open it in
 * a map, each through a static ContactInfoActivity helper. Any other kind hands the value to the
 * system as a URI to view.
 */
package app.contact.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import mycontact.phonebook.contact.call.contact.Activity.ContactInfoActivity;

public final class ContactActionClick implements View.OnClickListener {
    public final int kind;
    public final ContactInfoActivity activity;
    /**
     * Passed unchanged to whichever helper the kind selects, so it must already be in the form
     * that helper expects, such as a phone number for kinds 0 to 3.
     */
    public final String value;

    public ContactActionClick(ContactInfoActivity contactInfoActivity, String str, int i) {
        this.kind = i;
        this.activity = contactInfoActivity;
        this.value = str;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        String str = this.value;
        ContactInfoActivity contactInfoActivity = this.activity;
        switch (i) {
            case 0:
                ContactInfoActivity.dialPhone(contactInfoActivity, str);
                return;
            case 1:
                ContactInfoActivity.dialPhone(contactInfoActivity, str);
                return;
            case 2:
                ContactInfoActivity.dialPhone(contactInfoActivity, str);
                return;
            case 3:
                ContactInfoActivity.dialPhone(contactInfoActivity, str);
                return;
            case 4:
                ContactInfoActivity.composeEmail(contactInfoActivity, str);
                return;
            case 5:
                ContactInfoActivity.composeEmail(contactInfoActivity, str);
                return;
            case 6:
                ContactInfoActivity.openMap(contactInfoActivity, str);
                return;
            case 7:
                ContactInfoActivity.openMap(contactInfoActivity, str);
                return;
            default:
                // The getClass call throws NullPointerException if the activity is null, so that
                // failure happens before any intent is built.
                int i2 = ContactInfoActivity.defaultIndex;
                contactInfoActivity.getClass();
                // The value must be a complete URI with a scheme that an installed app handles;
                // otherwise the user is told so.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                try {
                    // Starting the activity is where ActivityNotFoundException arises when no
                    // installed app resolves the intent. The catch turns that into a short toast
                    // that names the value, so the tap does not crash the screen.
                    contactInfoActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(contactInfoActivity, "No app can open " + str, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
