/*
 * Handles the two buttons of GroupListActivity. caseId 0 clears the shared GroupViewActivity
 * contact cache and goes back. Any other value returns the IDs of the adapter's visibleContacts to
 * the calling activity as the "selectedContactIds" extra with RESULT_OK, then finishes.
 */
package app.contact.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import contacts.Contact;
import mycontact.phonebook.contact.call.contact.Activity.GroupListActivity;
import mycontact.phonebook.contact.call.contact.Activity.GroupViewActivity;

public final class GroupListClickListener implements View.OnClickListener {
    public final GroupListActivity activity;
    public final int caseId;

    public GroupListClickListener(GroupListActivity b, int i) {
        this.caseId = i;
        this.activity = b;
    }

    public void onClick(View view) {

        switch (caseId) {
            case 0:
                GroupListActivity b = this.activity;
                // The cache is static, so clearing it here empties it for every GroupViewActivity,
                // not just this screen.
                GroupViewActivity.contactCache.clear();
                b.onBackPressed();
                break;
            default:
                GroupListActivity a = this.activity;
                ArrayList<Contact> selectedContacts = a.adapter.visibleContacts;
                ArrayList<String> contactInfo = new ArrayList<>();

                // IDs keep the order of visibleContacts; an empty list still returns RESULT_OK
                // with an empty ID list.
                for (Contact contact : selectedContacts) {
                    contactInfo.add(contact.contactId);
                }

                Intent resultIntent = new Intent();
                resultIntent.putStringArrayListExtra("selectedContactIds", contactInfo);
                a.setResult(Activity.RESULT_OK, resultIntent);
                a.finish();
                break;
        }
    }
}
