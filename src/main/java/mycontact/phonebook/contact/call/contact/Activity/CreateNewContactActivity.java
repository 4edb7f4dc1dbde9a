/*
 * Builds a contact from the form and writes it in one batch of content provider operations: a raw
 * contact insert with no account, then data rows that point back to it. onCreate binds the views
 * and gives every button to CreateContactClickListener with an action number. saveContact runs
 * either directly or once the permission result under code 50 is granted. The photo is a picked
 * image that UCrop crops square into the cache and that is kept as photoUri. Selected entries of
 * groupList become group memberships.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import app.contact.ui.CreateContactClickListener;
import app.contact.ui.LocalizedBaseActivity;
import app.contacts.list.ContactSelectionAdapter;
import callbacks.ActivityCallbacks;
import contacts.Contact;
import mycontact.phonebook.contact.call.contact.R;
import sequential.executor.ComponentDispatcher;

/**
 * The new-contact form: a name, the phone number (filled from the "phoneNumber" extra when there is one), and
 * whatever emails, addresses, events, relations, websites, groups and photo are added, saved as one raw contact.
 * The type pickers and row buttons are CreateContactClickListener's.
 */
public class CreateNewContactActivity extends LocalizedBaseActivity implements ActivityCallbacks {
    /** The request code of the photo crop. */
    public static int requestCode = 15;

    /**
     * Inputs for the name and for each kind's first row; saveContact reads them directly and skips
     * any that are blank.
     */
    public EditText firstNameInput, lastNameInput, numberInput, emailInput, addressInput, relationInput;
    /** The type shown on each of the form's first rows, under the names the first rows' type pickers write them by. */
    public TextView nameField, orgField, nicknameField, websiteField, postalField, eventTypeLabel, relationTypeLabel;
    /** Each type picker points the names it writes at the label it is opened from: the first phone, email and address
     *  rows' pickers and the added rows' pickers share phoneTypeLabel, emailTypeLabel and addressTypeLabel. */
    public TextView phoneTypeLabel, emailTypeLabel, addressTypeLabel, phoneField, addressField, emailField, eventField,
            imField, relatedTypeLabel, typeLabel;
    /** The first event's date, and the date of the added event row whose date picker was opened last. */
    public TextView secondDateField, dateField, groupsField;
    /** The labels of the newest added row of each kind. */
    public TextView addedAddressTypeLabel, addedEventDateLabel, addedEventTypeLabel, addedPhoneTypeLabel,
            addedRelationTypeLabel, addedEmailTypeLabel;
    /** Added rows. The add buttons swap two of them: phone rows go into relationRowContainer and relation rows
     *  into phoneRowContainer. */
    public LinearLayout addressRowContainer, eventRowContainer, extraRowContainer, phoneRowContainer,
            relationRowContainer, emailRowContainer;
    /**
     * Views bound to moreRelations, moreWebsites and moreGroups, plus the show-more and show-less
     * buttons, which get actions 10 and 11.
     */
    public View expandedSection, expandedDetails, expandedOptions, collapseButton, expandButton;
    /**
     * Shows the cropped photo; clicks on it and on photoLabel run actions 8 and 9.
     */
    public ImageView photoView;
    public RecyclerView groupRecyclerView, contactsRecycler;
    /** The groups offered in the group picker, with the ones ticked marked selected. */
    public final ArrayList groupList = new ArrayList();
    /**
     * contacts and selectableContacts are the same list object as groupList, so a change made
     * through any of the three names shows in all of them.
     */
    public final ArrayList contacts = groupList;
    public final ArrayList selectableContacts = groupList;
    public ContactSelectionAdapter groupAdapter, selectionAdapter;
    public final Calendar calendar = Calendar.getInstance();
    public DatePickerDialog datePickerDialog;
    /**
     * The write and read contact permissions, kept together in one array for a permission request.
     */
    public final String[] contactPermissions = {Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};
    /**
     * Set only from a crop result; while it is null, no photo row is saved.
     */
    public Uri photoUri;

