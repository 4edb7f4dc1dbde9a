/*
 * Walks each onboarding screen and checks which activity it starts next and what it records in
 * settings. The intro sets show_intro, the permission screen requests permissions and then moves
 * to the role screen, the role screen moves on even when refused, and the language screen stores
 * and applies a locale. The next helper reads the next started activity recorded by Robolectric.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.role.RoleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Arrays;
import java.util.Locale;

import mycontact.phonebook.contact.call.contact.Activity.DefaultPermissionActivity;
import mycontact.phonebook.contact.call.contact.Activity.IntroActivity;
import mycontact.phonebook.contact.call.contact.Activity.LanguageActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;
import mycontact.phonebook.contact.call.contact.Activity.PermissionActivity;

/** Intro, permissions, the default-app role and the language, each leading to the next step. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    /**
     * Takes the next entry from Robolectric's queue of activities this activity started and
     * returns its class name; each call consumes one entry.
     */
    private static String next(android.app.Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void introSkipsToItsSecondPageThenLeavesAndIsNotShownAgain() {
        Phone.ready();
        // Removes the flag so the intro behaves as on first launch.
        Phone.prefs().edit().remove("show_intro").commit();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Skip jumps to page 1 and already stores show_intro as true before the user leaves the
        // intro.
        intro.skipButton.performClick();
        assertEquals(1, IntroActivity.viewPager.getCurrentItem());
        assertTrue(Phone.prefs().getBoolean("show_intro", false));
        intro.nextButton.performClick();
        assertEquals(MainActivity.class.getName(), next(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void permissionRowAsksForThePermissionsThenMovesOn() {
        // Only the providers are set up here, not the full ready state, so no permission is
        // granted and tapping the row has to ask for them.
        Phone.providers();
        Phone.prefs().edit().putBoolean("show_intro", true).commit();
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        screen.findViewById(R.id.layoutDisPlay).performClick();
        // The button with id id_00a6 in the dialog confirms the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_00a6).performClick();
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(screen).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG)));
        // Everything granted and the overlay allowed: the role is still missing, so that screen comes next.
        Shadows.shadowOf(Phone.app()).grantPermissions(Phone.PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        // This second pass has every permission and the overlay allowed but no call-screening
        // role, which providers() never adds, so the role screen is started next.
        screen.findViewById(R.id.layoutDisPlay).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_00a6).performClick();
        assertEquals(DefaultPermissionActivity.class.getName(), next(screen));
    }

    @Test
    public void defaultAppScreenRequestsTheCallScreeningRole() {
        Phone.ready();
        // Removes the role that ready() adds, so the screen has to request it.
        Shadows.shadowOf(Phone.app().getSystemService(RoleManager.class)).removeHeldRole(RoleManager.ROLE_CALL_SCREENING);
        DefaultPermissionActivity screen = Robolectric.buildActivity(DefaultPermissionActivity.class).setup().get();
        screen.findViewById(R.id.continue_layout).performClick();
        ShadowActivity.IntentForResult request = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        // The request code is 111, and the role name travels in the standard ROLE_NAME extra of
        // the role request intent.
        assertEquals(111, request.requestCode);
        assertEquals(RoleManager.ROLE_CALL_SCREENING, request.intent.getStringExtra("android.intent.extra.ROLE_NAME"));
        // Refused: the app goes on instead of asking again.
        Shadows.shadowOf(screen).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity.class.getName(), next(screen));
    }

    @Test
    public void languageChoiceIsSavedAndApplied() {
        Phone.ready();
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        screen.germanOption.performClick();
        // Going back is what stores the choice and moves on to the main activity.
        screen.backContainer.performClick();
        assertEquals("de", Phone.prefs().getString("language_id", null));
        // The locale must also be applied to this activity's resources, not only stored in
        // settings.
        assertEquals(Locale.GERMAN.getLanguage(), screen.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(MainActivity.class.getName(), next(screen));
    }
}
