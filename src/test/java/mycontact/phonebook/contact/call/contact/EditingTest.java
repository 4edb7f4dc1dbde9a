/*
 * Drives EditContactActivity and CreateNewContactActivity through their type pickers and add-row
 * buttons, saves, then reads the stored data rows back from the contacts provider. typed flattens
 * each row of a kind to value/type, with /label for a custom type, so one list comparison checks
 * values, types and order. The helpers chain: added taps an add button and fills the new last row,
 * pick opens a row's type label and uses tap on the latest dialog, and pickSecondOfJanuary2000
 * confirms the open date picker. Type numbers are the ContactsContract constants, for phones 1
 * home, 2 mobile and 3 work.
 */
package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import mycontact.phonebook.contact.call.contact.Activity.CreateNewContactActivity;
import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;

/** Editing a contact and creating one. */
@RunWith(RobolectricTestRunner.class)
public class EditingTest {

    /**
     * Every value of one column over all data rows of the MIME type, from all contacts.
     */
    private static List<String> data(String column, String mimeType) {
        return Phone.all(ContactsContract.Data.CONTENT_URI, column, ContactsContract.Data.MIMETYPE + " = ?", mimeType);
    }

    /** Each stored row of a kind as value/type, with /label for a custom type. */
    private static List<String> typed(String mimeType) {
        List<String> rows = new ArrayList<>();
        // data1 is the value, data2 the type and data3 the label, as the CommonDataKinds kinds use
        // them.
        try (Cursor cursor = Phone.app().getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{"data1", "data2", "data3"}, ContactsContract.Data.MIMETYPE + " = ?", new String[]{mimeType}, null)) {
            while (cursor.moveToNext()) {
                // Type 0 is the custom type, whose name lives in data3, giving for example
                // "5550111/0/Satellite".
                rows.add(cursor.getString(0) + "/" + cursor.getInt(1) + (cursor.getInt(1) == 0 ? "/" + cursor.getString(2) : ""));
            }
        }
        return rows;
    }

    private static void add(long raw, String mimeType, String value, int type) {
        // The value goes into data1 and the type into data2 of the values Phone.row starts for the
        // raw contact and kind.
        ContentValues row = Phone.row(raw, mimeType);
        row.put("data1", value);
        row.put("data2", type);
        Phone.app().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);
    }

    private static TextView find(View view, String text) {
        // Compares the exact text without trimming, unlike label in ContactsTabTest.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the control that shows the text, or the nearest parent that listens for taps. */
    private static void tap(String text) {
        // Searches only the latest dialog, so the dialog must already be open; a missing text
        // makes the walk below throw NullPointerException.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        // Climbs to the nearest clickable ancestor, since an option row or button may wrap the
        // text view.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Opens a row's type picker, ticks the option (typing the name of a custom one) and confirms or cancels. */
    private static void pick(View typeLabel, String option, String button) {
        typeLabel.performClick();
        tap(option);
        // A custom option needs a name, typed as "Satellite" into the dialog's R.id.editcontact
        // field.
        if (option.equals("Custom")) {
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editcontact)).setText("Satellite");
        }
        tap(button);
    }

    /** Sets the open date picker to 2 January 2000 and confirms. */
    private static void pickSecondOfJanuary2000() {
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based in updateDate, so 0 is January.
        date.updateDate(2000, 0, 2);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Runs what the confirm posted, so the field shows the date before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    private static View added(View addButton, ViewGroup rows, int field, String value) {
        addButton.performClick();
        // The new row is taken as the container's last child, so the add button must append.
        View row = rows.getChildAt(rows.getChildCount() - 1);
        ((TextView) row.findViewById(field)).setText(value);
        return row;
    }

    @Test
    public void editSavesPickedTypesAndAddedRows() throws Exception {
        Phone.ready();
        String id = Phone.contact("Ann", "Lee", "5550100", "5550111");
        long raw = Phone.raw(id);
        add(raw, CommonDataKinds.Email.CONTENT_ITEM_TYPE, "ann@home.example", CommonDataKinds.Email.TYPE_HOME);
        add(raw, CommonDataKinds.Email.CONTENT_ITEM_TYPE, "ann@mail.example", CommonDataKinds.Email.TYPE_OTHER);
        add(raw, CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, "1 Oak St", CommonDataKinds.StructuredPostal.TYPE_HOME);
        add(raw, CommonDataKinds.Event.CONTENT_ITEM_TYPE, "06/05/1990", CommonDataKinds.Event.TYPE_BIRTHDAY);
        add(raw, CommonDataKinds.Relation.CONTENT_ITEM_TYPE, "Bob", CommonDataKinds.Relation.TYPE_ASSISTANT);
        Intent intent = new Intent().putExtra("id", id).putExtra("name", "Ann Lee").putExtra("firstname", "Ann")
                .putExtra("surname", "Lee").putExtra("number", "5550100");
        EditContactActivity edit = Robolectric.buildActivity(EditContactActivity.class, intent).setup().get();
        edit.lastNameField.setText("Stone");
        // Cancel must keep the old type: the label still reads Home.
        pick(edit.primaryEmailTypeLabel, "Work", "Cancel");
        assertEquals("Home", edit.primaryEmailTypeLabel.getText().toString());
        pick(edit.primaryPhoneTypeLabel, "Home", "OK");
        // The first row of phoneContainer holds the second number, 5550111, which gets the custom
        // type.
        pick(edit.phoneContainer.getChildAt(0).findViewById(R.id.phoneTypeLabel), "Custom", "OK");
        // The add buttons: phone, email, address, event, relation; then each added row's type.
        View phone = added(edit.addPhoneRowButton, edit.phoneContainer, R.id.phoneNumberField, "5550222");
        View email = added(edit.addEmailRowButton, edit.emailContainer, R.id.emailAddressField, "ann@work.example");
        View address = added(edit.addAddressRowButton, edit.addressContainer, R.id.addressField, "9 Elm St");
        // The event row has no text to type; its date comes from the picker.
        edit.addEventRowButton.performClick();
        View event = edit.eventContainer.getChildAt(edit.eventContainer.getChildCount() - 1);
        event.findViewById(R.id.eventDateField).performClick();
        pickSecondOfJanuary2000();
        View relation = added(edit.addRelationButton, edit.relationContainer, R.id.relationCustomField, "Sue");
        pick(phone.findViewById(R.id.phoneTypeLabel), "Work", "OK");
        pick(email.findViewById(R.id.emailTypeLabel), "Work", "OK");
        pick(address.findViewById(R.id.addressTypeLabel), "Work", "OK");
        pick(event.findViewById(R.id.eventTypeLabel), "Anniversary", "OK");
        pick(relation.findViewById(R.id.relationTypeLabel), "Sister", "OK");
        // Picks on other rows must leave the primary phone's label at Home.
        assertEquals("Home", edit.primaryPhoneTypeLabel.getText().toString());
        edit.saveButton.performClick();
        CallsTest.shown(edit, null);
        assertEquals(List.of("Stone"), data(CommonDataKinds.StructuredName.FAMILY_NAME, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE));
        // Phone types: 1 home for the primary, 0 with its label for the custom one, 3 work for the
        // added row.
        assertEquals(List.of("5550100/1", "5550111/0/Satellite", "5550222/3"), typed(CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
        // Email types 1 home, 3 other and 2 work: the cancelled pick kept the home type.
        assertEquals(List.of("ann@home.example/1", "ann@mail.example/3", "ann@work.example/2"), typed(CommonDataKinds.Email.CONTENT_ITEM_TYPE));
        assertEquals(List.of("1 Oak St/1", "9 Elm St/2"), typed(CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE));
        // Events are stored as dd/MM/yyyy: the picked 2 January 2000 is "02/01/2000" with type 1
        // anniversary, and the birthday keeps 3.
        assertEquals(List.of("06/05/1990/3", "02/01/2000/1"), typed(CommonDataKinds.Event.CONTENT_ITEM_TYPE));
        // Relation types 1 assistant and 13 sister.
        assertEquals(List.of("Bob/1", "Sue/13"), typed(CommonDataKinds.Relation.CONTENT_ITEM_TYPE));
    }

    @Test
    public void editChangesOnlyThisContactAndKeepsWhatWasNotEdited() throws Exception {
        Phone.ready();
        Phone.prefs().edit().putBoolean("checkboxState2", false).commit();
        String id = Phone.contact("Ann", "Lee", "+1 555-0100", "5550199");
        // Bob shares the number 5550199; his row must come through the save unchanged.
        Phone.contact("Bob", "Ray", "5550199");
        long raw = Phone.raw(id);
        add(raw, CommonDataKinds.Email.CONTENT_ITEM_TYPE, "ann@x.example", CommonDataKinds.Email.TYPE_HOME);
        // The same email twice: both copies must survive the save.
        add(raw, CommonDataKinds.Email.CONTENT_ITEM_TYPE, "ann@x.example", CommonDataKinds.Email.TYPE_HOME);
        add(raw, CommonDataKinds.Email.CONTENT_ITEM_TYPE, "ann@y.example", CommonDataKinds.Email.TYPE_WORK);
        add(raw, CommonDataKinds.Event.CONTENT_ITEM_TYPE, "06/05/1990", CommonDataKinds.Event.TYPE_BIRTHDAY);
        add(raw, CommonDataKinds.Event.CONTENT_ITEM_TYPE, "01/01/1980", CommonDataKinds.Event.TYPE_ANNIVERSARY);
        add(raw, CommonDataKinds.Website.CONTENT_ITEM_TYPE, "ann.example", CommonDataKinds.Website.TYPE_HOMEPAGE);
        Phone.photo(raw);
        ContentValues club = new ContentValues();
        club.put(ContactsContract.Groups.TITLE, "Club");
        String group = String.valueOf(android.content.ContentUris.parseId(
                Phone.app().getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, club)));
        // A membership row holds the group's row id in data1; the type passed is 0.
        add(raw, CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, group, 0);
        Intent intent = new Intent().putExtra("id", id).putExtra("name", "Ann Q Lee").putExtra("firstname", "Ann")
                .putExtra("middlename", "Q").putExtra("surname", "Lee").putExtra("number", "+1 555-0100")
                .putExtra("photouri", Phone.one(ContactsContract.Contacts.CONTENT_URI, "photo_uri", "_id = ?", id));
        EditContactActivity edit = Robolectric.buildActivity(EditContactActivity.class, intent).setup().get();
        ((TextView) edit.phoneContainer.getChildAt(0).findViewById(R.id.phoneNumberField)).setText("5550198");
        // The first eventContainer row is the anniversary, 01/01/1980, which becomes 02/01/2000
        // and keeps type 1.
        edit.eventContainer.getChildAt(0).findViewById(R.id.eventDateField).performClick();
        pickSecondOfJanuary2000();
        edit.saveButton.performClick();
        CallsTest.shown(edit, null);
        // All three numbers keep type 2, mobile; 5550199 is Bob's, still as it was.
        assertEquals(List.of("+1 555-0100/2", "5550198/2", "5550199/2"), typed(CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
        assertEquals(List.of("ann@x.example/1", "ann@x.example/1", "ann@y.example/2"), typed(CommonDataKinds.Email.CONTENT_ITEM_TYPE));
        assertEquals(List.of("06/05/1990/3", "02/01/2000/1"), typed(CommonDataKinds.Event.CONTENT_ITEM_TYPE));
        // The website comes back with type 7, Website.TYPE_OTHER, not the TYPE_HOMEPAGE it was
        // added with.
        assertEquals(List.of("ann.example/7"), typed(CommonDataKinds.Website.CONTENT_ITEM_TYPE));
        // Only the first middle-name value is checked, since Bob's name row is in the list too.
        assertEquals(List.of("Q"), data(CommonDataKinds.StructuredName.MIDDLE_NAME, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE).subList(0, 1));
        // Exactly one photo row: the save neither drops nor duplicates it.
        assertEquals(1, data("_id", CommonDataKinds.Photo.CONTENT_ITEM_TYPE).size());
        assertEquals(List.of(group), data("data1", CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE));
    }

    @Test
    public void createSavesANewContactWithPickedTypes() throws Exception {
        Phone.ready();
        CreateNewContactActivity create = Robolectric.buildActivity(CreateNewContactActivity.class,
                new Intent().putExtra("phoneNumber", "3330100")).setup().get();
        // The phoneNumber extra prefills the first number field.
        assertEquals("3330100", create.numberInput.getText().toString());
        create.firstNameInput.setText("Cara");
        create.lastNameInput.setText("Diaz");
        create.emailInput.setText("cara@example.com");
        // Extra phone rows go into relationRowContainer, which is where the new row is read from.
        View phone = added(create.findViewById(R.id.addPhone), create.relationRowContainer, R.id.phoneNumberField, "3330111");
        added(create.findViewById(R.id.addEmail), create.emailRowContainer, R.id.emailAddressField, "cara@mail.example");
        pick(create.findViewById(R.id.phoneTypeText), "Work", "OK");
        pick(phone.findViewById(R.id.phoneTypeLabel), "Home", "OK");
        pick(create.findViewById(R.id.emailTypeText), "Work", "OK");
        create.findViewById(R.id.saveButton).performClick();
        CallsTest.shown(create, null);
        assertEquals(List.of("Cara Diaz"), Phone.all(ContactsContract.Contacts.CONTENT_URI, "display_name", null));
        // The primary number was picked Work (3), the added one Home (1).
        assertEquals(List.of("3330100/3", "3330111/1"), typed(CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
        // The primary email was picked Work (2); the added email, never picked, is stored with
        // type 1.
        assertEquals(List.of("cara@example.com/2", "cara@mail.example/1"), typed(CommonDataKinds.Email.CONTENT_ITEM_TYPE));
    }
}
