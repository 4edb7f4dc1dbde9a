/*
 * Drives the groups list, the settings screen and vCard export and import through their UI. Each
 * test runs against the provider set up by Phone.ready(). Asynchronous work is awaited by polling
 * plus draining the main looper. File-picker style requests are answered through returnResult with
 * a file URI.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import mycontact.phonebook.contact.call.contact.Activity.GroupsActivity;
import mycontact.phonebook.contact.call.contact.Activity.SettingsActivity;

/** The groups list, the settings and the vCard export and import. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndGroupsTest {

    /**
     * Checks the condition up to 100 times, each time sleeping 50 ms and running 100 ms of
     * main-looper work. When time runs out it returns without failing, so the assertion that
     * follows reports the failure.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    private static void returnResult(Activity activity, Uri data) {
        // Takes the next activity this activity started for a result and answers it with RESULT_OK
        // and the given URI as data. Call it after the click that made the request.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        Shadows.shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(data));
    }

    @Test
    public void groupsListHidesSystemGroupsAndCreatesNewOnes() throws Exception {
        Phone.ready();
        // Two groups share the title "Work", so deletion has to remove the selected one rather
        // than every group with that title.
        for (String title : new String[]{"Work", "Family", "Work"}) {
            ContentValues group = new ContentValues();
            group.put(ContactsContract.Groups.TITLE, title);
            Phone.app().getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, group);
        }
        GroupsActivity groups = Robolectric.buildActivity(GroupsActivity.class).setup().get();
        List<String> shown = CallsTest.shown(groups, "Work");
        // "Family" must not appear in the list, while "Work" must.
        assertTrue(shown.toString(), shown.contains("Work") && !shown.contains("Family"));
        // Of two groups with one title, the selected one is deleted.
        GroupsActivity.groupsRecyclerView.getChildAt(1).performLongClick();
        groups.onActionItemClicked(GroupsActivity.actionMode, GroupsActivity.actionMode.getMenu().findItem(R.id.action_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Exactly one "Work" group must remain, and it must be the one with _id 1.
        assertEquals(List.of("1"), Phone.all(ContactsContract.Groups.CONTENT_URI, "_id", "title = ?", "Work"));
        // Tapping this view opens the new-group dialog, and its negative_button saves the typed
        // name.
        groups.findViewById(R.id.llGroupEmpty).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editcontact)).setText("Gym");
        dialog.findViewById(R.id.negative_button).performClick();
        assertTrue(CallsTest.shown(groups, "Gym").contains("Gym"));
    }

    @Test
    public void settingsSaveTogglesAndTheTheme() {
        Phone.ready();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The toggles write to preferences as they change, with no separate save step.
        settings.phoneNumbersCheckBox.setChecked(true);
        settings.callerIdSwitch.setChecked(false);
        assertTrue(Phone.prefs().getBoolean("show_phonenumbers", false));
        assertTrue(!Phone.prefs().getBoolean("showcallerid", true));
        settings.darkModeLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.id_0300)).setChecked(true);
        dialog.findViewById(R.id.negative_button).performClick();
        assertEquals(settings.getString(R.string.dark_mode_on), Phone.prefs().getString("dark_mode", null));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /** Opens a row's choice dialog, taps an option and confirms; returns how many options were checked then. */
    private static int choose(View row, int option) {
        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        int checked = 0;
        for (View view : dialog.getWindow().getDecorView().getTouchables()) {
            checked += view instanceof RadioButton && ((RadioButton) view).isChecked() ? 1 : 0;
        }
        dialog.findViewById(R.id.negative_button).performClick();
        return checked;
    }

    @Test
    public void settingsChoiceDialogsSaveTheOneCheckedOption() {
        Phone.ready();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(1, choose(settings.tapActionLayout, R.id.id_02fb));
        assertEquals(settings.getString(R.string.call_contact_key), Phone.prefs().getString("ContactClick", null));
        assertEquals(settings.getString(R.string.call_contact), settings.contactClickText.getText().toString());
        assertEquals(1, choose(settings.textSizeLayout, R.id.id_0302));
        assertEquals("Large", Phone.prefs().getString("font_size", null));
        // The font-size choice is expected to be shown in sortOrderText.
        assertEquals("Large", settings.sortOrderText.getText().toString());
        assertEquals(1, choose(settings.startScreenLayout, R.id.id_02fe));
        assertEquals("Favorites", Phone.prefs().getString("app_start_option", null));
        assertEquals("Favorites", settings.startOptionText.getText().toString());
    }

    @Test
    public void contactsExportToAVCardFileAndImportBack() throws Exception {
        Phone.ready();
        Phone.contact("Ann", "Lee", "5550100");
        Phone.contact("Bob", "Ray", "7770100");
        // The file inside the app's files folder stands as the document the user picks, for both
        // export and import.
        File file = new File(Phone.app().getFilesDir(), "Contacts.vcf");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.exportLayout.performClick();
        returnResult(settings, Uri.fromFile(file));
        // Export runs in the background; waiting until "Bob", the second contact, is in the file
        // makes both cards likely written.
        await(() -> file.length() > 0 && new String(Files.readAllBytes(file.toPath())).contains("Bob"));
        String vcards = new String(Files.readAllBytes(file.toPath()));
        // Splitting on the marker gives one more piece than there are markers: two cards give
        // three pieces, so 3 - 1 = 2.
        assertEquals(vcards, 2, vcards.split("BEGIN:VCARD").length - 1);
        // The provider gives a name without a display name one made of its parts, as the phone's does.
        assertTrue(vcards, vcards.contains("FN:Ann Lee") && vcards.contains("5550100"));

        // A null selection deletes every raw contact, so only the import can bring the names back.
        Phone.app().getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI, null, null);
        settings.importLayout.performClick();
        returnResult(settings, Uri.fromFile(file));
        // Waits until the contacts list exactly Ann Lee then Bob Ray, in that order, with no
        // duplicates.
        await(() -> Phone.all(ContactsContract.Contacts.CONTENT_URI, "display_name", null).equals(List.of("Ann Lee", "Bob Ray")));
        assertEquals(List.of("Ann Lee", "Bob Ray"), Phone.all(ContactsContract.Contacts.CONTENT_URI, "display_name", null));
    }
}
