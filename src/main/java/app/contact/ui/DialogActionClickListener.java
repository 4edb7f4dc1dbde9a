/*
 * Handles the confirm buttons of the app's small dialogs. It runs one branch per caseId from 0 to
 * 12, plus a default. Cases 0 to 5 store a typed or radio-picked relation or phone label, and
 * cases 6 and 7 rename or delete contact groups. Cases 8, 10 and 11 place a phone call after a
 * CALL_PHONE permission check, and case 9 toggles a contact's checkbox selection. Case 12 and the
 * default delete contacts. Each branch casts target, data and dialog to the types it expects, so
 * the creator must pair caseId with matching objects or a ClassCastException is thrown on click.
 */
package app.contact.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.contacts.list.ContactCheckViewHolder;
import app.contacts.list.ContactClickListener;
import app.contacts.list.ContactListAdapter;
import app.contacts.list.ContactsAdapter;
import app.contacts.list.IndexedContactsAdapter;
import app.contacts.list.SectionedContactAdapter;
import app.contacts.ui.ContactDeleteListener;
import app.contacts.ui.ContactsFragment;
import app.contacts.ui.DeleteContactsTask;
import app.contacts.ui.FavoritesFragment;
import contacts.Contact;
import tasks.ProgressTaskRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import mycontact.phonebook.contact.call.contact.Activity.GroupViewActivity;
import mycontact.phonebook.contact.call.contact.Activity.GroupsActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import permissions.PermissionRequester;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * Object whose state the chosen case updates. Examples are an opener listener for cases 0 to
     * 5, a GroupViewActivity for case 6, or a ContactClickListener whose owner adapter supplies
     * the Activity for cases 8, 10 and 11.
     */
    public final Object target;
    /**
     * Usually the Dialog each case dismisses; case 9 instead keeps the Contact being toggled here.
     */
    public final Object dialog;
    /**
     * Input the case reads: an EditText for typed labels and group names, a RadioGroup for picked
     * labels, a TextView holding a phone number, a list of items to delete, or a
     * ContactCheckViewHolder in case 9.
     */
    public final Object data;
    /**
     * Selects the branch in onClick; any value outside 0 to 12 falls to the favorites-deletion
     * default.
     */
    public final int caseId;

    /**
     * Takes the dialog second and the list third, while the Object overload takes data second and
     * the dialog third. Which order applies depends on the overload Java picks. For example,
     * (listener, EditText, Dialog, 2) cannot match this one and lands in the Object overload.
     */
    public DialogActionClickListener(Object o, Dialog d, ArrayList l, int i) {
        this.caseId = i;
        this.target = o;
        this.dialog = d;
        this.data = l;
    }

    /**
     * Only this overload can put a non-Dialog, such as case 9's Contact, into the dialog field.
     */
    public DialogActionClickListener(Object o, Object b, Object o2, int i) {
        this.caseId = i;
        this.target = o;
        this.data = b;
        this.dialog = o2;
    }

    /**
     * Every branch except 9 dismisses its dialog. Cases 7, 12 and the default dismiss before
     * starting work, and the others dismiss after updating the screen.
     */
    public void onClick(View view) {

        switch (caseId) {
            case 0:
                TitleDialogOpenClickListener c = (TitleDialogOpenClickListener) target;
                EditText labelInput = (EditText) data;
                Dialog d = (Dialog) dialog;
                // The typed text goes to titleLabel, but the stored relation type is the literal
                // "Custom" rather than the text; an empty entry is handled the same way.
                String labelText = labelInput.getText().toString();

                c.owner.activity.titleLabel.setText(labelText);
                c.owner.activity.preferences.saveRelationType("Custom");

                d.dismiss();
                break;
            case 1:
                RadioGroup r = (RadioGroup) data;
                EditContactClickListener c1 = (EditContactClickListener) target;
                Dialog d1 = (Dialog) dialog;
                // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById yields
                // null, so the label stays unchanged while the dialog still closes.
                int slectedradid = r.getCheckedRadioButtonId();
                RadioButton radio3 = d1.findViewById(slectedradid);

                if ((radio3 != null)) {
                    // Unlike case 0, the picked button's own text is both shown and saved.
                    String selectedrunButton = radio3.getText().toString();
                    c1.activity.titleLabel.setText(selectedrunButton);
                    c1.activity.preferences.saveRelationType(selectedrunButton);
                }
                d1.dismiss();
                break;
            case 2:
                // Same flow as case 0 but for the phone type: typeLabel shows the text and
                // savePhoneType records "Custom".
                String Text = ((EditText) data).getText().toString();
                LabelDialogOpenClickListener l = (LabelDialogOpenClickListener) target;
                Dialog d2 = (Dialog) dialog;
                l.owner.activity.typeLabel.setText(Text);
                l.owner.activity.preferences.savePhoneType("Custom");
                d2.dismiss();
                break;
            case 3:
                RadioGroup r1 = (RadioGroup) data;
                Dialog d3 = (Dialog) dialog;
                PrimaryTypeClickListener l1 = (PrimaryTypeClickListener) target;
                // Radio counterpart of case 2, with the same no-selection rule as case 1.
                int selectradId1 = r1.getCheckedRadioButtonId();
                RadioButton radio14 = d3.findViewById(selectradId1);
                if (radio14 != null) {
                    String label = radio14.getText().toString();
                    l1.activity.typeLabel.setText(label);
                    l1.activity.preferences.savePhoneType(label);
                }
                d3.dismiss();
                break;
            case 4:
                // Writes to the opener's own label instead of an activity field, still recording
                // "Custom" as the phone type.
                String text = ((EditText) data).getText().toString();
                Dialog d4 = (Dialog) dialog;
                TextDialogOpenClickListener c2 = (TextDialogOpenClickListener) target;

                c2.owner.label.setText(text);
                c2.owner.activity.preferences.savePhoneType("Custom");
                d4.dismiss();
                break;
            case 5:
                RadioGroup r5 = (RadioGroup) data;
                Dialog d5 = (Dialog) dialog;
                ContactTypeClickListener c5 = (ContactTypeClickListener) target;
                // Radio counterpart of case 4: the picked text goes to the owner's label and is
                // saved as the phone type.
                int selectradId2 = r5.getCheckedRadioButtonId();
                RadioButton radio1 = d5.findViewById(selectradId2);
                if (radio1 != null) {
                    String label1 = radio1.getText().toString();
                    c5.label.setText(label1);
                    c5.activity.preferences.savePhoneType(label1);
                }


                d5.dismiss();
                break;
            case 6:
                GroupViewActivity g = (GroupViewActivity) target;
                Dialog d6 = (Dialog) dialog;
                // Trimmed so that a name of only spaces counts as empty and is rejected with the
                // toast.
                String CustomTitletext = ((EditText) data).getText().toString().trim();
                if (!CustomTitletext.isEmpty()) {
                    // Renames the group in the contacts provider
                    try {
                        ContentValues values = new ContentValues();
                        values.put("title", CustomTitletext);
                        // Appends groupId as the last path segment of the Groups URI, so groupId 7
                        // addresses only that one group row.
                        Uri groupUri = ContentUris.withAppendedId(ContactsContract.Groups.CONTENT_URI, g.groupId);
                        g.getContentResolver().update(groupUri, values, null, null);
                        // The toolbar and the shared groups list refresh only after update
                        // returns; an exception skips both and is just printed.
                        g.toolbar.setTitle(CustomTitletext);
                        GroupsActivity.groupsAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(g, "Please enter a valid group name", Toast.LENGTH_SHORT).show();
                }
                // Closes after a successful rename, an empty name or a caught exception alike.
                d6.dismiss();
                break;
            case 7:
                Dialog d7 = (Dialog) dialog;
                List<Contact> deletegroupslist = (List<Contact>) data;
                GroupsActivity gs = (GroupsActivity) target;
                // The dialog closes before the loop, so deletion runs on the UI thread with no
                // dialog on screen.
                d7.dismiss();
                for (Contact group : deletegroupslist) {
                    // Each item's lookupKey is passed as the group title, together with its
                    // lastUsed value.
                    String title = group.lookupKey;
                    try {
                        // If one group fails, the failure is logged and the loop goes on; that
                        // group stays in gs.groups because remove is skipped.
                        gs.deleteGroupByTitle(title, group.lastUsed);
                        gs.groups.remove(group);
                        GroupsActivity.groupsAdapter.notifyDataSetChanged();
                        Log.d("DeleteSelectedGroups", "Deleted group with title: " + title);
                    } catch (Exception e) {
                        Log.e("DeleteSelectedGroups", "Failed to delete group with title: " + title, e);
                    }
                }
                // Empties the caller's list in place, so a second click on the same button deletes
                // nothing.
                deletegroupslist.clear();
                // In selection mode the static selection and action mode are reset and the screen
                // stays. Otherwise the activity finishes, and the view updates below still run.
                if (GroupsActivity.selectionMode) {
                    GroupsActivity.selectedGroups.clear();
                    GroupsActivity.actionMode.finish();
                    GroupsActivity.groupsAdapter.notifyDataSetChanged();
                    GroupsActivity.selectionMode = false;
                } else {
                    gs.finish();
                }
                // Shows the empty state when no groups are left
                if (gs.groups.isEmpty()) {
                    GroupsActivity.emptyText.setVisibility(View.VISIBLE);
                    GroupsActivity.emptyPlaceholderImage.setVisibility(View.VISIBLE);
                    GroupsActivity.groupsEmptyImage.setVisibility(View.VISIBLE);
                    GroupsActivity.groupsRecyclerView.setVisibility(View.GONE);
                } else {
                    GroupsActivity.emptyText.setVisibility(View.GONE);
                    GroupsActivity.emptyPlaceholderImage.setVisibility(View.GONE);
                    GroupsActivity.groupsRecyclerView.setVisibility(View.VISIBLE);
                }
                GroupsActivity.groupsAdapter.notifyDataSetChanged();

                break;
            case 8:
                Dialog d8 = (Dialog) dialog;
                // The number is taken from the TextView exactly as displayed and appended to
                // "tel:" unchanged.
                String number3 = ((TextView) data).getText().toString();
                // Cases 8, 10 and 11 differ only in the owner adapter type; each needs that
                // adapter's Activity for the permission check, the dialogs and the call.
                SectionedContactAdapter sectionedAdapter = ((SectionedContactAdapter) ((ContactClickListener) target).owner);
                if (ContextCompat.checkSelfPermission(sectionedAdapter.activity, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {

                    // ACTION_CALL dials at once without the dialer's confirmation screen, which is
                    // why CALL_PHONE must be granted first.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + number3));
                    sectionedAdapter.activity.startActivity(intent);
                } else {
                    // Permission is not granted, request it
                    // Check if user has permanently denied the permission
                    if (PermissionRequester.wasRequested(sectionedAdapter.activity, "android.permission.CALL_PHONE") && !ActivityCompat.shouldShowRequestPermissionRationale(sectionedAdapter.activity, "android.permission.CALL_PHONE")) {
                        // Show an alert dialog explaining the need for the permission and how to enable it in settings
                        AlertDialog.Builder builder3 = new AlertDialog.Builder(sectionedAdapter.activity);
                        builder3.setTitle("Permission Required");
                        builder3.setMessage("Phone call permission is needed to make calls. Please enable it in Settings.");
                        // The AppSettingsListener case number is 2 here and 5 and 6 in the sibling
                        // cases, one per adapter type.
                        builder3.setPositiveButton("Settings", new AppSettingsListener(sectionedAdapter, 2));
                        builder3.setNegativeButton("Cancel", null);
                        builder3.show();
                    } else {
                        // Request code 101 is the same in all three call cases.
                        PermissionRequester.requestPermissions(sectionedAdapter.activity, new String[]{"android.permission.CALL_PHONE"}, 101);

                    }
                }
                // Dismissed on all three paths: call placed, settings prompt shown, or permission
                // requested.
                d8.dismiss();
                break;
            case 9:
                // Here data holds the row's view holder and the dialog field holds its Contact; no
                // dialog is closed.
                ContactCheckViewHolder c9 = (ContactCheckViewHolder) data;
                Contact con = (Contact) dialog;
                // Flips the checkbox and copies its new state onto the Contact, so model and view
                // agree.
                c9.checkBox.setChecked(!c9.checkBox.isChecked());
                con.selected = c9.checkBox.isChecked();
                // Unchecking removes the first visibleContacts entry with the same contactId and
                // returns at once, so the log below runs only for additions or when no match
                // exists. For example, unchecking id "42" drops that entry even if it is a
                // different Contact object.
                if (!c9.checkBox.isChecked()) {
                    for (int i1 = 0; i1 < ((ContactsAdapter) target).visibleContacts.size(); i1++) {

                        if (con.contactId.equals(((Contact) ((ContactsAdapter) target).visibleContacts.get(i1)).contactId)) {
                            ((ContactsAdapter) target).visibleContacts.remove(i1);
                            return;
                        }
                    }
                } else {
                    ((ContactsAdapter) target).visibleContacts.add(con);
                }
                Log.e("selectedarrylist1", ((ContactsAdapter) target).visibleContacts.size() + "");
                break;
            case 10:
                Dialog d10 = (Dialog) dialog;
                String number2 = ((TextView) data).getText().toString();
                IndexedContactsAdapter indexedAdapter = ((IndexedContactsAdapter) ((ContactClickListener) target).owner);
                if (ContextCompat.checkSelfPermission(indexedAdapter.activity, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + number2));
                    indexedAdapter.activity.startActivity(intent);
                } else {
                    // Permission is not granted, request it
                    // Check if user has permanently denied the permission
                    if (PermissionRequester.wasRequested(indexedAdapter.activity, "android.permission.CALL_PHONE") && !ActivityCompat.shouldShowRequestPermissionRationale(indexedAdapter.activity, "android.permission.CALL_PHONE")) {
                        // Show an alert dialog explaining the need for the permission and how to enable it in settings
                        AlertDialog.Builder builder12 = new AlertDialog.Builder(indexedAdapter.activity);
                        builder12.setTitle("Permission Required");
                        builder12.setMessage("Phone call permission is needed to make calls. Please enable it in Settings.");
                        builder12.setPositiveButton("Settings", new AppSettingsListener(indexedAdapter, 5));
                        builder12.setNegativeButton("Cancel", null);
                        builder12.show();
                    } else {
                        PermissionRequester.requestPermissions(indexedAdapter.activity, new String[]{"android.permission.CALL_PHONE"}, 101);

                    }
                }

                d10.dismiss();
                break;
            case 11:
                Dialog d11 = (Dialog) dialog;
                String number1 = ((TextView) data).getText().toString();
                ContactListAdapter listAdapter = ((ContactListAdapter) ((ContactClickListener) target).owner);
                // listAdapter.context is cast to Activity, so this adapter must be created with an
                // Activity context.
                if (ContextCompat.checkSelfPermission((Activity) listAdapter.context, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + number1));

                    ((Activity) listAdapter.context).startActivity(intent);
                } else {
                    // Permission is not granted, request it
                    // Check if user has permanently denied the permission
                    if (PermissionRequester.wasRequested((Activity) listAdapter.context, "android.permission.CALL_PHONE") && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) listAdapter.context, "android.permission.CALL_PHONE")) {
                        // Show an alert dialog explaining the need for the permission and how to enable it in settings
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(((Activity) (listAdapter.context)));
                        builder1.setTitle("Permission Required");
                        builder1.setMessage("Phone call permission is needed to make calls. Please enable it in Settings.");
                        builder1.setPositiveButton("Settings", new AppSettingsListener(listAdapter, 6));
                        builder1.setNegativeButton("Cancel", null);
                        builder1.show();
                    } else {
                        PermissionRequester.requestPermissions((Activity) listAdapter.context, new String[]{"android.permission.CALL_PHONE"}, 101);

                    }
                }

                d11.dismiss();
                break;
            case 12:
                Dialog d12 = (Dialog) dialog;
                // Its size sets the progress bar maximum, so 25 contacts give a bar running from 0
                // to 25.
                ArrayList contactsToDelete = (ArrayList) data;
                ContactsFragment contactsFragment = (ContactsFragment) target;
                d12.dismiss();
                FragmentActivity hostActivity = contactsFragment.getActivity();
                // Deletes on a single background thread while a progress dialog is shown
                ProgressTaskRunner runner = new ProgressTaskRunner();
                // A single worker thread runs the deletion off the UI thread. Work posted through
                // the main-looper Handler runs on the UI thread.
                runner.executor = Executors.newSingleThreadExecutor();
                runner.handler = new Handler(Looper.getMainLooper());
                runner.context = hostActivity;
                // Passed to the deletion runnable together with the runner and the list.
                ContactDeleteListener deleteListener = new ContactDeleteListener(contactsFragment, 0);
                ProgressDialog progressDialog = new ProgressDialog(runner.context);
                runner.progressDialog = progressDialog;
                progressDialog.setMessage("Deleting contacts...");
                runner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                runner.progressDialog.setMax(contactsToDelete.size());
                // Not cancelable, so Back or an outside touch cannot close it while deletion runs.
                runner.progressDialog.setCancelable(false);
                runner.progressDialog.show();
                // Queued after show(), so the progress dialog is already on screen when the work
                // starts.
                runner.executor.execute(new d0.ContactDeleteRunnable(runner, contactsToDelete, deleteListener, 2));

                break;
            default:
                // Expects a FavoritesFragment target and an ArrayList of contacts.
                Dialog d13 = (Dialog) dialog;
                ArrayList contactsToDelete1 = (ArrayList) data;
                FavoritesFragment favoritesFragment = (FavoritesFragment) target;
                d13.dismiss();
                FragmentActivity hostActivity1 = favoritesFragment.getActivity();
                // Favorites use DeleteContactsTask instead of the executor set-up built in case
                // 12.
                new DeleteContactsTask(favoritesFragment, contactsToDelete1, hostActivity1).execute(new Void[0]);
                break;
        }
    }
}
