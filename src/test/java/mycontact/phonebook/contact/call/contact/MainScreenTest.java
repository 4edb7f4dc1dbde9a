/*
 * Seeds two contacts, sets the start option to "Contacts", and launches the main activity. It then
 * lets asynchronous loading settle and checks the tab count, the selected page, the letter-section
 * order and the contact count label. The texts helper flattens what is visible on screen into one
 * ordered list.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

/** The main screen with its tabs, and the contacts tab listing the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Collects the text of every visible TextView in depth-first order, which matches on-screen
     * order within each branch. A view that is not VISIBLE hides its whole subtree, so text in
     * gone or invisible parts is never counted.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    @Test
    public void contactsTabListsTheContactsBySection() throws Exception {
        Phone.ready();
        Phone.contact("Bob", "Stone", "555 0111");
        // Ann is added after Bob, so her appearing first on screen shows the list is sorted rather
        // than kept in insertion order.
        Phone.contact("Ann", "Lee", "555 0100");
        Phone.prefs().edit().putString("app_start_option", "Contacts").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Contacts load asynchronously. The test sleeps 50 ms and drains the main looper 20 times,
        // about 1 s in all, before reading the screen.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        List<String> shown = new ArrayList<>();
        for (String text : texts(main.getWindow().getDecorView())) {
            shown.add(text.trim());
        }
        // The tabs come from the default combination; the start option opens the contacts tab.
        assertEquals(3, main.bottomNavigation.getMenu().size());
        // Page index 2 is the page the "Contacts" start option is expected to open.
        assertEquals(2, main.viewPager.getCurrentItem());
        // Sorted by name, each under its first letter.
        assertTrue(shown.toString(), shown.indexOf("A") < shown.indexOf("Ann Lee")
                && shown.indexOf("Ann Lee") < shown.indexOf("B") && shown.indexOf("B") < shown.indexOf("Bob Stone"));
        assertEquals("All contacts (2)", main.contactCountView.getText().toString());
    }
}
