/*
 * Robolectric tests of SplashActivity's routing. Each test prepares the device through Phone, and
 * next() then builds the splash screen, runs its delayed main-looper work and returns the class
 * name of the first activity it starts explicitly.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.concurrent.TimeUnit;

import mycontact.phonebook.contact.call.contact.Activity.IntroActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;
import mycontact.phonebook.contact.call.contact.Activity.PermissionActivity;
import mycontact.phonebook.contact.call.contact.Activity.SplashActivity;

/** The splash screen sends the user on to the first screen they still need. */
@RunWith(RobolectricTestRunner.class)
public class StartupRoutingTest {

    private static String next() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the paused main looper's clock 1500 ms ahead so the splash screen's delayed tasks
        // run; a longer delay would leave no started intent.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent intent = Shadows.shadowOf(splash).getNextStartedActivity();
        // Skips started intents that have no component, such as implicit ones. If none has a
        // component, intent ends null and the next line throws NullPointerException, which fails
        // the test.
        while (intent != null && intent.getComponent() == null) {
            intent = Shadows.shadowOf(splash).getNextStartedActivity();
        }
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheIntro() {
        Phone.providers();
        assertEquals(IntroActivity.class.getName(), next());
    }

    @Test
    public void everythingGrantedGoesToTheMainScreen() {
        Phone.ready();
        assertEquals(MainActivity.class.getName(), next());
    }

    @Test
    public void aMissingOverlayPermissionGoesToThePermissionScreen() {
        Phone.ready();
        // This is applied after Phone.ready(), so overlay drawing is off whatever that call set.
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals(PermissionActivity.class.getName(), next());
    }
}
