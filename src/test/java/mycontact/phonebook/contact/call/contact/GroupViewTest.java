/*
 * Builds a group with two members plus one non-member, opens the group screen for it, and checks
 * that selecting both members and choosing the message action starts a single SMS intent addressed
 * to both numbers. It then renames the group through the three-dots popup and its dialog, and
 * reads the new title back from the groups table. The row helper finds a list row by its visible
 * text, and join adds a contact to a group by writing a membership data row.
 * GroupViewActivity.actionMode is static and is set by the long click; the message step reads it.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import mycontact.phonebook.contact.call.contact.Activity.GroupViewActivity;

/** A group's members, selected together and sent one message. */
@RunWith(RobolectricTestRunner.class)
public class GroupViewTest {

    /**
     * Searches the view tree depth-first for the first TextView whose text contains the given
     * text, so "Ann" matches "Ann Lee". It then climbs parents until it reaches a long-clickable
     * view, taken as the list row, so clicks reach the row's own handlers rather than the label.
     * Returns null when no text matches.
     */
    private static View row(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            View view = root;
            while (!view.isLongClickable()) {
                view = (View) view.getParent();
            }
            return view;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = row(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Finds the raw contact behind the contact id, then inserts a GroupMembership data row whose
     * group row id points at the group.
     */
    private static void join(String contactId, long groupId) {
        long raw = Phone.raw(contactId);
        ContentValues member = Phone.row(raw, CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
        member.put(CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId);
        Phone.app().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, member);
    }

    @Test
    public void selectedMembersGetOneMessage() throws Exception {
        Phone.ready();
        ContentValues group = new ContentValues();
        group.put(ContactsContract.Groups.TITLE, "Friends");
        // The new group's id is parsed from the URI that insert returns, and is used both for the
        // memberships and for the screen's "id" extra.
        long groupId = ContentUris.parseId(Phone.app().getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, group));
        join(Phone.contact("Ann", "Lee", "5550100"), groupId);
        join(Phone.contact("Bob", "Ray", "7770100"), groupId);
        // Cara is never joined, so her number 3330100 must not appear in the exact SMS address
        // checked below.
        Phone.contact("Cara", "Diaz", "3330100");
        GroupViewActivity screen = Robolectric.buildActivity(GroupViewActivity.class,
                new Intent().putExtra("GroupName", "Friends").putExtra("id", groupId)).setup().get();
        CallsTest.shown(screen, "Bob Ray");
        // The long click starts selection with Ann, and the plain click that follows adds Bob to
        // that selection; the test relies on this order.
        row(screen.getWindow().getDecorView(), "Ann").performLongClick();
        row(screen.getWindow().getDecorView(), "Bob").performClick();
        screen.onActionItemClicked(GroupViewActivity.actionMode, GroupViewActivity.actionMode.getMenu().findItem(R.id.action_message));
        Intent sms = Shadows.shadowOf(screen).getNextStartedActivity();
        // Both numbers follow "smsto:", separated by a comma, in selection order: Ann's 5550100,
        // then Bob's 7770100.
        assertEquals("smsto:5550100,7770100", sms.getDataString());
        // Renaming from the menu.
        screen.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_three_dots));
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.rename_group));
        android.app.Dialog rename = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(rename.isShowing());
        ((android.widget.EditText) rename.findViewById(R.id.editcontact)).setText("Pals");
        // The button with id negative_button confirms the rename, since the title is expected to
        // become "Pals" afterwards.
        rename.findViewById(R.id.negative_button).performClick();
        assertEquals("Pals", Phone.one(ContactsContract.Groups.CONTENT_URI, ContactsContract.Groups.TITLE, "_id = ?", String.valueOf(groupId)));
    }
}
