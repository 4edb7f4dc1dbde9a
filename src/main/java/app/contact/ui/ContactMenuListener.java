/*
 * Turns popup menu choices into contact or group actions. From the contact detail menu it can
 * confirm a delete in a dialog, open the edit screen with the contact's fields as extras, toggle
 * the starred flag in the Contacts provider, or write a vCard file and offer it through a share
 * chooser. From the group menu it builds a delete-confirm dialog or a rename dialog, and their
 * buttons pass the work on to GroupDeleteListener and DialogActionClickListener. onMenuItemClick
 * returns true only for ids it handles, so the popup sees every other id as not consumed.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashSet;

import app.contacts.list.SectionedContactAdapter;
import app.dialog.DialogFactory;
import mycontact.phonebook.contact.call.contact.Activity.ContactInfoActivity;
import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;
import mycontact.phonebook.contact.call.contact.Activity.GroupViewActivity;
import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.R;

/**
 * Handles popup menu picks for two screens. Kind 0 expects target to be a ContactInfoClickListener and
 * serves the contact detail menu. Any other kind expects a GroupViewActivity. A mismatched pairing
 * fails with ClassCastException on the first click that reaches a cast.
 */
public final class ContactMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object target;

    public ContactMenuListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        boolean z = true;
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                switch (menuItem.getItemId()) {
                    case R.id.id_011e:
                        ContactInfoActivity contactInfoActivity = ((ContactInfoClickListener) obj).activity;
                        int i = ContactInfoActivity.defaultIndex;
                        contactInfoActivity.getClass();
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI).withSelection("contact_id = ?", new String[]{contactInfoActivity.contactId}).build());
                        Rect rect = new Rect();
                        // The visible display frame gives the usable window width, and the dialog
                        // is sized to 90% of it. For example, a 1080-pixel frame gives (int)(1080
                        // * 0.9) = 972 pixels.
                        contactInfoActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                        Dialog dialog = new Dialog(contactInfoActivity, R.style.AppDialog);
                        // Feature 1 is Window.FEATURE_NO_TITLE. Android accepts feature requests
                        // only before content is added, so this call comes before the layout
                        // setup.
                        dialog.requestWindowFeature(1);
                        FrameLayout frameLayout = (FrameLayout) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog, false, true, R.layout.layout_0050, 2), (int) (((double) rect.width()) * 0.9d), -2, dialog, R.id.negative_button);
                        FrameLayout frameLayout2 = (FrameLayout) dialog.findViewById(R.id.positive_button);
                        // DeleteContactClick kind 0 on the negative button runs the
                        // lookup-and-delete. Kind 1 on the positive button only dismisses the
                        // dialog.
                        frameLayout.setOnClickListener(new DeleteContactClick(contactInfoActivity, dialog, 0));
                        frameLayout2.setOnClickListener(new DeleteContactClick(contactInfoActivity, dialog, 1));
                        dialog.show();
                        break;
                    case R.id.id_0145:
                        ContactInfoClickListener contactInfoHolder = (ContactInfoClickListener) obj;
                        Intent intent = new Intent(contactInfoHolder.activity, EditContactActivity.class);
                        intent.setType("vnd.android.cursor.item/name");
                        ContactInfoActivity contactInfoActivity2 = contactInfoHolder.activity;
                        // Each putExtra key is a string contract with the receiving screen. A key
                        // renamed on one side only drops that field, and no error is raised.
                        intent.putExtra("id", contactInfoActivity2.contactId);
                        intent.putExtra("number", contactInfoActivity2.number);
                        intent.putExtra("firstname", contactInfoActivity2.firstName);
                        intent.putExtra("middlename", contactInfoActivity2.middleName);
                        intent.putExtra("surname", contactInfoActivity2.surname);
                        intent.putExtra("company", contactInfoActivity2.company);
                        intent.putExtra("number", contactInfoActivity2.number);
                        intent.putExtra("photouri", contactInfoActivity2.photoUri);
                        intent.putExtra("note", contactInfoActivity2.note);
                        contactInfoActivity2.startActivity(intent);
                        break;
                    case R.id.id_0166:
                        ContactInfoClickListener contactInfoHolder2 = (ContactInfoClickListener) obj;
                        // Only the starred column is read, filtered to this contact's _id. A null
                        // cursor or an empty result leaves both the flag and the menu title
                        // unchanged.
                        Cursor query = contactInfoHolder2.activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{"_id", "starred"}, "_id = ?", new String[]{contactInfoHolder2.activity.contactId}, null);
                        if (query != null && query.moveToFirst()) {
                            int i2 = query.getInt(query.getColumnIndex("starred"));
                            ContentValues contentValues = new ContentValues();
                            int i3;
                            // A stored 1 writes 0 and relabels the item to add to favorites. Any
                            // other value writes 1 and relabels it to remove from favorites, so
                            // the title always offers the reverse of the new state.
                            if (i2 == 1) {
                                contentValues.put("starred", 0);
                                i3 = R.string.add_to_favorites;
                            } else {
                                contentValues.put("starred", 1);
                                i3 = R.string.remove_from_favorites;
                            }
                            menuItem.setTitle(i3);
                            // The update uses the same _id selection as the query, so it touches
                            // only this contact's aggregate row.
                            contactInfoHolder2.activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, contentValues, "_id = ?", new String[]{contactInfoHolder2.activity.contactId});
                            query.close();
                        }
                        else if (query != null) {
                            query.close();
                        }
                        break;
                    case R.id.id_039e:
                        StringBuilder sb = new StringBuilder();
                        // Builds vCard 3.0 text line by line. Each multi-valued set is joined with
                        // its own property prefix, so a phone set holding 111 and 222 becomes
                        // TEL:111 and TEL:222 on separate lines, in HashSet order. An empty or
                        // null set still leaves a bare TEL: line.
                        sb.append("BEGIN:VCARD\nVERSION:3.0\nFN:");
                        ContactInfoClickListener contactInfoHolder3 = (ContactInfoClickListener) obj;
                        sb.append(contactInfoHolder3.activity.name);
                        sb.append("\nN:");
                        ContactInfoActivity contactInfoActivity3 = contactInfoHolder3.activity;
                        sb.append(contactInfoActivity3.surname);
                        sb.append(";");
                        sb.append(contactInfoActivity3.firstName);
                        sb.append(";");
                        sb.append(contactInfoActivity3.middleName);
                        // The N property orders surname, first name and middle name, then adds two
                        // empty fields before the line ends.
                        sb.append(";;\nORG:");
                        sb.append(contactInfoActivity3.company);
                        sb.append("\nTEL:");
                        HashSet hashSet = contactInfoActivity3.phoneNumbers;
                        sb.append(hashSet != null ? String.join("\nTEL:", hashSet) : "");
                        sb.append("\nEMAIL:");
                        HashSet hashSet2 = contactInfoActivity3.emailAddresses;
                        sb.append(hashSet2 != null ? String.join("\nEMAIL:", hashSet2) : "");
                        sb.append("\nADR:");
                        HashSet hashSet3 = contactInfoActivity3.postalAddresses;
                        sb.append(hashSet3 != null ? String.join("\nADR:", hashSet3) : "");
                        sb.append("\nBDAY:");
                        HashSet hashSet4 = contactInfoActivity3.eventDates;
                        sb.append(hashSet4 != null ? String.join("\nBDAY:", hashSet4) : "");
                        sb.append("\nURL:");
                        HashSet hashSet5 = contactInfoActivity3.websites;
                        sb.append(hashSet5 != null ? String.join("\nURL:", hashSet5) : "");
                        sb.append("\n");
                        String str = contactInfoActivity3.photoUri;
                        // The PHOTO line is written only for a non-empty photo URI. A contact
                        // without one goes straight from the URL line to NOTE.
                        sb.append(str != null && !str.isEmpty() ? DialogUtils.concat("PHOTO;VALUE=URI;TYPE=JPEG:", contactInfoActivity3.photoUri, "\n") : "");
                        sb.append("NOTE:");
                        String sb2 = sb.append(contactInfoActivity3.note).append("\nEND:VCARD").toString();
                        try {
                            // The file goes into the app's external Documents directory, which is
                            // created if it does not exist yet.
                            File externalFilesDir = ((ContactInfoClickListener) obj).activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                            if (externalFilesDir != null && !externalFilesDir.exists()) {
                                externalFilesDir.mkdirs();
                            }
                            // The file is named from the contact's display name plus .vcf. Sharing
                            // two contacts with the same name overwrites the earlier file.
                            File file = new File(externalFilesDir, ((ContactInfoClickListener) obj).activity.name + ".vcf");
                            FileWriter fileWriter = new FileWriter(file);
                            try {
                                fileWriter.write(sb2);
                                fileWriter.close();
                                // FileProvider turns the file into a content URI under the
                                // authority package name plus ".provider". That authority must
                                // match a declared provider, or getUriForFile throws and the outer
                                // catch only logs the error.
                                Uri uri = FileProvider.getUriForFile(((ContactInfoClickListener) obj).activity, ((ContactInfoClickListener) obj).activity.getPackageName() + ".provider", file);
                                Intent intent2 = new Intent("android.intent.action.SEND");
                                intent2.setType("text/x-vcard");
                                intent2.putExtra("android.intent.extra.STREAM", uri);
                                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the app
                                // chosen in the chooser read the content URI.
                                intent2.addFlags(1);
                                ((ContactInfoClickListener) obj).activity.startActivity(Intent.createChooser(intent2, "Share Contact"));
                                break;
                            } catch (Throwable th) {
                                // Closes the writer on any failure after it was opened, then
                                // rethrows so that the outer catch logs the error.
                                fileWriter.close();
                                throw th;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    default:
                        z = false;
                        break;
                }
                // z starts true and only the default id branch clears it. Each handled contact
                // action therefore reports the click as consumed even when its work fails, for
                // example on a missing row or a write error.
                return z;
            default:
                if (menuItem.getItemId() == R.id.delete_group) {
                    GroupViewActivity groupViewActivity = (GroupViewActivity) obj;
                    SectionedContactAdapter sectionedContactAdapter = GroupViewActivity.adapter;
                    groupViewActivity.getClass();
                    Rect rect2 = new Rect();
                    groupViewActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect2);
                    Dialog dialog2 = new Dialog(groupViewActivity, R.style.AppDialog);
                    dialog2.requestWindowFeature(1);
                    // Uses the same 90%-width confirm dialog pattern as the contact delete, with
                    // the group layout.
                    FrameLayout frameLayout3 = (FrameLayout) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog2, false, true, R.layout.layout_0051, 2), (int) (((double) rect2.width()) * 0.9d), -2, dialog2, R.id.negative_button);
                    FrameLayout frameLayout4 = (FrameLayout) dialog2.findViewById(R.id.positive_button);
                    // GroupDeleteListener kind 1 goes on the negative button and kind 2 on the
                    // positive one. What each kind does is decided in that class.
                    frameLayout3.setOnClickListener(new GroupDeleteListener(groupViewActivity, dialog2, 1));
                    frameLayout4.setOnClickListener(new GroupDeleteListener(groupViewActivity, dialog2, 2));
                    dialog2.show();
                    return true;
                } else if (menuItem.getItemId() == R.id.rename_group) {
                    GroupViewActivity groupViewActivity2 = (GroupViewActivity) obj;
                    // The current group name is read first so that the text field opens already
                    // filled with it.
                    String str2 = groupViewActivity2.groupName;
                    Rect rect3 = new Rect();
                    groupViewActivity2.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect3);
                    Dialog dialog3 = new Dialog(groupViewActivity2, R.style.AppDialog);
                    dialog3.requestWindowFeature(1);
                    Window window = DialogFactory.setUpDialog(dialog3, false, true, R.layout.layout_00d0, 2);
                    int width = (int) (((double) rect3.width()) * 0.9d);
                    EditText editText = (EditText) DialogUtils.sizeAndFindView(window, width, -2, dialog3, R.id.editcontact);
                    View findViewById = dialog3.findViewById(R.id.positive_button);
                    View findViewById2 = dialog3.findViewById(R.id.negative_button);
                    editText.setText(str2);
                    // The negative button gets DialogActionClickListener kind 6 along with the
                    // edit field. The positive button gets GroupDeleteListener kind 0.
                    findViewById2.setOnClickListener(new DialogActionClickListener(groupViewActivity2, editText, dialog3, 6));
                    findViewById.setOnClickListener(new GroupDeleteListener(groupViewActivity2, dialog3, 0));
                    return true;
                }
                return false;
        }
    }
}
