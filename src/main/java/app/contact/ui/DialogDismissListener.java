/*
 * Handles the confirm and cancel clicks of a dialog that asks for a new group name on the groups
 * screen. Action 0 checks the typed name, inserts a group row into the contacts provider, reloads
 * the activity's groups, hides the keyboard and closes the dialog. Any other action only hides the
 * keyboard and closes it. The owner supplies the GroupsActivity used as context for every call.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import mycontact.phonebook.contact.call.contact.Activity.GroupsActivity;

public final class DialogDismissListener implements View.OnClickListener {
    public final GroupsClickListener owner;
    public final EditText input;
    public final Dialog dialog;
    /**
     * 0 selects the create-group branch; every other value is treated as cancel.
     */
    public final int action;

    public DialogDismissListener(GroupsClickListener owner, EditText input, Dialog dialog, int action) {
        this.action = action;
        this.owner = owner;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        Dialog dialog = this.dialog;
        EditText input = this.input;
        GroupsClickListener owner = this.owner;
        switch (i) {
            case 0: {
                String groupName = input.getText().toString();

                // An empty name shows a toast and returns without dismissing, so the dialog stays
                // open for another try.
                if (groupName.isEmpty()) {
                    Toast.makeText(owner.activity, "Please Enter Groupname", Toast.LENGTH_SHORT).show();
                } else {
                    GroupsActivity activity = owner.activity;
                    ImageView groupsEmptyImage = GroupsActivity.groupsEmptyImage;
                    // The keyboard is hidden for whatever view has focus before the provider
                    // insert. It is hidden again later for the input itself, which covers focus
                    // having moved elsewhere.
                    View currentView = activity.getCurrentFocus();
                    if (currentView != null) {
                        InputMethodManager imm2 = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm2.hideSoftInputFromWindow(currentView.getWindowToken(), 0);
                    }

                    // Any exception from the insert or from parsing the id is logged, and the
                    // branch still goes on to reload and close.
                    try {
                        ContentResolver contentResolver = activity.getContentResolver();

                        ContentValues values = new ContentValues();
                        values.put(ContactsContract.Groups.TITLE, groupName);
                        values.put(ContactsContract.Groups.SHOULD_SYNC, true);

                        String lastPathSegment = contentResolver.insert(ContactsContract.Groups.CONTENT_URI, values)
                                .getLastPathSegment();

                        if (lastPathSegment != null) {
                            // the last path segment is the new group's id
                            Long.parseLong(lastPathSegment);
                        } else {
                            Log.e("GroupsFragment", "Failed to get group ID");
                        }
                    } catch (Exception e) {
                        Log.e("GroupsFragment", e.getMessage());
                    }

                    GroupsActivity act = owner.activity;
                    // loadGroups rereads the groups so the new one shows; it runs even when the
                    // insert threw.
                    act.loadGroups();
                    InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                }
                break;
            }
            default: {
                // Cancel path: nothing is written, and the keyboard is hidden using the input's
                // window token before the dialog closes.
                InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
