/*
 * Opens ContactInfoActivity on Ann, a contact with two numbers, and checks the details it shows
 * and what each overflow menu entry does. The setup before each test seeds the contact and builds
 * the activity with the extras it reads; menu reaches an entry by calling the popup's click
 * listener directly with the chosen item. Results are read back through Phone queries, a started
 * intent, a written vCard file or a toast.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import mycontact.phonebook.contact.call.contact.Activity.ContactInfoActivity;

/** The details of one contact and its overflow menu. */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoTest {
    /**
     * Ann's contact id as Phone.contact returns it, used by starred and by the website rows.
     */
    private String id;
    private ContactInfoActivity info;

    @Before
    public void openAnn() {
        Phone.ready();
        id = Phone.contact("Ann", "Lee", "5550100", "5550199");
        Intent intent = new Intent().putExtra("id", id).putExtra("name", "Ann Lee").putExtra("firstname", "Ann")
                .putExtra("surname", "Lee").putExtra("number", "5550100");
        info = Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
    }

    private void menu(int item) {
        info.moreOptionsButton.performClick();
        // The latest popup Robolectric recorded, so each call works on the menu that this click
        // opened.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    private String starred() {
        // Reads the starred column as a string, "1" or "0".
        return Phone.one(ContactsContract.Contacts.CONTENT_URI, "starred", "_id = ?", id);
    }

    @Test
    public void showsTheNameAndEachPhone() {
        List<String> shown = MainScreenTest.texts(info.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Ann Lee") && shown.contains("5550100") && shown.contains("5550199"));
    }

    @Test
    public void starTogglesTheFavourite() {
        // The same entry pressed twice: first it sets the star, then it clears it.
        menu(R.id.id_0166);
        assertEquals("1", starred());
        menu(R.id.id_0166);
        assertEquals("0", starred());
    }

    @Test
    public void deleteRemovesTheContactAfterConfirming() {
        // The lookup runs on the set of numbers as one string, so it finds a contact with one number.
        String bob = Phone.contact("Bob", "Ray", "7770100");
        // info is replaced by a screen for Bob, whose single number the lookup can match.
        info = Robolectric.buildActivity(ContactInfoActivity.class, new Intent().putExtra("id", bob)
                .putExtra("name", "Bob Ray").putExtra("number", "7770100")).setup().get();
        menu(R.id.id_011e);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // In this dialog the negative_button is the one that carries out the delete.
        confirm.findViewById(R.id.negative_button).performClick();
        assertEquals(List.of("Ann Lee"), Phone.all(ContactsContract.Contacts.CONTENT_URI, "display_name", null));
    }

    @Test
    public void shareSendsAVCard() throws Exception {
        menu(R.id.id_039e);
        Intent chooser = Shadows.shadowOf(info).getNextStartedActivity();
        // The send intent may come wrapped in a chooser's EXTRA_INTENT or be started directly;
        // both assertions read whichever one carries it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, (send == null ? chooser : send).getAction());
        assertEquals("text/x-vcard", (send == null ? chooser : send).getType());
        // One line for each number.
        String card = new String(java.nio.file.Files.readAllBytes(new java.io.File(
                info.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS), "Ann Lee.vcf").toPath()));
        assertTrue(card, card.contains("\nTEL:5550100\n") && card.contains("\nTEL:5550199\n"));
    }

    @Test
    public void aWebsiteThatNoAppOpensIsReported() {
        // The website rows hang off Ann's raw contact.
        long raw = Phone.raw(id);
        for (String url : new String[]{"https://ann.example", "ann.example"}) {
            android.content.ContentValues website = Phone.row(raw, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE);
            website.put(ContactsContract.CommonDataKinds.Website.URL, url);
            Phone.app().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, website);
        }
        // Makes Robolectric throw ActivityNotFoundException for intents no activity resolves,
        // which the screen has to catch and report.
        Shadows.shadowOf(Phone.app()).checkActivities(true);
        // Rebuilt so the screen reads the website rows inserted above.
        info = Robolectric.buildActivity(ContactInfoActivity.class, info.getIntent()).setup().get();
        // The last row holds "ann.example", the URL without a scheme.
        info.websiteContainer.getChildAt(info.websiteContainer.getChildCount() - 1).findViewById(R.id.webActionLayout).performClick();
        assertEquals("No app can open ann.example", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Back to the default, where starts need no resolving activity.
        Shadows.shadowOf(Phone.app()).checkActivities(false);
    }
}
