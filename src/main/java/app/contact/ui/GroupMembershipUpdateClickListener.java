/*
 * Saves the group picker of EditContactActivity. caseId 0 rebuilds the groups label from the
 * checked items of extraList. It then compares the chosen entries with the contact's current group
 * titles and writes the differences to the contacts provider in one batch, deleting dropped
 * memberships and inserting new ones. Any other caseId only makes the groups label visible and
 * closes the dialog. Both cases require the owner's owner to be an EditContactActivity.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.contacts.list.ContactSelectionAdapter;
import contacts.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;

import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;

public final class GroupMembershipUpdateClickListener implements View.OnClickListener {
   public final int caseId;
   /**
    * Its owner is cast to EditContactActivity to reach the adapter, extraList, labels and provider
    * helpers.
    */
   public final MultiActionClickListener owner;
   public final Dialog dialog;

   public GroupMembershipUpdateClickListener(MultiActionClickListener owner, Dialog dialog, int caseId) {
      this.caseId = caseId;
      this.owner = owner;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      switch (this.caseId) {
         case 0:
            MultiActionClickListener multiActionClickListener = this.owner;
            Dialog dialog = this.dialog;
            // A LinkedHashSet drops repeated lookupKey values while keeping first-seen order, so
            // Work, Family, Work becomes "Work, Family".
            LinkedHashSet<String> selectedTitles = new LinkedHashSet<>();
            ContactSelectionAdapter contactSelectionAdapter = ((EditContactActivity) multiActionClickListener.owner).adapter;
            ArrayList<Contact> arrayList = new ArrayList<>();
            // Checked rows of the selection adapter; their contactId values feed the add and
            // remove comparison below.
            Iterator<Contact> it = contactSelectionAdapter.contacts.iterator();
            while (it.hasNext()) {
               Contact contact = it.next();
               if (contact.selected){
                  arrayList.add(contact);
               }
            }
            EditContactActivity editContactActivity = (EditContactActivity) multiActionClickListener.owner;
            Iterator<Contact> it2 = editContactActivity.extraList.iterator();
            while (it2.hasNext()) {
               Contact contact2 = it2.next();
               if (contact2.selected){
                  selectedTitles.add(contact2.lookupKey);
               }
            }
            // Joins with ", " and leaves no trailing separator; nothing selected yields an empty
            // label.
            StringBuilder groupstexts = new StringBuilder();
            Iterator<String> iterator = selectedTitles.iterator();
            if (iterator.hasNext()) {
               groupstexts.append(iterator.next());
               while (iterator.hasNext()) {
                  groupstexts.append(", ");
                  groupstexts.append(iterator.next());
               }
            }
            String finalGroupText = groupstexts.toString();
            editContactActivity.groupsLabel.setText(finalGroupText);
            // These strings are matched against the current group titles by plain equality.
            ArrayList<String> arrayList2 = new ArrayList<>();
            Iterator<Contact> it3 = arrayList.iterator();
            while (it3.hasNext()) {
               Contact contact3 = it3.next();
               if (contact3.selected){
                  arrayList2.add(contact3.contactId);
               }
            }
            EditContactActivity editContactActivity2 = (EditContactActivity) multiActionClickListener.owner;
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();

            // Removes memberships that were unchecked and adds the newly checked ones
            try {
               // For example, current {A, B} and chosen {B, C} delete A's membership row and
               // insert one for C, leaving B untouched.
               ArrayList<String> currentGroups = editContactActivity2.getGroupTitles(editContactActivity2.contactId);
               HashMap<String, Long> groupIdMap = editContactActivity2.buildGroupIdMap(arrayList2, currentGroups);
               Iterator<String> it4 = currentGroups.iterator();
               while (it4.hasNext()) {
                  String group = it4.next();
                  if (!arrayList2.contains(group)) {
                     // Unboxing a missing map entry throws NullPointerException, which the catch
                     // below turns into the error toast.
                     long groupId = groupIdMap.get(group);
                     // Matches the membership row by contact id, the group's id in data1 and the
                     // group-membership MIME type.
                     ops.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                           .withSelection("contact_id=? AND data1=? AND mimetype=?",
                                 new String[]{editContactActivity2.contactId, String.valueOf(groupId), "vnd.android.cursor.item/group_membership"})
                           .build());
                  }
               }

               // Inserts need a raw contact id, which is looked up once for all new memberships.
               long rawId = editContactActivity2.getRawContactId(editContactActivity2.contactId);
               Iterator<String> it5 = arrayList2.iterator();
               while (it5.hasNext()) {
                  String group = it5.next();
                  if (!currentGroups.contains(group)) {
                     Long groupId = groupIdMap.get(group);
                     // Throws with the message "groupId" instead of inserting a null group
                     // reference; the catch below handles it.
                     Objects.requireNonNull(groupId, "groupId");
                     ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                           .withValue("raw_contact_id", rawId)
                           .withValue("mimetype", "vnd.android.cursor.item/group_membership")
                           .withValue("data1", groupId)
                           .build());
                  }
               }
               // All deletes and inserts reach the provider in a single applyBatch call; when
               // nothing changed, no call is made.
               if (!ops.isEmpty()) {
                  editContactActivity2.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
               }

            } catch (Exception e) {
               // Any failure, including a failed batch, is logged and reported by toast, and the
               // label set above keeps its new text.
               e.printStackTrace();
               Log.e("UpdateGroups", e.getMessage());
               Toast.makeText(editContactActivity2, "Groups could not be saved", Toast.LENGTH_SHORT).show();
            }

            // The dialog closes whether or not saving worked.
            dialog.dismiss();
            return;
         // Any caseId other than 0 skips saving entirely.
         default:
            ((EditContactActivity) this.owner.owner).groupsLabel.setVisibility(View.VISIBLE);
            this.dialog.dismiss();
            return;
      }
   }
}
