/*
 * Order matters here: the contact and call rows must be in the provider before SplashActivity
 * starts, and the main clock must be advanced before asking which activity the splash handed over
 * to. The texts are listed before the view tree is measured and drawn at a fixed size.
 */
package mycontact.phonebook.contact.call.contact;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import mycontact.phonebook.contact.call.contact.Activity.SplashActivity;
import standin.PhoneDataProvider;

/**
 * The start example: does the host's part (the phone's contacts and call log, the launcher), starts SplashActivity
 * and prints the screen it reaches, saving a picture of it to target/start-screen.png.
 * Run with: mvn -q -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One provider instance is registered for the contacts authority and also routed for the
        // call-log authority, so both kinds of rows live in it.
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY,
                Robolectric.setupContentProvider(PhoneDataProvider.class, ContactsContract.AUTHORITY));
        // Each entry is a given name, a family name and a phone number; the number is used both
        // for the contact and for its call.
        for (String[] contact : new String[][]{{"Ann", "Lee", "555 0100"}, {"Bob", "Stone", "555 0111"}}) {
            // An empty insert creates the raw contact; its id, read from the end of the returned
            // uri, links the name and phone rows below to it.
            long raw = ContentUrisHelper.id(context.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
            ContentValues name = new ContentValues();
            name.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
            name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
            name.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, contact[0]);
            name.put(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, contact[1]);
            context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, name);
            ContentValues phone = new ContentValues();
            phone.put(ContactsContract.Data.RAW_CONTACT_ID, raw);
            phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, contact[2]);
            context.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, phone);
            ContentValues call = new ContentValues();
            call.put(CallLog.Calls.NUMBER, contact[2]);
            // Each call is stamped with the current time, marked incoming and given a duration of
            // 42 seconds.
            call.put(CallLog.Calls.DATE, System.currentTimeMillis());
            call.put(CallLog.Calls.TYPE, CallLog.Calls.INCOMING_TYPE);
            call.put(CallLog.Calls.DURATION, 42);
            context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        }

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(context, SplashActivity.class);
        // setup drives the splash through create, start, resume and visible.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Advances the main clock by 2 seconds so that work the splash posts with a delay has run.
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The intent the splash asked to start, or null if it started none.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // With no handoff, the splash itself is reported; otherwise the named class is built with
        // the same intent and set up.
        Activity screen = next == null ? splash
                : Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
                .setup().get();
        // Runs whatever the new screen posted while it was starting.
        ShadowLooper.idleMainLooper();

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(root);
        // Measure, layout and draw must run in that order; both specs are EXACTLY, so the window
        // fills 1080 by 1920 whatever its content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // ARGB_8888 takes 4 bytes per pixel, about 8.3 MB here (1080 × 1920 × 4).
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
    }

    /**
     * Walks the tree depth-first; a view that is not VISIBLE hides its whole subtree, and the
     * TextView check also catches buttons and edit fields.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; each printed line is indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Reads the numeric id from the end of a content uri returned by insert.
     */
    private static final class ContentUrisHelper {
        static long id(android.net.Uri uri) {
            return android.content.ContentUris.parseId(uri);
        }
    }
}
