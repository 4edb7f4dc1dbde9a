/*
 * Handles the buttons of a group-deletion dialog. Action 1 deletes the activity's group from the
 * contacts provider and finishes the activity; any other action only dismisses. The dialog is
 * dismissed in every branch, including after a thrown exception.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import mycontact.phonebook.contact.call.contact.Activity.GroupViewActivity;

public final class GroupDeleteListener implements View.OnClickListener
{
    public final int action;
    public final Dialog dialog;
    public final GroupViewActivity activity;
    public GroupDeleteListener(GroupViewActivity activity, Dialog dialog, int i) {
        this.action=i;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        switch (this.action){
            case 0:
                dialog.dismiss();
                return;
            case 1:
                GroupViewActivity activity = this.activity;
                try {
                    // With caller_is_syncadapter set to true, the provider removes the group row
                    // outright instead of only marking it deleted.
                    Uri build = ContentUris.withAppendedId(ContactsContract.Groups.CONTENT_URI, activity.groupId).buildUpon().appendQueryParameter("caller_is_syncadapter", "true").build();
                    int delete = activity.getContentResolver().delete(build, null, null);
                    if (delete > 0 || delete == 0) {
                        activity.finish();
                    } else {
                        Toast.makeText(activity, "Failed to delete the group", 0).show();
                    }
                } catch (Exception e) {
                    // An exception is only logged: the activity stays open, and the dialog is
                    // still dismissed below.
                    e.printStackTrace();
                }
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
        }

    }
}
