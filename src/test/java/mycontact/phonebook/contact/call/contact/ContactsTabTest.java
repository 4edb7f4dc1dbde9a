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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

/** J8-J11, J31: searching the contacts, tapping one, deleting a selection or a swiped row, and the favourites tab. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabTest {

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
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            View view = root;
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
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
        main.searchEditText.setText("bo");
        List<String> shown = CallsTest.shown(main, null);
        assertTrue(shown.toString(), shown.contains("Bob Ray") && !shown.contains("Ann Lee"));
    }

    @Test
    public void tapWithTheCallChoiceOffersEachNumberAndCallsIt() throws Exception {
        MainActivity main = main("Contacts");
        Phone.prefs().edit().putString("ContactClick", main.getString(2131820597)).commit();
        row(main.getWindow().getDecorView(), "Ann Lee").performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<String> numbers = MainScreenTest.texts(picker.getWindow().getDecorView());
        assertTrue(numbers.toString(), numbers.containsAll(List.of("5550100", "5550199")));
        row(picker.getWindow().getDecorView(), "5550199").performClick();
        Intent call = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550199", call.getDataString());
    }

    @Test
    public void selectedContactsAreDeletedAfterConfirming() throws Exception {
        MainActivity main = main("Contacts");
        Phone.contact("Cara", "Diaz", "3330100");
        View rows = main.getWindow().getDecorView();
        row(rows, "Ann Lee").performLongClick();
        row(rows, "Bob Ray").performClick();
        app.contacts.ui.ContactsFragment contacts = (app.contacts.ui.ContactsFragment) main.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof app.contacts.ui.ContactsFragment).findFirst().get();
        contacts.onActionItemClicked(app.contacts.ui.ContactsFragment.actionMode,
                app.contacts.ui.ContactsFragment.actionMode.getMenu().findItem(2131296545));
        ShadowDialog.getLatestDialog().findViewById(2131296627).performClick();
        CallsTest.shown(main, null);
        assertEquals(List.of("Cara Diaz"), Phone.all(ContactsContract.Contacts.CONTENT_URI, "display_name", null));
    }

    @Test
    public void swipingAContactRightDeletesIt() throws Exception {
        Phone.ready();
        Phone.prefs().edit().putBoolean("swipe_action", true).commit();
        MainActivity main = main("Contacts");
        app.contacts.ui.ContactsFragment contacts = (app.contacts.ui.ContactsFragment) main.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof app.contacts.ui.ContactsFragment).findFirst().get();
        // The callback that the fragment's touch helper hands each swipe to.
        java.lang.reflect.Field callback = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        View annRow = row(main.getWindow().getDecorView(), "Ann Lee");
        ((androidx.recyclerview.widget.ItemTouchHelper.Callback) callback.get(contacts.swipeHelper)).onSwiped(
                contacts.indexRecyclerView.findContainingViewHolder(annRow), androidx.recyclerview.widget.ItemTouchHelper.RIGHT);
        CallsTest.shown(main, null);
        assertEquals(List.of("Bob Ray"), Phone.all(ContactsContract.Contacts.CONTENT_URI, "display_name", null));
    }

    @Test
    public void favouritesTabListsOnlyStarredContacts() throws Exception {
        Phone.ready();
        String ann = Phone.contact("Ann", "Lee", "5550100");
        Phone.contact("Bob", "Ray", "7770100");
        ContentValues starred = new ContentValues();
        starred.put(ContactsContract.Contacts.STARRED, 1);
        Phone.app().getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, starred, "_id = ?", new String[]{ann});
        Phone.prefs().edit().putString("app_start_option", "Favorites").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CallsTest.shown(main, "Ann Lee");
        View favourites = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.contacts.ui.FavoritesFragment).findFirst().get().getView();
        List<String> shown = MainScreenTest.texts(favourites);
        assertTrue(shown.toString(), shown.contains("Ann Lee") && !shown.contains("Bob Ray"));
    }
}
