/*
 * Calls SimpleCallScreeningService directly with a built incoming-call detail, then reads what the
 * window manager holds to see the overlay appear and, after an idle phone-state broadcast,
 * disappear.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telecom.Call;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mycontact.phonebook.contact.call.contact.CallDialog.SimpleCallScreeningService;

/** A screened call shows the caller's name in an overlay, which goes when the call ends. */
@RunWith(RobolectricTestRunner.class)
public class CallerIdTest {

    /**
     * Gathers the texts of every view added to the app's window manager, which is where an overlay
     * lands; an empty list means no overlay is shown.
     */
    private static List<String> overlay() {
        List<String> shown = new ArrayList<>();
        WindowManager windows = (WindowManager) Phone.app().getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            shown.addAll(MainScreenTest.texts(view));
        }
        return shown;
    }

    @Test
    public void incomingCallFromAContactShowsTheNameUntilIdle() {
        Phone.ready();
        // The contact must exist before the call so the service can match the number to a name.
        Phone.contact("Ann", "Lee", "5550100");
        SimpleCallScreeningService service = Robolectric.setupService(SimpleCallScreeningService.class);
        // The handle's number is the contact's number, written the same way, digits only.
        service.onScreenCall(CallDetailsBuilder.newBuilder().setHandle(Uri.parse("tel:5550100"))
                .setCallDirection(Call.Details.DIRECTION_INCOMING).build());
        // The call is let through at once.
        assertTrue(((org.robolectric.shadows.ShadowCallScreeningService) Shadow.extract(service)).getLastRespondToCallInput().isPresent());
        // Advances the clock by 600 ms so that work the service posts with a delay of up to that
        // much has run before the overlay is read.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The failure message lists what the overlay held at that moment.
        assertTrue(overlay().toString(), overlay().contains("Ann Lee") && overlay().contains("Incoming Call"));
        // An idle phone state is what ends the call here.
        Phone.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        ShadowLooper.idleMainLooper();
        assertTrue(overlay().toString(), overlay().isEmpty());
    }
}
