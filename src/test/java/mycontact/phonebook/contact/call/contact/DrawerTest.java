/*
 * Checks the drawer's share, rate and about entries by the intents MainActivity starts and by the
 * version the about screen shows.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import mycontact.phonebook.contact.call.contact.Activity.AboutActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

/** The drawer's share, rate and about entries. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void drawerSharesRatesAndOpensAbout() throws Exception {
        Phone.ready();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.shareEntry.performClick();
        // The share is wrapped in a chooser; its EXTRA_INTENT holds the ACTION_SEND whose text
        // ends with this package's id.
        Intent share = Shadows.shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + main.getPackageName()));
        main.rateEntry.performClick();
        // Rate opens the market: URI for the same package id.
        assertEquals("market://details?id=" + main.getPackageName(), Shadows.shadowOf(main).getNextStartedActivity().getDataString());
        main.aboutEntry.performClick();
        Intent about = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The about screen shows the version label followed by " 1.0".
        assertTrue(MainScreenTest.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.version) + " 1.0"));
    }
}
