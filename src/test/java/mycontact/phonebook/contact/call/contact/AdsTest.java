/*
 * Checks the native-ad placeholder's visibility while the main looper is paused, then again after
 * the queued work runs.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import mycontact.phonebook.contact.call.contact.Activity.DefaultPermissionActivity;

/** A screen with a native ad asks for one while online and hides the placeholder when none comes. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void nativeAdPlaceholderWaitsForTheAnswerThenHides() {
        Phone.ready();
        // The looper is paused so work queued during create waits, which lets the first assertion
        // see the screen before any ad answer arrives.
        ShadowLooper.pauseMainLooper();
        ActivityController<DefaultPermissionActivity> controller = Robolectric.buildActivity(DefaultPermissionActivity.class).create();
        View shimmer = controller.get().findViewById(R.id.shimmerFrameLayout);
        // Online, the request is out and the placeholder shows until the ad network answers.
        assertEquals(View.VISIBLE, shimmer.getVisibility());
        // Runs the queued tasks, which include the outcome of the ad request.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, shimmer.getVisibility());
    }
}
