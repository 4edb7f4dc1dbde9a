/*
 * Drives the call log tab, the history of one number, the keypad and the after-call screen through
 * Robolectric, seeding contacts and calls with Phone and reading back the texts each screen shows.
 * Screens that load in the background are read with shown, which pumps the main looper for at
 * least half a second and up to about five until an awaited text appears. annCalled gives the
 * tests a shared case: one contact with a missed call a day back and a 125-second incoming call a
 * minute back. Each test starts from Phone.ready() before adding its own rows.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mycontact.phonebook.contact.call.contact.Activity.KeypadActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;
import mycontact.phonebook.contact.call.contact.CallDialog.CallActivity;
import mycontact.phonebook.contact.call.contact.History.ShowHistoryActivity;

/** The call log tab, one number's history, the keypad and the after-call screen. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {
    /**
     * One fixed instant for the whole class, so call times such as NOW minus one minute stay a
     * known distance from the clock the screens read.
     */
    private static final long NOW = System.currentTimeMillis();

    /** The texts on screen once the given one shows, or after five seconds for background loads. */
    static List<String> shown(Activity activity, String awaited) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        // The loop always makes ten passes, about 0.5 s of sleeps, then goes on only while an
        // awaited text is given and still absent, stopping after 100 passes, about 5 s of sleeps.
        // With awaited null it returns after exactly ten passes.
        for (int i = 0; i < 100 && (i < 10 || awaited != null && !shown.contains(awaited)); i++) {
            // The sleep gives worker threads time to finish before the main looper runs what they
            // posted.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // Only the latest pass counts: the list is rebuilt so texts of rows that were replaced
            // do not linger.
            shown.clear();
            for (String text : MainScreenTest.texts(activity.getWindow().getDecorView())) {
                // Texts are trimmed, so callers compare against bare strings such as "Ann Lee".
                shown.add(text.trim());
            }
        }
        return shown;
    }

    private static void annCalled() {
        Phone.ready();
        Phone.contact("Ann", "Lee", "5550100");
        // 86_400_000 ms is 24 hours, which the history shows under "Yesterday"; the missed call
        // lasts 0 seconds.
        Phone.call("5550100", CallLog.Calls.MISSED_TYPE, NOW - 86_400_000L, 0);
        // 125 seconds is 2 × 60 + 5, shown as "2 min 5 sec" in the history and as "Duration: 2 min
        // 05 sec" on the after-call screen.
        Phone.call("5550100", CallLog.Calls.INCOMING_TYPE, NOW - 60_000, 125);
    }

    @Test
    public void historyTabShowsOneRowPerNumber() throws Exception {
        annCalled();
        // A number with no contact, so its row shows the bare number.
        Phone.call("7770100", CallLog.Calls.OUTGOING_TYPE, NOW - 5_000, 5);
        Phone.prefs().edit().putString("app_start_option", "History").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> shown = shown(main, "7770100");
        // Ann has two calls but must get one row: counting exact "Ann Lee" texts checks the
        // grouping by number.
        assertEquals(shown.toString(), 1, shown.stream().filter("Ann Lee"::equals).count());
        assertTrue(shown.toString(), shown.contains("7770100"));
        // Thumbnails off, then on again: the rows bound again show their cards again.
        for (boolean thumbnails : new boolean[]{false, true}) {
            Phone.prefs().edit().putBoolean("show_contactthumbnails", thumbnails).commit();
            // The adapter is a static of the fragment; notifying it rebinds every row so the new
            // setting is read.
            app.calllog2.CallLogFragment.adapter.notifyDataSetChanged();
            shown(main, null);
        }
        // Only attached rows are children, so the check covers the rows bound on screen.
        androidx.recyclerview.widget.RecyclerView rows = app.calllog2.CallLogFragment.contactsList;
        List<Integer> cards = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View card = rows.getChildAt(i).findViewById(R.id.id_0362);
            if (card != null) {
                cards.add(card.getVisibility());
            }
        }
        // Both rows, Ann's and the bare number's, must have R.id.id_0362 visible once thumbnails
        // are back on.
        assertEquals(List.of(View.VISIBLE, View.VISIBLE), cards);
    }

    @Test
    public void historyOfANumberListsItsCallsByDay() throws Exception {
        annCalled();
        // The same digits with a country prefix, which no seeded contact owns.
        Phone.call("+15550100", CallLog.Calls.OUTGOING_TYPE, NOW - 5_000, 5);
        Intent intent = new Intent().putExtra("PhoneNumber", "5550100").putExtra("ContactName", "Ann Lee");
        // Waits for "Incoming", the label of the latest call, as the sign that the list has
        // loaded.
        List<String> shown = shown(Robolectric.buildActivity(ShowHistoryActivity.class, intent).setup().get(), "Incoming");
        // Exact number match: the call to +15550100 is not this number's.
        assertTrue(shown.toString(), shown.containsAll(List.of("Yesterday", "Missed", "Today", "2 min 5 sec", "Incoming", "Ann Lee")));
        assertFalse(shown.toString(), shown.contains("Outgoing"));
    }

    @Test
    public void keypadFiltersContactsAndDials() throws Exception {
        Phone.ready();
        Phone.contact("Ann", "Lee", "5550100");
        Phone.contact("Bob", "Ray", "7770100");
        KeypadActivity keypad = Robolectric.buildActivity(KeypadActivity.class).setup().get();
        shown(keypad, null);
        // Two taps on 5 type "55", which 5550100 contains and 7770100 does not.
        keypad.findViewById(R.id.keypad_5).performClick();
        keypad.findViewById(R.id.keypad_5).performClick();
        List<String> shown = shown(keypad, "Ann Lee");
        assertTrue(shown.toString(), shown.contains("Ann Lee") && !shown.contains("Bob Ray"));
        keypad.dialButton.performClick();
        // The dial goes out as ACTION_CALL with the typed digits as the tel: URI.
        Intent call = Shadows.shadowOf(keypad).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:55", call.getDataString());
        // Without the permission the first tap asks for it; only after that does the tap lead to Settings.
        Shadows.shadowOf(Phone.app()).denyPermissions(android.Manifest.permission.CALL_PHONE);
        keypad.dialButton.performClick();
        // 1001 is the request code the keypad passes with its CALL_PHONE request; the next line
        // checks that no dialog is shown on this first tap.
        assertEquals(1001, Shadows.shadowOf(keypad).getLastRequestedPermission().requestCode);
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
        keypad.dialButton.performClick();
        // The second denied tap shows a dialog instead of asking again.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1500dp")
    public void afterCallScreenShowsTheLastCall() throws Exception {
        annCalled();
        // The end of the call opens the screen.
        Phone.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        // Runs the broadcast receiver, so the activity it starts is recorded on the application.
        ShadowLooper.idleMainLooper();
        Intent opened = Shadows.shadowOf(Phone.app()).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), opened.getComponent().getClassName());
        // The screen is built from the intent the receiver sent, as the system would build it.
        CallActivity screen = Robolectric.buildActivity(CallActivity.class, opened).setup().get();
        List<String> shown = shown(screen, "Incoming call");
        assertTrue(shown.toString(), shown.containsAll(List.of("Ann Lee", "Duration: 2 min 05 sec", "Incoming call")));
        // Reminders added on their page are listed in one order, each once.
        screen.viewPager.setCurrentItem(2);
        shown(screen, null);
        app.calls.CallLogFragment reminders = (app.calls.CallLogFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.calls.CallLogFragment).findFirst().get();
        for (String title : new String[]{"Dentist", "Bank"}) {
            // Each pass opens the add dialog, types a title into R.id.id_0342 and confirms with
            // R.id.id_0422.
            reminders.getView().findViewById(R.id.addReminder).performClick();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((android.widget.EditText) dialog.findViewById(R.id.id_0342)).setText(title);
            dialog.findViewById(R.id.id_0422).performClick();
            shown(screen, null);
        }
        // retainAll keeps the on-screen order, so the assertion checks both the order and that
        // neither title repeats.
        List<String> titles = new ArrayList<>(MainScreenTest.texts(reminders.getView()));
        titles.retainAll(List.of("Dentist", "Bank"));
        assertEquals(List.of("Dentist", "Bank"), titles);
    }

    @Test
    public void withoutTheOverlayTheCallEndOpensNothing() {
        annCalled();
        // Turns the overlay permission off before sending the same IDLE broadcast as above.
        ShadowSettings.setCanDrawOverlays(false);
        Phone.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        ShadowLooper.idleMainLooper();
        // With overlays not allowed, no activity at all is started.
        assertEquals(null, Shadows.shadowOf(Phone.app()).getNextStartedActivity());
    }
}
