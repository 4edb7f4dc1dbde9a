/*
 * Checks that resource ids written into the code as plain numbers still resolve to the expected
 * resources. It also checks that layouts inflate under the app theme. A plain Application is
 * configured so the app's own application class is not run for this check.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resources aapt builds keep the numbers the code is written with, and inflate under the app theme. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcesBuildTest {

    @Test
    public void pinnedIdsResolveToTheirResources() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The literal id must resolve to the same text as R.string.app_name; if the built ids
        // shift, this and the checks below fail.
        assertEquals("Contacts", context.getString(2131820583));
        assertEquals(context.getString(R.string.app_name), context.getString(2131820583));
        // The color is compared as one ARGB int.
        assertEquals(0xFF2E7D32, context.getColor(2131034245));

        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The theme is set before inflating so the layout's theme attributes resolve.
        activity.setTheme(R.style.Theme_PhoneBook);
        View root = activity.getLayoutInflater().inflate(R.layout.activity_main, null);
        assertNotNull(root.findViewById(R.id.bottom_navigation));
        // Both the literal layout id and the literal view id inside it must exist in the built
        // resources.
        assertNotNull(activity.getLayoutInflater().inflate(2131492970, null).findViewById(2131297018));
    }
}
