/*
 * Opens MainActivity on the contacts or favourites tab over a few seeded contacts and drives
 * search, taps, multi-select deletes and swipes, then checks both the contacts provider and the
 * texts on screen. label finds a text view by its trimmed text, row climbs from it to the nearest
 * ancestor with a click listener, and placeholder climbs to the row holding the image; the tests
 * click these as a user would. Swipes skip the gesture: the ItemTouchHelper's callback is read by
 * reflection and onSwiped is called with a view holder. Selection deletes go through the
 * fragments' static actionMode and a confirm dialog.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.contacts.ui.FavoritesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import mycontact.phonebook.contact.call.contact.Activity.GroupListActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

/** Searching the contacts, tapping one, deleting a selection or a swiped row, and the favourites tab. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

    /**
     * Ann gets two numbers, so a call tap must offer a choice; the start option picks the tab, and
     * "Bob Ray" showing means the list has loaded.
     */
    private static MainActivity main(String startTab) throws Exception {
        Phone.ready();
        Phone.contact("Ann", "Lee", "5550100", "5550199");
        Phone.contact("Bob", "Ray", "7770100");
        Phone.prefs().edit().putString("app_start_option", startTab).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CallsTest.shown(main, "Bob Ray");
        return main;
    }

    /** The clickable row that shows the text. */
    private static View row(View root, String text) {
        View view = label(root, text);
        // Stops at the first ancestor with a click listener; yields null if the label is missing
        // or no ancestor has one.
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The text view that shows the text. */
    private static View label(View root, String text) {
        // Depth-first with children in order, so the first match in layout order wins; text must
        // not be null.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = label(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchFiltersTheContacts() throws Exception {
        MainActivity main = main("Contacts");
        // "bo" matches Bob Ray and not Ann Lee, so the filter must ignore case.
        main.searchEditText.setText("bo");
        List<String> shown = CallsTest.shown(main, null);
        assertTrue(shown.toString(), shown.contains("Bob Ray") && !shown.contains("Ann Lee"));
    }

    @Test
    public void tapWithTheCallChoiceOffersEachNumberAndCallsIt() throws Exception {
        MainActivity main = main("Contacts");
        // The ContactClick preference set to the string behind call_contact_key makes a row tap
        // lead to a call.
        Phone.prefs().edit().putString("ContactClick", main.getString(R.string.call_contact_key)).commit();
        row(main.getWindow().getDecorView(), "Ann Lee").performClick();
        // Ann has two numbers, so the tap opens a picker dialog listing both.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<String> numbers = MainScreenTest.texts(picker.getWindow().getDecorView());
        assertTrue(numbers.toString(), numbers.containsAll(List.of("5550100", "5550199")));
        // Picking the second number must call that one, not the first.
        row(picker.getWindow().getDecorView(), "5550199").performClick();
        Intent call = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550199", call.getDataString());
    }

    @Test
    public void selectedContactsAreDeletedAfterConfirming() throws Exception {
        MainActivity main = main("Contacts");
        // Cara is added after the list loaded; she must show once the list is read again after the
        // delete.
        Phone.contact("Cara", "Diaz", "3330100");
        View rows = main.getWindow().getDecorView();
        // The long click starts selection with Ann; the plain click then adds Bob to it.
        row(rows, "Ann Lee").performLongClick();
        row(rows, "Bob Ray").performClick();
        app.contacts.ui.ContactsFragment contacts = (app.contacts.ui.ContactsFragment) main.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof app.contacts.ui.ContactsFragment).findFirst().get();
        // The action mode is a static of the fragment; R.id.id_0121 is the menu item that deletes
        // the selection.
        contacts.onActionItemClicked(app.contacts.ui.ContactsFragment.actionMode,
                app.contacts.ui.ContactsFragment.actionMode.getMenu().findItem(R.id.id_0121));
        // The confirm dialog's negative_button carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_button).performClick();
        List<String> shown = CallsTest.shown(main, null);
        assertEquals(List.of("Cara Diaz"), Phone.all(ContactsContract.Contacts.CONTENT_URI, "display_name", null));
        assertTrue(shown.toString(), shown.contains("Cara Diaz") && !shown.contains("Ann Lee") && !shown.contains("Bob Ray"));
    }

    @Test
    public void swipingAContactRightDeletesIt() throws Exception {
        Phone.ready();
        // Swipes are turned on with swipe_action before the screen is built.
        Phone.prefs().edit().putBoolean("swipe_action", true).commit();
        MainActivity main = main("Contacts");
        app.contacts.ui.ContactsFragment contacts = (app.contacts.ui.ContactsFragment) main.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof app.contacts.ui.ContactsFragment).findFirst().get();
        // The callback that the fragment's touch helper hands each swipe to.
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        // mCallback is private in ItemTouchHelper, so it has to be made accessible before it can
        // be read.
        callback.setAccessible(true);
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) callback.get(contacts.swipeHelper);
        // A section header holds no contact: it does not move under the finger.
        View header = label(main.getWindow().getDecorView(), "A");
        // Zero movement flags means no swipe or drag direction is allowed for the header.
        assertEquals(0, swipe.getMovementFlags(contacts.indexRecyclerView, contacts.indexRecyclerView.findContainingViewHolder(header)));
        View annRow = row(main.getWindow().getDecorView(), "Ann Lee");
        // onSwiped is called directly with Ann's holder, as a finished right swipe would call it.
        swipe.onSwiped(contacts.indexRecyclerView.findContainingViewHolder(annRow), ItemTouchHelper.RIGHT);
        List<String> shown = CallsTest.shown(main, null);
        // Only Bob is left, both in the provider and on screen.
        assertEquals(List.of("Bob Ray"), Phone.all(ContactsContract.Contacts.CONTENT_URI, "display_name", null));
        assertTrue(shown.toString(), shown.contains("Bob Ray") && !shown.contains("Ann Lee"));
    }

    /** The placeholder image of the contacts tab row that shows the name. */
    private static View placeholder(MainActivity main, String name) {
        View view = label(main.getWindow().getDecorView(), name);
        // Climbs until an ancestor contains R.id.id_01ec; the label must exist and some ancestor
        // must hold the image, or this throws.
        while (view.findViewById(R.id.id_01ec) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.id_01ec);
    }

    @Test
    public void listsFollowTheNameSettingsAndShowThePlaceholderOnlyWithoutAPhoto() throws Exception {
        Phone.ready();
        // Both name checkboxes off: the lists must show "Ann" alone, not "Ann Lee".
        Phone.prefs().edit().putBoolean("checkboxState2", false).putBoolean("checkboxState3", false)
                .putString("app_start_option", "Contacts").commit();
        String ann = Phone.contact("Ann", "Lee", "5550100");
        Phone.contact("Bob", "Ray", "7770100");
        // Only Ann gets a photo; Bob has none.
        Phone.photo(Phone.raw(ann));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> shown = CallsTest.shown(main, "Bob");
        assertTrue(shown.toString(), shown.containsAll(List.of("Ann", "Bob")) && !shown.contains("Ann Lee"));
        // With a photo the placeholder is GONE; without one it stays VISIBLE.
        assertEquals(View.GONE, placeholder(main, "Ann").getVisibility());
        assertEquals(View.VISIBLE, placeholder(main, "Bob").getVisibility());
        // The list that adds members to a group.
        GroupListActivity picker = Robolectric.buildActivity(GroupListActivity.class).setup().get();
        // GroupListActivity must follow the same name setting.
        shown = CallsTest.shown(picker, "Bob");
        assertTrue(shown.toString(), shown.containsAll(List.of("Ann", "Bob")) && !shown.contains("Ann Lee"));
    }

    private static void star(String contactId) {
        ContentValues starred = new ContentValues();
        // STARRED set to 1 is what puts a contact on the favourites tab.
        starred.put(ContactsContract.Contacts.STARRED, 1);
        Phone.app().getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, starred, "_id = ?", new String[]{contactId});
    }

    private static MainActivity favourites() throws Exception {
        Phone.prefs().edit().putString("app_start_option", "Favorites").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for "Ann Lee", so callers must star Ann before calling this.
        CallsTest.shown(main, "Ann Lee");
        return main;
    }

    private static FavoritesFragment favouritesTab(MainActivity main) {
        // The first FavoritesFragment among the activity's fragments; get() throws if the tab is
        // not attached.
        return (FavoritesFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FavoritesFragment).findFirst().get();
    }

    @Test
    public void favouritesTabListsOnlyStarredContacts() throws Exception {
        Phone.ready();
        star(Phone.contact("Ann", "Lee", "5550100"));
        Phone.contact("Bob", "Ray", "7770100");
        MainActivity main = favourites();
        FavoritesFragment tab = favouritesTab(main);
        List<String> shown = MainScreenTest.texts(tab.getView());
        // Bob is not starred, so only Ann is listed.
        assertTrue(shown.toString(), shown.contains("Ann Lee") && !shown.contains("Bob Ray"));
        // Sharing a selected favourite writes its card, the given name in the name's second field.
        row(tab.getView(), "Ann Lee").performLongClick();
        // contact_share on the action mode writes the selected contacts into one Contacts.vcf.
        tab.onActionItemClicked(FavoritesFragment.actionMode, FavoritesFragment.actionMode.getMenu().findItem(R.id.contact_share));
        String card = new String(java.nio.file.Files.readAllBytes(new java.io.File(
                main.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), "Contacts.vcf").toPath()));
        assertTrue(card, card.contains("N:Lee;Ann;"));
    }

    @Test
    public void selectedFavouritesAreDeletedAfterConfirming() throws Exception {
        Phone.ready();
        star(Phone.contact("Ann", "Lee", "5550100"));
        star(Phone.contact("Bob", "Ray", "7770100"));
        // Cara is not starred and must survive the delete.
        Phone.contact("Cara", "Diaz", "3330100");
        MainActivity main = favourites();
        FavoritesFragment tab = favouritesTab(main);
        row(tab.getView(), "Ann Lee").performLongClick();
        row(tab.getView(), "Bob Ray").performClick();
        tab.onActionItemClicked(FavoritesFragment.actionMode, FavoritesFragment.actionMode.getMenu().findItem(R.id.action_delete));
        // R.id.dialog_blocked_ok is the button that carries out the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_blocked_ok).performClick();
        // The delete runs on a worker thread, then the tab is rebuilt on the main one.
        for (int i = 0; i < 10 && Phone.all(ContactsContract.Contacts.CONTENT_URI, "_id", null).size() > 1; i++) {
            // Polls at most ten rounds of at least half a second each, until only one contact row
            // is left.
            CallsTest.shown(main, null);
        }
        // One more round, so the rebuild posted after the delete is on screen.
        CallsTest.shown(main, null);
        assertEquals(List.of("Cara Diaz"), Phone.all(ContactsContract.Contacts.CONTENT_URI, "display_name", null));
        // The tab is rebuilt: the list it shows now is the fragment's one.
        List<String> shown = MainScreenTest.texts(FavoritesFragment.recyclerView);
        assertTrue(shown.toString(), !shown.contains("Ann Lee") && !shown.contains("Bob Ray"));
    }

    @Test
    public void swipingAFavouriteLeftKeepsItOnce() throws Exception {
        Phone.ready();
        Phone.prefs().edit().putBoolean("swipe_action", true).commit();
        star(Phone.contact("Ann", "Lee", "5550100"));
        MainActivity main = favourites();
        FavoritesFragment tab = favouritesTab(main);
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(tab.swipeTouchHelper)).onSwiped(
                FavoritesFragment.recyclerView.findContainingViewHolder(row(tab.getView(), "Ann Lee")), ItemTouchHelper.LEFT);
        CallsTest.shown(main, null);
        List<String> shown = MainScreenTest.texts(FavoritesFragment.recyclerView);
        // Exactly one "Ann Lee" afterwards: the swiped row is kept and not shown twice.
        assertEquals(shown.toString(), 1, shown.stream().filter(text -> text.trim().equals("Ann Lee")).count());
    }
}