    public CreateNewContactActivity() {
        super(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_contact);
        // Insets for the root view go to a ComponentDispatcher made with 3; setContentView must
        // come first so that the root exists.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.createContactRoot), new ComponentDispatcher(3));

        firstNameInput = findViewById(R.id.firstNameInput);
        lastNameInput = findViewById(R.id.lastNameInput);
        numberInput = findViewById(R.id.numberInput);
        emailInput = findViewById(R.id.emailInput);
        addressInput = findViewById(R.id.addressInput);
        relationInput = findViewById(R.id.relationInput);
        // phoneTypeText, emailTypeText and addressTypeText land in nameField, orgField and
        // nicknameField, which are the fields saveContact reads the first rows' types from.
        nameField = findViewById(R.id.phoneTypeText);
        orgField = findViewById(R.id.emailTypeText);
        nicknameField = findViewById(R.id.addressTypeText);
        // Chained assignment: websiteField and eventTypeLabel are the same view, and so are
        // postalField and relationTypeLabel on the next line.
        websiteField = eventTypeLabel = findViewById(R.id.eventTypeText);
        postalField = relationTypeLabel = findViewById(R.id.relationTypeText);
        secondDateField = findViewById(R.id.eventDateText);
        groupsField = findViewById(R.id.groupsText);
        photoView = findViewById(R.id.photoView);
        addressRowContainer = findViewById(R.id.addressRows);
        eventRowContainer = findViewById(R.id.eventRows);
        extraRowContainer = findViewById(R.id.websiteRows);
        // relationRows goes into phoneRowContainer and phoneRows into relationRowContainer, which
        // is why saveContact reads added phone rows from relationRowContainer.
        phoneRowContainer = findViewById(R.id.relationRows);
        relationRowContainer = findViewById(R.id.phoneRows);
        emailRowContainer = findViewById(R.id.emailRows);
        expandedSection = findViewById(R.id.moreRelations);
        expandedDetails = findViewById(R.id.moreWebsites);
        expandedOptions = findViewById(R.id.moreGroups);
        expandButton = findViewById(R.id.showMore);
        collapseButton = findViewById(R.id.showLess);

        // Each pair holds a view id and the action number that CreateContactClickListener switches
        // on, e.g. the save button is 7 and the first phone type label is 12; a missing id would
        // make findViewById return null and the loop throw.
        int[][] actions = {{R.id.addAddress, 0}, {R.id.addEvent, 1}, {R.id.addWebsite, 2}, {R.id.addRelation, 3},
                {R.id.eventDateText, 4}, {R.id.groupsButton, 5}, {R.id.backButton, 6}, {R.id.saveButton, 7},
                {R.id.photoView, 8}, {R.id.photoLabel, 9}, {R.id.showMore, 10}, {R.id.showLess, 11},
                {R.id.phoneTypeText, 12}, {R.id.emailTypeText, 13}, {R.id.addressTypeText, 14},
                {R.id.eventTypeText, 15}, {R.id.relationTypeText, 16}, {R.id.addPhone, 17}, {R.id.addEmail, 18}};
        for (int[] action : actions) {
            findViewById(action[0]).setOnClickListener(new CreateContactClickListener(this, action[1]));
        }

        // Prefills the first number when the activity is started with a phoneNumber extra; without
        // it the field keeps its layout text.
        String number = getIntent().getStringExtra("phoneNumber");
        if (number != null) {
            numberInput.setText(number);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saves only for code 50 with the first permission granted; a denial, or an empty result
        // when the request is cancelled, does nothing.
        if (requestCode == 50 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveContact();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image under request 100 is not used as it is; it goes to UCrop, with a new
        // cache file as the destination.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The current time in the name gives each crop its own file, so a second pick does not
            // overwrite the earlier output.
            Uri destination = Uri.fromFile(new File(getCacheDir(), "cropped_image_" + System.currentTimeMillis() + ".jpg"));
            UCrop.Options options = new UCrop.Options();
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
            options.setCompressionQuality(80);
            // The crop is square, at most 1080 by 1080, saved as JPEG at quality 80; the result
            // comes back under requestCode, which starts at 15.
            startActivityForResult(UCrop.of(data.getData(), destination).withAspectRatio(1, 1)
                    .withMaxResultSize(1080, 1080).withOptions(options).getIntent(this), CreateNewContactActivity.requestCode);
        } else if (requestCode == CreateNewContactActivity.requestCode && resultCode == RESULT_OK && data != null) {
            // UCrop.getOutput reads the cropped file's Uri from the result intent; it replaces any
            // earlier photo.
            photoUri = UCrop.getOutput(data);
            photoView.setImageURI(photoUri);
        }
    }

    /** Inserts one raw contact with the name and every filled-in row, then closes the form. */
    public final void saveContact() {
        // Every data row refers back to operation 0, so the raw contact insert must stay first in
        // the list.
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // A null account type and name leave the raw contact local to the device, not tied to a
        // sync account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        // The name row is added even when both name parts are empty.
        ops.add(row(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(CommonDataKinds.StructuredName.GIVEN_NAME, text(firstNameInput))
                .withValue(CommonDataKinds.StructuredName.FAMILY_NAME, text(lastNameInput)).build());
        // Each first row's type code comes from its label's text; when that code is 0, addTyped
        // also stores the label text as the custom label.
        addTyped(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER, text(numberInput), nameField,
                EditContactActivity.phoneTypeCode(text(nameField)), ops);
        addTyped(CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.ADDRESS, text(emailInput), orgField,
                EditContactActivity.emailTypeCode(text(orgField)), ops);
        addTyped(CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                text(addressInput), nicknameField, EditContactActivity.addressTypeCode(text(nicknameField)), ops);
        // The event's START_DATE is the date text exactly as shown in secondDateField.
        addTyped(CommonDataKinds.Event.CONTENT_ITEM_TYPE, CommonDataKinds.Event.START_DATE, text(secondDateField),
                eventTypeLabel, EditContactActivity.eventTypeCode(text(eventTypeLabel)), ops);
        addTyped(CommonDataKinds.Relation.CONTENT_ITEM_TYPE, CommonDataKinds.Relation.NAME, text(relationInput),
                relationTypeLabel, EditContactActivity.relationTypeCode(text(relationTypeLabel)), ops);
        // Added phone rows sit in relationRowContainer; each row's own type label decides that
        // row's type.
        for (View rowView : children(relationRowContainer)) {
            TextView label = rowView.findViewById(R.id.phoneTypeLabel);
            addTyped(CommonDataKinds.Phone.CONTENT_ITEM_TYPE, CommonDataKinds.Phone.NUMBER,
                    text(rowView.findViewById(R.id.phoneNumberField)), label, EditContactActivity.phoneTypeCode(text(label)), ops);
        }
        for (View rowView : children(emailRowContainer)) {
            TextView label = rowView.findViewById(R.id.emailTypeLabel);
            addTyped(CommonDataKinds.Email.CONTENT_ITEM_TYPE, CommonDataKinds.Email.ADDRESS,
                    text(rowView.findViewById(R.id.emailAddressField)), label, EditContactActivity.emailTypeCode(text(label)), ops);
        }
        for (View rowView : children(addressRowContainer)) {
            TextView label = rowView.findViewById(R.id.addressTypeLabel);
            addTyped(CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS,
                    text(rowView.findViewById(R.id.addressField)), label, EditContactActivity.addressTypeCode(text(label)), ops);
        }
        for (View rowView : children(eventRowContainer)) {
            TextView label = rowView.findViewById(R.id.eventTypeLabel);
            addTyped(CommonDataKinds.Event.CONTENT_ITEM_TYPE, CommonDataKinds.Event.START_DATE,
                    text(rowView.findViewById(R.id.eventDateField)), label, EditContactActivity.eventTypeCode(text(label)), ops);
        }
        // Added relation rows sit in phoneRowContainer, and each name is read from the row's
        // relationCustomField.
        for (View rowView : children(phoneRowContainer)) {
            TextView label = rowView.findViewById(R.id.relationTypeLabel);
            addTyped(CommonDataKinds.Relation.CONTENT_ITEM_TYPE, CommonDataKinds.Relation.NAME,
                    text(rowView.findViewById(R.id.relationCustomField)), label, EditContactActivity.relationTypeCode(text(label)), ops);
        }
        // Website rows have no type, so they skip addTyped and are dropped only when the URL is
        // blank.
        for (View rowView : children(extraRowContainer)) {
            String url = text(rowView.findViewById(R.id.websiteEditText));
            if (!url.isEmpty()) {
                ops.add(row(CommonDataKinds.Website.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Website.URL, url).build());
            }
        }
        // Only selected groups are looked up; an unselected group gets -1 straight away, and a
        // lookup that returns -1 also adds no membership.
        for (Object item : groupList) {
            Contact group = (Contact) item;
            long groupId = group.selected ? EditContactActivity.getGroupId(getContentResolver(), group.lookupKey) : -1;
            if (groupId != -1) {
                ops.add(row(CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                        .withValue(CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId).build());
            }
        }
        // The photo is turned into JPEG bytes; if that gives null, the photo row is left out and
        // the rest is still saved.
        if (photoUri != null) {
            byte[] photo = EditContactActivity.uriToJpegBytes(getContentResolver(), photoUri);
            if (photo != null) {
                ops.add(row(CommonDataKinds.Photo.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Photo.PHOTO, photo).build());
            }
        }
        // One applyBatch call for all the rows; the form closes only on success, and any exception
        // leaves it open with a failure toast.
        try {
            getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            Toast.makeText(this, "Contact saved", Toast.LENGTH_SHORT).show();
            finish();
        } catch (Exception e) {
            Toast.makeText(this, "Failed to save contact", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts a Data insert of the given MIME type whose RAW_CONTACT_ID is taken from the result of
     * operation 0, the raw contact insert.
     */
    private static ContentProviderOperation.Builder row(String mimeType) {
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType);
    }

    /** Adds a data row of the given kind when its value is filled in; a custom type keeps the label's text. */
    private static void addTyped(String mimeType, String column, String value, TextView label, int type,
                                 ArrayList<ContentProviderOperation> ops) {
        // A value that is blank after trimming adds no row, so an empty added row saves nothing.
        if (value.isEmpty()) {
            return;
        }
        // data2 and data3 are the TYPE and LABEL columns of these common data kinds, and type 0 is
        // TYPE_CUSTOM, the only case that stores a label.
        ContentProviderOperation.Builder builder = row(mimeType).withValue(column, value).withValue("data2", type);
        if (type == 0) {
            builder.withValue("data3", text(label));
        }
        ops.add(builder.build());
    }

    private static String text(View view) {
        // A view that is not a TextView, null included, gives an empty string, which addTyped
        // treats as blank.
        return view instanceof TextView ? ((TextView) view).getText().toString().trim() : "";
    }

    /**
     * Copies the children into a list so the loops in saveContact can walk them in layout order.
     */
    private static ArrayList<View> children(ViewGroup group) {
        ArrayList<View> views = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            views.add(group.getChildAt(i));
        }
        return views;
    }
}
