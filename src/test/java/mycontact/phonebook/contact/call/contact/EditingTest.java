package mycontact.phonebook.contact.call.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import mycontact.phonebook.contact.call.contact.Activity.CreateNewContactActivity;
import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;

/** J14, J15: editing a contact and creating one. */
@RunWith(RobolectricTestRunner.class)
public class EditingTest {

    private static List<String> data(String column, String mimeType) {
        return Phone.all(ContactsContract.Data.CONTENT_URI, column, ContactsContract.Data.MIMETYPE + " = ?", mimeType);
    }

    @Test
    public void editSavesTheChangedName() throws Exception {
        Phone.ready();
        String id = Phone.contact("Ann", "Lee", "5550100");
        Intent intent = new Intent().putExtra("id", id).putExtra("name", "Ann Lee").putExtra("firstname", "Ann")
                .putExtra("surname", "Lee").putExtra("number", "5550100");
        EditContactActivity edit = Robolectric.buildActivity(EditContactActivity.class, intent).setup().get();
        edit.lastNameField.setText("Stone");
        // The control that adds a phone row, then the one that saves.
        edit.imButton.performClick();
        View row = edit.phoneContainer.getChildAt(edit.phoneContainer.getChildCount() - 1);
        ((EditText) row.findViewById(R.id.phoneNumberField)).setText("5550177");
        edit.addGroupButton.performClick();
        CallsTest.shown(edit, null);
        assertEquals(List.of("Stone"), data(CommonDataKinds.StructuredName.FAMILY_NAME, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE));
        assertEquals(List.of("5550100", "5550177"), data(CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
    }

    @Test
    public void createSavesANewContactWithTheGivenNumber() throws Exception {
        Phone.ready();
        CreateNewContactActivity create = Robolectric.buildActivity(CreateNewContactActivity.class,
                new Intent().putExtra("phoneNumber", "5550142")).setup().get();
        assertEquals("5550142", create.numberInput.getText().toString());
        create.firstNameInput.setText("Cara");
        create.lastNameInput.setText("Diaz");
        create.findViewById(R.id.addPhone).performClick();
        create.findViewById(R.id.addEmail).performClick();
        ((EditText) create.findViewById(R.id.phoneNumberField)).setText("5550143");
        ((EditText) create.findViewById(R.id.name)).setText("cara@example.com");
        create.findViewById(R.id.saveButton).performClick();
        CallsTest.shown(create, null);
        assertEquals(List.of("Cara Diaz"), Phone.all(ContactsContract.Contacts.CONTENT_URI, "display_name", null));
        assertEquals(List.of("5550142", "5550143"), data(CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.CONTENT_ITEM_TYPE));
        assertEquals(List.of("cara@example.com"), data(CommonDataKinds.Email.ADDRESS, CommonDataKinds.Email.CONTENT_ITEM_TYPE));
    }
}
