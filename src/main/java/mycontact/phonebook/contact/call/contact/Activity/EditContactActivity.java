/*
 * Loads one stored contact from the Android contacts provider into an edit form and writes the
 * edited form back as a single batch of provider operations. onCreate queries the contact's data
 * rows, shows the first distinct value of each kind in its primary field and the rest as inflated
 * rows, and records the stored values in display order. saveContact reads the fields and rows back
 * in that order, updates the stored row at the same position or inserts past the end, and starts
 * MainActivity if the batch succeeds. A picked image (request 100) is cropped (request 15), and
 * the cropped Uri becomes sourceUri for saveContact.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import app.contact.ui.ContactTypeClickListener;
import app.contact.ui.EditContactClickListener;
import app.contact.ui.MultiActionClickListener;
import app.contact.ui.LocalizedBaseActivity;
import app.contact.ui.PrimaryTypeClickListener;

import app.contacts.list.ContactSelectionAdapter;

import contacts.LabeledValue;

import callbacks.ActivityCallbacks;

import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import mycontact.phonebook.contact.call.contact.MyApplication;
import mycontact.phonebook.contact.call.contact.R;


/**
 * The form's views and the per-kind lists are public fields, and each click listener object built
 * here receives this activity; the field notes describe the type pickers writing into these
 * fields. The lists filled by onCreate must stay in the same order as the rows shown, because
 * saveContact pairs them by position.
 */
public class EditContactActivity extends LocalizedBaseActivity implements ActivityCallbacks {
    /**
     * The primary fields hold the first distinct stored value of each kind. saveContact reads each
     * one before the rows of its container, so a non-empty primary field becomes index 0 of its
     * kind's value list and is paired with the first stored value.
     */
    public EditText firstNameField, middleNameField, lastNameField, companyField,
            primaryPhoneField, primaryEmailField, primaryAddressField,
            websiteField, primaryRelationField, noteField;
    /**
     * primaryEventLabel is both the first event's displayed date and the text saveContact writes
     * back as that event's start date; groupsLabel holds the comma-joined group titles that
     * saveContact parses to choose memberships to add.
     */
    public TextView addPhoneRowButton, addEmailRowButton, addAddressRowButton, addEventRowButton,
            addWebsiteButton, pickGroupsButton, addRelationButton, photoPlaceholder,
            photoEditLabel, photoRemoveLabel, groupsLabel, primaryEventLabel, primaryPhoneTypeLabel,
            primaryEmailTypeLabel, primaryAddressTypeLabel, primaryEventTypeLabel, primaryRelationTypeLabel, saveButton;
    /**
     * The type pickers write the chosen type under these names. The first-row pickers' names point at the first-row
     * labels; each picker of another row, and the phone picker of a stored first row, points its names at the label
     * it is opened from (typeLabel serves both the stored first phone and an added event).
     */
    public TextView phoneTypeText, nameField, otherPhoneTypeText, emailTypeText, otherEmailTypeText, emailTypeLabel,
            addressTypeText, postalField, otherAddressTypeText, addressTypeLabel, eventTypeText, typeLabel,
            otherEventTypeText, relationTypeText, titleLabel, relatedTypeLabel;
    /** The type labels of the newest added row of each kind, or of the one whose picker was opened last, and its event date. */
    public TextView prefixLabel, emailLabel, addressLabel, eventLabel, relationLabel, groupsSummaryView;
    /**
     * Each container holds the extra rows of one kind: the stored rows inflated in onCreate and
     * any added later. saveContact walks their children in child order, reads only children that
     * are ViewGroups, and looks up each row's field and type label by id.
     */
    public LinearLayout phoneContainer, emailContainer, addressContainer, eventContainer, websiteContainer, relationContainer;
    /**
     * Kind code passed to the type-click listeners for email. The codes used with those listeners
     * in this class are 0 for email, 1 for address, 2 for event, 3 for relation and 4 for phone.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * photoView shows the stored or cropped image and gets listener code 14; backButton gets code
     * 12, and showMoreButton and showLessButton get codes 18 and 19.
     */
    public ImageView photoView, showMoreButton, showLessButton, backButton;
    /**
     * Sections are shown or hidden in onCreate after each query: phone depends on a kept number
     * and a non-empty primary field, email, address and event show whenever their cursor was
     * returned, relation only when it has a row, and website unconditionally.
     */
    public View phoneSection, emailSection, addressSection, eventSection, websiteSection, relationSection, anchorView;
    /**
     * Intent extras, read once in onCreate. The three name parts are also the fallback saveContact
     * writes for a hidden, empty name field; photoUri is null when the contact has no photo, and
     * after a crop it holds the cropped Uri text, which keeps saveContact from deleting the stored
     * photo.
     */
    public String firstName, middleName, lastName, company, note, contactId, photoUri;
    /**
     * Uri returned by the crop screen; a successful crop sets it together with sourceUri.
     */
    public Uri croppedUri;
    /**
     * Null until a crop succeeds. saveContact writes a new photo only when this is set,
     * re-encoding the image it points at as JPEG.
     */
    public Uri sourceUri;
    /**
     * WRITE_CONTACTS comes first. onRequestPermissionsResult looks only at the first grant result
     * of request 50.
     */
    public String[] permissions;
    /**
     * Raw lists of stored values, one entry per row shown, in display order: phoneNumbers holds
     * numbers, emailAddresses addresses, addressIds formatted address text, eventIds start-date
     * strings, relationIds names and websiteIds URLs. saveContact uses entry i as the selection
     * value picking the stored row that collected value i updates.
     */
    public ArrayList extraList, phoneNumbers, emailAddresses, addressIds, eventIds, relationIds, websiteIds;
    /**
     * Filled in saveContact from the primary field first and then the container rows, skipping
     * empty text; each LabeledValue carries the text, the code from the matching TypeCode method,
     * and the label text.
     */
    public ArrayList<LabeledValue> phoneValues, emailValues, addressValues, eventValues, relationValues;
    /**
     * Website values collected in saveContact; websites carry no label here, and every website
     * operation writes TYPE_OTHER.
     */
    public ArrayList<String> websiteValues;
    /**
     * Digit-only forms of the numbers shown, so two stored numbers that differ only in punctuation
     * or spacing produce a single row.
     */
    public HashSet<String> seenPhoneDigits;
    public RecyclerView recyclerView;
    public ContactSelectionAdapter adapter;
    /**
     * Holds the dialog most recently opened from an extra event row's date field.
     */
    public DatePickerDialog datePickerDialog;
    /**
     * Each extra event row's date picker opens at this Calendar's date rather than at the date
     * text already in the row.
     */
    public final Calendar calendar = Calendar.getInstance();

    public EditContactActivity() {
        super(1);
    }

    /**
     * Builds the form in a fixed order: bind views, read the intent extras, load phones, emails,
     * addresses, events, relations, websites and groups, then fill names, company, note and photo
     * and attach listeners. The phone label's listener set before the queries is replaced once a
     * stored number is found, and the value lists recorded here are what saveContact later pairs
     * with the form by position.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_contact_screen);

        View rootView = findViewById(R.id.contactEditRoot);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new ComponentDispatcher(5));
        permissions = new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS};

        // Each list starts empty for this activity instance; the stored-value lists are appended
        // to only while the queries below run.
        extraList = new ArrayList();
        phoneValues = new ArrayList<>();
        emailValues = new ArrayList<>();
        addressValues = new ArrayList<>();
        eventValues = new ArrayList<>();
        relationValues = new ArrayList<>();
        websiteValues = new ArrayList<>();
        phoneNumbers = new ArrayList<>();
        emailAddresses = new ArrayList<>();
        addressIds = new ArrayList<>();
        eventIds = new ArrayList<>();
        relationIds = new ArrayList<>();
        websiteIds = new ArrayList<>();

        backButton = findViewById(R.id.photoButton);
        saveButton = findViewById(R.id.addGroupButton);
        photoView = findViewById(R.id.personPhoto);
        photoEditLabel = findViewById(R.id.photoEditLabelButton);
        photoRemoveLabel = findViewById(R.id.photoRemoveEditLabel);
        photoPlaceholder = findViewById(R.id.photoPlaceholderText);

        //Phone
        showMoreButton = findViewById(R.id.addPhoneButton);
        showLessButton = findViewById(R.id.addEmailButton);

        anchorView = findViewById(R.id.anchor_view);

        firstNameField = findViewById(R.id.firstNameField);
        middleNameField = findViewById(R.id.middleNameField);
        lastNameField = findViewById(R.id.lastNameField);
        companyField = findViewById(R.id.workInfoField);
        primaryPhoneField = findViewById(R.id.primaryPhoneField);
        primaryEmailField = findViewById(R.id.primaryEmailField);
        primaryAddressField = findViewById(R.id.primaryAddressField);
        websiteField = findViewById(R.id.primaryWebsiteField);
        primaryRelationField = findViewById(R.id.primaryRelationField);
        primaryEventLabel = findViewById(R.id.primaryEventLabel);
        noteField = findViewById(R.id.noteEditText);
        groupsLabel = findViewById(R.id.groupsLabel);
        primaryPhoneTypeLabel = findViewById(R.id.primaryPhoneTypeLabel);
        primaryEmailTypeLabel = findViewById(R.id.primaryEmailTypeLabel);
        primaryAddressTypeLabel = findViewById(R.id.primaryAddressTypeLabel);
        primaryEventTypeLabel = findViewById(R.id.primaryEventTypeLabel);
        primaryRelationTypeLabel = findViewById(R.id.primaryRelationTypeLabel);
        // These assignments make several names refer to one view, so text written through any
        // alias shows in that first-row label; for example phoneTypeText and postalField both
        // refer to primaryEmailTypeLabel, and emailTypeText and titleLabel both refer to
        // primaryRelationTypeLabel.
        nameField = primaryPhoneTypeLabel;
        phoneTypeText = postalField = primaryEmailTypeLabel;
        addressTypeText = primaryAddressTypeLabel;
        eventTypeText = primaryEventTypeLabel;
        emailTypeText = titleLabel = primaryRelationTypeLabel;

        // Listener codes for the first-row type labels are 1, 11, 15, 16 and 17. The phone label's
        // code-1 listener is replaced by a PrimaryTypeClickListener when the phone query finds a
        // number, so it stays only when no number is found.
        primaryPhoneTypeLabel.setOnClickListener(new EditContactClickListener(this, 1));
        primaryEmailTypeLabel.setOnClickListener(new EditContactClickListener(this, 11));
        primaryAddressTypeLabel.setOnClickListener(new EditContactClickListener(this, 15));
        primaryEventTypeLabel.setOnClickListener(new EditContactClickListener(this, 16));
        primaryRelationTypeLabel.setOnClickListener(new EditContactClickListener(this, 17));

        phoneSection = findViewById(R.id.phoneSection);
        emailSection = findViewById(R.id.emailSection);
        addressSection = findViewById(R.id.addressSection);
        eventSection = findViewById(R.id.eventSection);
        websiteSection = findViewById(R.id.websiteSection);
        relationSection = findViewById(R.id.relationSection);

        addPhoneRowButton = findViewById(R.id.imButton);
        addEmailRowButton = findViewById(R.id.addNicknameButton);
        addAddressRowButton = findViewById(R.id.addNoteButton);
        addEventRowButton = findViewById(R.id.addOrganizationButton);
        addWebsiteButton = findViewById(R.id.addWebsiteButton);
        pickGroupsButton = findViewById(R.id.pickGroupsButton);
        addRelationButton = findViewById(R.id.addRelationButton);
        phoneContainer = findViewById(R.id.phoneContainer);
        emailContainer = findViewById(R.id.emailContainer);
        addressContainer = findViewById(R.id.addressContainer);
        eventContainer = findViewById(R.id.eventContainer);
        websiteContainer = findViewById(R.id.websiteContainer);
        relationContainer = findViewById(R.id.relationContainer);
        // Every provider query below and every selection in saveContact uses this id as the
        // CONTACT_ID argument.
        contactId = getIntent().getStringExtra("id");
        getIntent().getStringExtra("name");
        // These name extras both fill the name fields and serve as the fallback for name parts
        // that stay hidden and empty when saving.
        firstName = getIntent().getStringExtra("firstname");
        middleName = getIntent().getStringExtra("middlename");
        lastName = getIntent().getStringExtra("surname");
        company = getIntent().getStringExtra("company");
        getIntent().getStringExtra("number");
        photoUri = getIntent().getStringExtra("photouri");
        note = getIntent().getStringExtra("note");


        showMoreButton.setOnClickListener(new EditContactClickListener(this, 18));
        showLessButton.setOnClickListener(new EditContactClickListener(this, 19));


        seenPhoneDigits = new HashSet<>();

        // All columns of the contact's phone rows are requested; rows arrive in the provider's
        // order, and that order decides which number becomes the primary one.
        Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (phones != null) {
            while (phones.moveToNext()) {
                String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // For example "+1 (555) 010-2000" becomes "15550102000", and "555-0100" and "555
                // 0100" both become "5550100", so only the first of those two is shown and
                // recorded.
                String digitsOnly = phone.replaceAll("[^0-9]", "");
                int type = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                String label;
                // A custom type keeps its text in LABEL; any other type is turned into display
                // text by getTypeLabel from the app's resources, and saveContact turns that text
                // back into a code with phoneTypeCode.
                if (type == ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM) {
                    label = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));
                } else {
                    label = ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(), type, "").toString();
                }
                // numbers are de-duplicated by their digits only
                if (!seenPhoneDigits.contains(digitsOnly)) {
                    // Only the rows shown are recorded, in the order shown. saveContact uses this
                    // list by position as the selection key for updates.
                    phoneNumbers.add(phone);
                    // The set is still empty only for the first distinct number, so exactly one
                    // number fills the primary field and every later distinct number gets its own
                    // row.
                    if (seenPhoneDigits.isEmpty()) {   //for primary number
                        // The primary field shows the number as stored, like the extra rows, so
                        // an unchanged field is written back unchanged.
                        primaryPhoneField.setText(phone);
                        primaryPhoneTypeLabel.setText(label);

                        // Replaces the code-1 listener set earlier; this one gets the label text
                        // read from the provider and kind 4.
                        primaryPhoneTypeLabel.setOnClickListener(new PrimaryTypeClickListener(this, label, 4));
                    } else { // for all other numbers

                        // Passing phoneContainer with attachToRoot false lets the row's XML layout
                        // parameters resolve against the container; the row is attached explicitly
                        // with addView below.
                        View inflate = getLayoutInflater().inflate(R.layout.phone_item_detail, phoneContainer, false);

                        TextView editText = inflate.findViewById(R.id.phoneNumberField);
                        TextView typeLabel = inflate.findViewById(R.id.phoneTypeLabel);
                        ImageView removeBtn = inflate.findViewById(R.id.removePhoneButton);
                        // Stored rows hide their remove button with INVISIBLE, which keeps its
                        // space in the row layout.
                        removeBtn.setVisibility(View.INVISIBLE);

                        editText.setText(phone);
                        typeLabel.setText(label);

                        // Each extra row's listener gets that row's own label view, so a type
                        // chosen for it is written to this row and not to the first-row label.
                        typeLabel.setOnClickListener(new ContactTypeClickListener(this, label, typeLabel, 4));
                        phoneContainer.addView(inflate);
                    }
                    // The digits are recorded only after the row is created, which is what lets
                    // the empty-set test above single out the first number.
                    seenPhoneDigits.add(digitsOnly);
                }
            }
            phones.close();
            // The section shows only when a number was kept and the primary field has text; a
            // contact with no phone rows gets a hidden phone section.
            if (!seenPhoneDigits.isEmpty() && primaryPhoneField.getText() != null
                    && !primaryPhoneField.getText().toString().isEmpty()) {
                phoneSection.setVisibility(View.VISIBLE);
            } else {
                phoneSection.setVisibility(View.GONE);
            }


        }

        // Emails

        HashSet<String> seenEmails = new HashSet<>();
        Cursor emails = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (emails != null) {
            while (emails.moveToNext()) {
                String email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                int type = emails.getInt(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                String label;
                if (type == ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM) {
                    label = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL));
                } else {
                    label = ContactsContract.CommonDataKinds.Email.getTypeLabel(getResources(), type, "").toString();
                }


                if (!seenEmails.contains(email)) {
                    emailAddresses.add(email);
                    if (seenEmails.isEmpty()) {   //for primary email
                        primaryEmailField.setText(email);
                        primaryEmailTypeLabel.setText(label);

                        // DEFAULT_FLAG is the email kind code for the type listeners, as in the
                        // extra email rows below.
                        primaryEmailTypeLabel.setOnClickListener(new PrimaryTypeClickListener(this, label, DEFAULT_FLAG));
                    } else { // for all other emails

                        View inflate = getLayoutInflater().inflate(R.layout.email_item, emailContainer, false);

                        EditText editText = inflate.findViewById(R.id.emailAddressField);
                        TextView typeLabel = inflate.findViewById(R.id.emailTypeLabel);
                        ImageView removeBtn = inflate.findViewById(R.id.removeEmailButton);
                        removeBtn.setVisibility(View.INVISIBLE);

                        editText.setText(email);
                        editText.setSelected(true);
                        typeLabel.setText(label);

                        typeLabel.setOnClickListener(new ContactTypeClickListener(this, label, typeLabel, DEFAULT_FLAG));
                        emailContainer.addView(inflate);
                    }
                    seenEmails.add(email);
                }
            }
            emails.close();
            // Unlike phones, the email section is made visible whenever the cursor exists, even
            // when the contact has no email.
            emailSection.setVisibility(View.VISIBLE);

        }


        HashSet<String> seenAddresses = new HashSet<>();


        Cursor addr = getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (addr != null) {
            while (addr.moveToNext()) {
                // Addresses are read and compared as their single formatted text; the structured
                // parts are not loaded, and saveContact later writes the edited text to DATA1, the
                // formatted-address column.
                String address = addr.getString(addr.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
                int type = addr.getInt(addr.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
                String label;
                if (type == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM) {
                    label = addr.getString(addr.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.LABEL));
                } else {
                    label = ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(getResources(), type, "").toString();
                }
                // Deduplication uses the exact formatted text, the same text recorded in
                // addressIds and used later to select the row to update.
                if (!seenAddresses.contains(address)) {
                    addressIds.add(address);
                    if (seenAddresses.isEmpty()) {   //for primary address
                        primaryAddressField.setText(address);
                        primaryAddressTypeLabel.setText(label);

                        primaryAddressTypeLabel.setOnClickListener(new PrimaryTypeClickListener(this, label, 1));
                    } else { // for all other addresses

                        View inflate = getLayoutInflater().inflate(R.layout.address_item, addressContainer, false);

                        EditText addressField = inflate.findViewById(R.id.addressField);
                        TextView typeLabel = inflate.findViewById(R.id.addressTypeLabel);
                        ImageView removeBtn = inflate.findViewById(R.id.removeAddressButton);
                        removeBtn.setVisibility(View.INVISIBLE);
                        typeLabel.setOnClickListener(new ContactTypeClickListener(this, label, typeLabel, 1));
                        addressField.setText(address);
                        typeLabel.setText(label);
                        addressContainer.addView(inflate);


                    }
                    seenAddresses.add(address);
                }
            }
            addr.close();
            addressSection.setVisibility(View.VISIBLE);

        }


        HashSet<String> seenEvents = new HashSet<>();

        // Only birthday, anniversary and custom events are loaded; the IN pair and the extra
        // equality together test three types. An event of any other type gets no row and no entry
        // in eventIds, so saveContact never selects it for update.
        Cursor events = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{
                        ContactsContract.CommonDataKinds.Event.START_DATE,   // data1
                        ContactsContract.CommonDataKinds.Event.TYPE,           // data2
                        ContactsContract.CommonDataKinds.Event.LABEL           // data3 (custom label)
                },
                ContactsContract.Data.CONTACT_ID + " = ? AND " +
                        ContactsContract.Data.MIMETYPE + " = ? AND " +
                        "(" + ContactsContract.CommonDataKinds.Event.TYPE + " IN (?, ?) OR " +
                        ContactsContract.CommonDataKinds.Event.TYPE + " = ?)",
                new String[]{
                        contactId,
                        ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                        String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY), // 3
                        String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY), // 1
                        String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_CUSTOM) // 0
                },
                null);

        if (events != null) {
            // The finally closes the cursor and shows the event section even if reading a row
            // throws.
            try {
                while (events.moveToNext()) {
                    String event = events.getString(events.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
                    int type = events.getInt(events.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE));
                    String label;
                    if (type == ContactsContract.CommonDataKinds.Event.TYPE_CUSTOM) {
                        label = events.getString(events.getColumnIndex(ContactsContract.CommonDataKinds.Event.LABEL));
                    } else {
                        label = ContactsContract.CommonDataKinds.Event.getTypeLabel(getResources(), type, "").toString();
                    }

                    // Events are deduplicated by date text alone, so a birthday and an anniversary
                    // stored with the same date produce one row, shown with the type of whichever
                    // came first.
                    if (!seenEvents.contains(event)) {
                        eventIds.add(event);
                        if (seenEvents.isEmpty()) {   //for primary event
                            primaryEventLabel.setText(event);
                            primaryEventTypeLabel.setText(label);

                            primaryEventTypeLabel.setOnClickListener(new PrimaryTypeClickListener(this, label, 2));
                        } else { // for all other events

                            // Inflating with a null parent drops the row root's XML layout
                            // parameters; addView then gives the row the container's default ones.
                            View inflate = getLayoutInflater().inflate(R.layout.event_item, null);

                            TextView editText = inflate.findViewById(R.id.eventDateField);
                            TextView typeLabel = inflate.findViewById(R.id.eventTypeLabel);
                            ImageView removeBtn = inflate.findViewById(R.id.removeEventButton);

                            removeBtn.setVisibility(View.INVISIBLE);
                            // The stored date text is shown as read; only a date chosen in the
                            // picker is reformatted, so a row can hold either form and saveContact
                            // writes whichever text it holds.
                            editText.setText(event);
                            // DatePickerDialog months are zero-based, hence the +1. The date is
                            // written as dd/MM/yyyy, the form of every other date picker here.
                            DatePickerDialog.OnDateSetListener dateSetListener = (view, year, month, dayOfMonth) -> {
                                editText.setText(String.format(Locale.US, "%02d/%02d/%d", dayOfMonth, month + 1, year));
                            };
                            // Kind 2 marks the event type picker; the row's own label view is
                            // passed so the chosen type lands in this row.
                            typeLabel.setOnClickListener(new ContactTypeClickListener(this, label, typeLabel, 2));
                            // Every tap builds a new dialog starting at the calendar field's date,
                            // not at the row's date text, and keeps it in datePickerDialog.
                            editText.setOnClickListener(v -> {
                                datePickerDialog = new DatePickerDialog(
                                        this, dateSetListener,
                                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                                        calendar.get(Calendar.DAY_OF_MONTH)
                                );
                                datePickerDialog.show();
                            });
                            typeLabel.setText(label);
                            eventContainer.addView(inflate);

                        }
                        seenEvents.add(event);
                    }
                }
            } finally {
                events.close();
                eventSection.setVisibility(View.VISIBLE);
            }
        }

        // --- Query the relation ---
        LinkedHashSet<String> seenRelations = new LinkedHashSet<>();

        // Only NAME, TYPE and LABEL are projected, the three columns this loop reads. The
        // LinkedHashSet is used here only for contains and isEmpty checks.
        Cursor relation = getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                new String[]{
                        ContactsContract.CommonDataKinds.Relation.NAME, // full name
                        ContactsContract.CommonDataKinds.Relation.TYPE,
                        ContactsContract.CommonDataKinds.Relation.LABEL
                },
                ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?",
                new String[]{ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE, contactId},
                null
        );

        // The do-while reads the first row before testing moveToNext; the relation section becomes
        // visible only when at least one relation row exists.
        if (relation != null && relation.moveToFirst()) {
            do {
                String name = relation.getString(relation.getColumnIndex(ContactsContract.CommonDataKinds.Relation.NAME));
                int type = relation.getInt(relation.getColumnIndex(ContactsContract.CommonDataKinds.Relation.TYPE));
                String label = "";

                if (type == ContactsContract.CommonDataKinds.Relation.TYPE_CUSTOM) {
                    label = relation.getString(relation.getColumnIndex(ContactsContract.CommonDataKinds.Relation.LABEL));
                } else {
                    label = ContactsContract.CommonDataKinds.Relation.getTypeLabel(getResources(), type, "").toString();
                }

                // Relations are deduplicated by name, so two relations with the same name and
                // different types produce one row.
                if (!seenRelations.contains(name)) {
                    relationIds.add(name);
                    if (seenRelations.isEmpty()) {
                        primaryRelationField.setText(name);
                        primaryRelationTypeLabel.setText(label);

                        primaryRelationTypeLabel.setOnClickListener(new PrimaryTypeClickListener(this, label, 3));
                    } else {             // for all other relations
                        // Inflated from a LayoutInflater for this activity with no parent, as with
                        // event rows; addView supplies the container's default layout parameters.
                        View inflate = LayoutInflater.from(this).inflate(R.layout.relationship_item, null);
                        EditText editText = inflate.findViewById(R.id.relationCustomField);
                        TextView typeLabel = inflate.findViewById(R.id.relationTypeLabel);
                        ImageView removeBtn = inflate.findViewById(R.id.removeRelationButton);
                        removeBtn.setVisibility(View.INVISIBLE);
                        editText.setText(name);
                        typeLabel.setText(label);
                        typeLabel.setOnClickListener(new ContactTypeClickListener(this, label, typeLabel, 3));
                        relationContainer.addView(inflate);
                    }
                    seenRelations.add(name);
                }

            } while (relation.moveToNext());

            relation.close();
            relationSection.setVisibility(View.VISIBLE);
        }

        HashSet<String> seenWebsites = new HashSet<>();
        // All columns are requested; the CONTACT_ID and MIMETYPE tests keep only this contact's
        // website rows.
        Cursor websites = getContentResolver().query(ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Website.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                new String[]{contactId, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE},
                null
        );
        if (websites != null) {
            while (websites.moveToNext()) {
                String website = websites.getString(
                        websites.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL)
                );
                if (!seenWebsites.contains(website)) {
                    // A null or empty URL sets websiteField to an empty string each time one is
                    // read and is recorded in neither the set nor websiteIds. For example an empty
                    // URL followed by a.org ends with a.org in websiteField, because the set is
                    // still empty when a.org arrives.
                    if (website == null || website.isEmpty()) {
                        website = "";
                        websiteField.setText(website);
                    } else {
                        // The first non-empty distinct URL fills websiteField and the rest become
                        // rows; either way the URL is recorded so saveContact can select the
                        // stored row by it.
                        if (seenWebsites.isEmpty()) {
                            websiteField.setText(website);
                        } else {
                            View inflate = getLayoutInflater().inflate(R.layout.website_item, websiteContainer, false);
                            EditText editText = inflate.findViewById(R.id.websiteEditText);
                            ImageView removeWebsiteButton = inflate.findViewById(R.id.removeWebsiteButton);
                            removeWebsiteButton.setVisibility(View.INVISIBLE);
                            editText.setText(website);
                            websiteContainer.addView(inflate);
                        }
                        websiteIds.add(website);
                        seenWebsites.add(website);
                    }
                }
            }
            websites.close();
        }

        // The website section is shown even when the query returned no cursor or no rows.
        websiteSection.setVisibility(View.VISIBLE);


        // Group titles in the order first seen; the set is later handed to the groups picker
        // listener.
        LinkedHashSet<String> groups = new LinkedHashSet<>();

        Cursor groupIdCursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID},
                ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                new String[]{contactId, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE},
                null);
//      GROUPS

        if (groupIdCursor != null && groupIdCursor.moveToFirst()) {
            do {
                long groupId = groupIdCursor.getLong(groupIdCursor.getColumnIndex(
                        ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID));

                // Each membership row costs one extra query, reading its group's title through the
                // group id appended to the groups URI.
                Uri groupUri = ContentUris.withAppendedId(ContactsContract.Groups.CONTENT_URI, groupId);
                Cursor groupTitleCursor = getContentResolver().query(groupUri,
                        new String[]{ContactsContract.Groups.TITLE}, null, null, null);

                if (groupTitleCursor != null && groupTitleCursor.moveToFirst()) {
                    int titleIndex = groupTitleCursor.getColumnIndex(ContactsContract.Groups.TITLE);
                    String groupName = groupTitleCursor.getString(titleIndex);
                    // system groups are not shown
                    if (groupName != null && !groupName.equals("My Contacts")
                            && !groupName.equals("Starred in Android") && !groupName.equals("Friends")
                            && !groupName.equals("Family") && !groupName.equals("Coworkers")) {
                        // Only titles outside the five listed names reach the set, compared
                        // exactly and case-sensitively, so the same title in another letter case
                        // is kept.
                        groups.add(groupName);
                        Log.d("Group Name", groupName);
                    }
                    groupTitleCursor.close();
                }
            } while (groupIdCursor.moveToNext());
            groupIdCursor.close();
        }

        // join the group names with ", "
        StringBuilder sb = new StringBuilder();
        // For example groups Work and Gym give "Work, Gym, " and the last two characters are cut
        // to leave "Work, Gym"; with no groups the builder stays empty and the label is set empty.
        for (String g : groups) {
            sb.append(g).append(", ");
        }
        String result = sb.toString();
        if (result.length() > 2) {
            result = result.substring(0, result.length() - 2);
        } else {
            result="";
        }

        // saveContact splits this text on ", " to find the groups to add, so the separator here
        // must match the one getGroupIds splits on.
        groupsLabel.setText(result);


// name
        boolean[] visibleNameFields = preferences.getFieldSelection();
        // getFieldSelection's first three entries are read as first, middle and last name
        // visibility, in that order.
        boolean isShowFirst = visibleNameFields[0];
        boolean isShowMide = visibleNameFields[1];
        boolean isShowLast = visibleNameFields[2];

        // When any part is hidden, only the visible parts are filled. For example first and last
        // shown with middle hidden takes the first-and-last branch and leaves middleNameField
        // empty; saveContact then writes the stored middleName back unless something was typed
        // there. With none shown, the final else fills all three.
        if (!isShowFirst || !isShowMide || !isShowLast) {

            if (isShowFirst && isShowMide) {
                firstNameField.setText(firstName);
                middleNameField.setText(middleName);
            } else if (isShowMide && isShowLast) {
                middleNameField.setText(middleName);
                lastNameField.setText(lastName);
            } else if (isShowFirst && isShowLast) {
                firstNameField.setText(firstName);
                lastNameField.setText(lastName);
            } else if (isShowFirst) {
                firstNameField.setText(firstName);
            } else if (isShowMide) {
                middleNameField.setText(middleName);
            } else if (isShowLast) {
                lastNameField.setText(lastName);
            } else {
                firstNameField.setText(firstName);
                middleNameField.setText(middleName);
                lastNameField.setText(lastName);
            }
        } else {
            firstNameField.setText(firstName);
            middleNameField.setText(middleName);
            lastNameField.setText(lastName);
        }


        // Company is shown as passed in the extra; saveContact writes this field's text to the
        // organization row.
        companyField.setText(company);

        // A literal note text of "null" is treated like a missing note, so the field is left empty
        // in both cases.
        if (note != null && !note.equals("null")) {
            noteField.setText(note);
        } else {
            noteField.setText("");
        }
        // With no photo Uri the placeholder is shown and the edit and remove labels are hidden;
        // otherwise the image is loaded straight from the Uri text.
        if (photoUri == null) {
            photoPlaceholder.setVisibility(View.VISIBLE);
            photoPlaceholder.setGravity(View.INVISIBLE);
            photoEditLabel.setVisibility(View.INVISIBLE);
            photoRemoveLabel.setVisibility(View.INVISIBLE);
        } else {
            photoView.setImageURI(Uri.parse(photoUri));
        }


        // Photo listener codes: 0 for the edit label, 2 for the placeholder, 3 for the remove
        // label.
        photoEditLabel.setOnClickListener(new EditContactClickListener(this, 0));
        photoPlaceholder.setOnClickListener(new EditContactClickListener(this, 2));
        photoRemoveLabel.setOnClickListener(new EditContactClickListener(this, 3));

        // The first event's date text gets code 4; the add-row buttons get codes 5 to 10 in the
        // order phone, email, address, event, website, relation.
        primaryEventLabel.setOnClickListener(new EditContactClickListener(this, 4));
        addPhoneRowButton.setOnClickListener(new EditContactClickListener(this, 5));
        addEmailRowButton.setOnClickListener(new EditContactClickListener(this, 6));
        addAddressRowButton.setOnClickListener(new EditContactClickListener(this, 7));
        addEventRowButton.setOnClickListener(new EditContactClickListener(this, 8));
        addWebsiteButton.setOnClickListener(new EditContactClickListener(this, 9));
        addRelationButton.setOnClickListener(new EditContactClickListener(this, 10));


        // The groups picker is a MultiActionClickListener built with the titles shown; its code 12
        // belongs to that class and is separate from the EditContactClickListener code 12 on
        // backButton.
        pickGroupsButton.setOnClickListener(new MultiActionClickListener(this, 12, groups));
        backButton.setOnClickListener(new EditContactClickListener(this, 12));
        saveButton.setOnClickListener(new EditContactClickListener(this, 13));
        photoView.setOnClickListener(new EditContactClickListener(this, 14));

    }

    /**
     * Handles request 50 only, and only when results are present: a grant of the first requested
     * permission starts saveContact, and a denial is only logged.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && requestCode == 50) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveContact();
            } else {
                Log.e("Permission", "Permission Denied");

            }
        }
    }

    /**
     * Looks a group up by exact title and returns the _ID of the first matching row, or -1 when no
     * group has that title or no cursor comes back. When several groups share a title, which one
     * is returned depends on the cursor order.
     */
    public static long getGroupId(ContentResolver resolver, String groupTitle) {
        Cursor cursor = resolver.query(ContactsContract.Groups.CONTENT_URI, new String[]{ContactsContract.Groups._ID}, ContactsContract.Groups.TITLE + "=?", new String[]{groupTitle}, null);
        long groupId = -1;

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                groupId = cursor.getLong(cursor.getColumnIndex(ContactsContract.Groups._ID));
            }
            cursor.close();
        }
        return groupId;
    }


    /**
     * Maps each title from both lists to getGroupId's result, querying each distinct title once; a
     * title present in both lists is looked up only on its first appearance, and titles with no
     * group map to -1.
     */
    public final HashMap<String, Long> buildGroupIdMap(ArrayList<String> deleteGroups, ArrayList<String> addGroups) {
        HashMap<String, Long> groupIdMap = new HashMap<>();

        for (String groupTitle : deleteGroups) {
            if (!groupIdMap.containsKey(groupTitle)) {
                long groupId = getGroupId(getContentResolver(), groupTitle);
                groupIdMap.put(groupTitle, groupId);
            }
        }

        for (String groupTitle : addGroups) {
            if (!groupIdMap.containsKey(groupTitle)) {
                long groupId = getGroupId(getContentResolver(), groupTitle);
                groupIdMap.put(groupTitle, groupId);
            }
        }

        return groupIdMap;
    }

    /**
     * Turns a label of titles joined by ", " into the _IDs of groups with those titles, using one
     * query with a placeholder per distinct title.
     */
    public final List<Integer> getGroupIds(String newGroups) {
        List<Integer> groupIds = new ArrayList();
        ContentResolver contentResolver = getContentResolver();
        Uri groupUri = ContactsContract.Groups.CONTENT_URI;
        String[] groupProjection = {ContactsContract.Groups._ID};
        String selection = ContactsContract.Groups.TITLE + " IN (";

        // Splitting uses the exact two-character separator, so a title that itself contains ", "
        // is treated as two titles.
        String[] groupTitles = newGroups.split(", ");

        // For example "Work, Gym, Work" splits into three titles, the LinkedHashSet keeps Work and
        // Gym, the duplicate is logged, and the selection becomes TITLE IN (?, ?) with those two
        // titles as arguments.
        Set<String> uniqueGroupTitles = new LinkedHashSet<>(Arrays.asList(groupTitles));
        if (uniqueGroupTitles.size() < groupTitles.length) {
            Log.e("Group", "Duplicate group titles found and removed.");
        }

        // one placeholder per title
        StringBuilder groupTitlesBuilder = new StringBuilder();
        for (String title : uniqueGroupTitles) {
            groupTitlesBuilder.append("?, ");
        }
        // Drops the trailing separator after the last placeholder; with no titles the builder is
        // empty and this step is skipped.
        if (groupTitlesBuilder.length() > 0) {
            groupTitlesBuilder.setLength(groupTitlesBuilder.length() - 2);
        }
        selection += groupTitlesBuilder.toString() + ")";
        String[] selectionArgs = uniqueGroupTitles.toArray(new String[0]);

        // Query the contentResolver to get group IDs
        Cursor cursor = contentResolver.query(
                groupUri,
                groupProjection,
                selection,
                selectionArgs,
                null);

        // Ids come back in the provider's order, not the order of the titles; a title shared by
        // several groups contributes one id per group, and a title with no group contributes
        // nothing.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    int groupIdIndex = cursor.getColumnIndex(ContactsContract.Groups._ID);
                    // The _ID is read with getInt, so ids are held as Integer values; saveContact
                    // compares two such lists with removeAll.
                    int groupId = cursor.getInt(groupIdIndex);
                    groupIds.add(groupId);
                }
            } finally {
                cursor.close();
            }
        }

        return groupIds;

    }

    /**
     * Returns the titles of the groups the contact belongs to, in membership-row order, with one
     * title query per membership. Unlike onCreate, the five listed system titles are not filtered
     * out, and memberships whose lookup finds no row or a null title are skipped.
     */
    public final ArrayList getGroupTitles(String contactId) {
        ArrayList<String> groupTitles = new ArrayList<>();
        Cursor cursor = getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID},
                ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                new String[]{contactId, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE},
                null);

        if (cursor != null) {
            while (cursor.moveToNext()) {
                long groupId = cursor.getLong(cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID));

                Cursor groupCursor = getContentResolver().query(
                        ContactsContract.Groups.CONTENT_URI,
                        new String[]{ContactsContract.Groups.TITLE},
                        ContactsContract.Groups._ID + "=?",
                        new String[]{String.valueOf(groupId)},
                        null);

                String groupTitle = null;
                if (groupCursor != null) {
                    if (groupCursor.moveToFirst()) {
                        groupTitle = groupCursor.getString(groupCursor.getColumnIndex(ContactsContract.Groups.TITLE));
                    }
                    groupCursor.close();
                }
                if (groupTitle != null) {
                    groupTitles.add(groupTitle);
                }
            }
            cursor.close();
        }
        return groupTitles;
    }

    /**
     * Returns the _ID of the first raw contact belonging to the contact, or -1 when none is found;
     * each insert in saveContact attaches its new data row to this raw contact.
     */
    public final long getRawContactId(String contactId) {
        long rawContactId = -1;

        Cursor cursor = getContentResolver().query(
                ContactsContract.RawContacts.CONTENT_URI,
                new String[]{ContactsContract.RawContacts._ID},
                ContactsContract.RawContacts.CONTACT_ID + "=?",
                new String[]{contactId},
                null);

        if (cursor != null && cursor.moveToFirst()) {
            rawContactId = cursor.getLong(cursor.getColumnIndex(ContactsContract.RawContacts._ID));
            cursor.close();
        }
        return rawContactId;
    }

    /**
     * Reports whether the contact's photo directory returns a row with a non-null PHOTO blob.
     * contactId must parse as a long; if it does not, the error is logged and false is returned,
     * and the finally closes any cursor either way.
     */
    public final boolean hasPhoto(String contactId) {
        boolean hasPhoto = false;
        Cursor cursor = null;

        try {
            Uri uri = ContactsContract.Contacts.CONTENT_URI;
            Uri contactUri = ContentUris.withAppendedId(uri, Long.parseLong(contactId));
            Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);

            cursor = getContentResolver().query(
                    photoUri,
                    null,
                    null,
                    null,
                    null
            );

            if (cursor != null && cursor.moveToFirst()) {
                int photoIndex = cursor.getColumnIndex(ContactsContract.Contacts.Photo.PHOTO);
                if (photoIndex != -1 && cursor.getBlob(photoIndex) != null) {
                    hasPhoto = true;
                }
            }
        } catch (NumberFormatException e) {
            Log.e("TAG", "Invalid contact ID: " + contactId);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return hasPhoto;
    }


    /**
     * True when the contact has at least one organization data row, whatever it holds; saveContact
     * uses this to choose between update and insert.
     */
    public final boolean hasOrganization(String contactId) {
        boolean hasOrg = false;
        Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                null,
                ContactsContract.Data.CONTACT_ID
                        + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                new String[]{contactId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                hasOrg = true;
            }
            cursor.close();
        }
        return hasOrg;
    }

    /**
     * Same test as hasOrganization, for note rows.
     */
    public final boolean hasNote(String contactId) {
        boolean hasNote = false;
        Cursor cursor = getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                null,
                ContactsContract.Data.CONTACT_ID
                        + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                new String[]{contactId, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                hasNote = true;
            }
            cursor.close();
        }
        return hasNote;
    }


    /**
     * Builds one list of provider operations from the form and applies it with applyBatch. The
     * order is organization, note, name, then phones, emails, addresses, events, relations and
     * websites, then photo, then group memberships. For each list kind, value i updates the stored
     * row recorded at position i, matched by its stored text, and values past the recorded count
     * are inserted; no data row is deleted except the photo.
     */
    public final void saveContact() {

        // Any exception while building or applying the operations, including a row missing an
        // expected view, shows its message in a toast and ends the method.
        try {
            String contactId = this.contactId;

            // Each where pair selects every data row of one mimetype for this contact, so an
            // update built from it changes all such rows at once.
            String whereName = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
            String[] whereNameParams = new String[]{contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};

            String whereOrganization = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
            String[] whereOrganizationParams = new String[]{contactId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};

            // Note.MIMETYPE names the same mimetype column as Data.MIMETYPE.
            String whereNote = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.CommonDataKinds.Note.MIMETYPE + " = ?";
            String[] whereNoteParams = new String[]{contactId, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE};

            String wherePhoto = ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?";
            String[] wherePhotoParams = new String[]{contactId, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE};

            String company = companyField.getText().toString();

            String note = noteField.getText().toString();
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();


            ContentProviderOperation ophoto;
            ContentProviderOperation opOrganization;
            ContentProviderOperation ope;

            // Organization.DATA1 is the company column. If the contact has two organization rows,
            // the update writes the same company text into both.
            if (hasOrganization(this.contactId)) {
                opOrganization = ContentProviderOperation.newUpdate(
                                ContactsContract.Data.CONTENT_URI)
                        .withSelection(whereOrganization, whereOrganizationParams)
                        .withValue(ContactsContract.CommonDataKinds.Organization.DATA1, company)
                        .build();
            } else {
                // On insert the new row is tied to getRawContactId's result, the first raw contact
                // found.
                long rawContactId = getRawContactId(this.contactId);
                opOrganization = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Organization.DATA1, company)
                        .build();
            }
            ops.add(opOrganization);

            // The note row is updated if any exists; a new note row is inserted with
            // IS_SUPER_PRIMARY set to 1.
            if (hasNote(this.contactId)) {
                ope = ContentProviderOperation.newUpdate(
                                ContactsContract.Data.CONTENT_URI)
                        .withSelection(whereNote, whereNoteParams)
                        .withValue(ContactsContract.CommonDataKinds.Note.DATA1, note)
                        .build();
            } else {
                long rawContactId = getRawContactId(this.contactId);
                ope = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                        .withValue(ContactsContract.Data.IS_SUPER_PRIMARY, 1)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Note.DATA1, note)
                        .build();
            }
            // By this point ops holds the organization and note operations, in that order.
            ops.add(ope);

// Name part
            if (firstName != null || middleName != null || lastName != null) {
                // A name part that the name settings hide was never put in its field, so its
                // stored value is kept unless something was typed there.
                boolean[] shown = preferences.getFieldSelection();
                // The name row is only updated, never inserted here, and only when one of the
                // three stored name parts is non-null; a contact with no structured name row gets
                // no name written. For example with the middle part hidden and its field empty,
                // MIDDLE_NAME is written back as the stored middleName.
                ContentProviderOperation nameUpdate = ContentProviderOperation.newUpdate(
                                ContactsContract.Data.CONTENT_URI)
                        .withSelection(whereName, whereNameParams)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, shown[0] || this.firstNameField.length() > 0 ? this.firstNameField.getText().toString() : firstName)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME, shown[1] || this.middleNameField.length() > 0 ? this.middleNameField.getText().toString() : middleName)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME, shown[2] || this.lastNameField.length() > 0 ? this.lastNameField.getText().toString() : lastName)
                        .build();
                ops.add(nameUpdate);
            }
// Primary Phone
            String primaryPhone = primaryPhoneField.getText().toString();
            // The label text is both mapped to a type code and stored as LABEL. For example
            // "Mobile" gives TYPE_MOBILE with LABEL "Mobile", while "Gym" gives TYPE_CUSTOM with
            // LABEL "Gym".
            int pp = phoneTypeCode(primaryPhoneTypeLabel.getText().toString());
            String pPhoneCustomLabel = primaryPhoneTypeLabel.getText().toString();

            // An emptied primary field adds nothing, which shifts every later value down one
            // position. For example stored [A, B] with the primary cleared and the row still
            // showing B gives phoneValues [B], so the update selects the row stored as A and
            // writes B into it, while the row stored as B is left unchanged.
            if (!primaryPhone.isEmpty()) {
                phoneValues.add(new LabeledValue(primaryPhone, pp, pPhoneCustomLabel));
            }

// collect the numbers from the rows of phoneContainer
            for (int i = 0; i < phoneContainer.getChildCount(); i++) {
                // After the primary value, the stored rows come in the same order as phoneNumbers'
                // later entries, since both were built in one loop in onCreate; rows added later
                // follow them.
                View view = phoneContainer.getChildAt(i);
                if (view instanceof ViewGroup) {
                    ViewGroup row = (ViewGroup) view;
                    EditText editText = row.findViewById(R.id.phoneNumberField);
                    TextView typeLabel = row.findViewById(R.id.phoneTypeLabel);

                    // Each row needs views with both ids; a missing one makes getText throw inside
                    // the try, so the save stops with a toast.
                    String number = editText.getText().toString();
                    int code = phoneTypeCode(typeLabel.getText().toString());
                    String customLabel = typeLabel.getText().toString();
                    if (!number.isEmpty()) {
                        phoneValues.add(new LabeledValue(number, code, customLabel));
                    }
                }
            }

// existing entries are updated by index, the rest are inserted
            for (int i = 0; i < phoneValues.size(); i++) {
                // While i is below the recorded count, the update selects the contact's phone row
                // whose NUMBER still equals the text recorded at i and rewrites number, type and
                // label; past it a new phone row is inserted. For example stored [A, B, C] with
                // collected [A2, B2] updates A and B and leaves C untouched.
                ContentProviderOperation phoneOp;
                // Because onCreate kept one row per digit string, a second stored number with the
                // same digits but different punctuation never appears in phoneNumbers and is never
                // selected here.
                if (phoneNumbers.size() > i) {
                    phoneOp = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                            .withSelection(ContactsContract.CommonDataKinds.Phone.NUMBER + " = ? AND " +
                                            ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?",
                                    new String[]{
                                            (String) phoneNumbers.get(i),
                                            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, contactId})
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneValues.get(i).getValue())
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, phoneValues.get(i).getType())
                            .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, phoneValues.get(i).getLabel())
                            .build();
                } else {
                    // getRawContactId is queried again for each inserted row.
                    long rawContactId = getRawContactId(this.contactId);

                    phoneOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                            .withValue(ContactsContract.CommonDataKinds.Phone.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phoneValues.get(i).getValue())
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, phoneValues.get(i).getType())
                            .withValue(ContactsContract.CommonDataKinds.Phone.LABEL, phoneValues.get(i).getLabel())
                            .build();
                }
                ops.add(phoneOp);
            }

// Primary Email

            String primaryEmail = primaryEmailField.getText().toString();
            // Emails follow the phone pattern: primary first, then rows, each label mapped by
            // emailTypeCode, which names only Home, Work and Other.
            int pe = emailTypeCode(primaryEmailTypeLabel.getText().toString());
            String pEmailCustomLabel = primaryEmailTypeLabel.getText().toString();

            if (!primaryEmail.isEmpty()) {
                emailValues.add(new LabeledValue(primaryEmail, pe, pEmailCustomLabel));
            }

// collect the emails from the rows of emailContainer
            for (int i = 0; i < emailContainer.getChildCount(); i++) {
                View view = emailContainer.getChildAt(i);
                if (view instanceof ViewGroup) {
                    ViewGroup row = (ViewGroup) view;
                    EditText editText = row.findViewById(R.id.emailAddressField);
                    TextView typeLabel = row.findViewById(R.id.emailTypeLabel);

                    String email = editText.getText().toString();
                    int code = emailTypeCode(typeLabel.getText().toString());
                    String label = typeLabel.getText().toString();

                    if (!email.isEmpty()) {
                        emailValues.add(new LabeledValue(email, code, label));
                    }
                }
            }

            for (int i = 0; i < emailValues.size(); i++) {
                ContentProviderOperation emailOp;
                // Email.DATA is the address column, so the row is selected by the address recorded
                // in onCreate. If the same address text is stored in two rows, onCreate recorded
                // it once and this update rewrites both rows.
                if (emailAddresses.size() > i) {
                    emailOp = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                            .withSelection(ContactsContract.CommonDataKinds.Email.DATA + " = ? AND " +
                                            ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?",
                                    new String[]{(String) emailAddresses.get(i), ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, contactId})
                            .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, emailValues.get(i).getValue())
                            .withValue(ContactsContract.CommonDataKinds.Email.TYPE, emailValues.get(i).getType())
                            .withValue(ContactsContract.CommonDataKinds.Email.LABEL, emailValues.get(i).getLabel())
                            .build();
                } else {
                    long rawContactId = getRawContactId(this.contactId);
                    emailOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Email.ADDRESS, emailValues.get(i).getValue())
                            .withValue(ContactsContract.CommonDataKinds.Email.TYPE, emailValues.get(i).getType())
                            .withValue(ContactsContract.CommonDataKinds.Email.LABEL, emailValues.get(i).getLabel())
                            .build();
                }
                ops.add(emailOp);
            }


            String primaryAddress = primaryAddressField.getText().toString();
            // Addresses follow the same pattern, with addressTypeCode for the type.
            int pa = addressTypeCode(primaryAddressTypeLabel.getText().toString());
            String pAddressCustomLabel = primaryAddressTypeLabel.getText().toString();

            if (!primaryAddress.isEmpty()) {
                addressValues.add(new LabeledValue(primaryAddress, pa, pAddressCustomLabel));
            }

// collect the addresses from the rows of addressContainer

            for (int i = 0; i < addressContainer.getChildCount(); i++) {
                View view = addressContainer.getChildAt(i);
                if (view instanceof ViewGroup) {
                    ViewGroup row = (ViewGroup) view;
                    EditText editText = row.findViewById(R.id.addressField);
                    TextView typeLabel = row.findViewById(R.id.addressTypeLabel);

                    String address = editText.getText().toString();
                    int code = addressTypeCode(typeLabel.getText().toString());
                    String customLabel = typeLabel.getText().toString();

                    if (!address.isEmpty()) {
                        addressValues.add(new LabeledValue(address, code, customLabel));
                    }
                }
            }

            for (int i = 0; i < addressValues.size(); i++) {
                ContentProviderOperation addressOp;
                // Event.DATA names the same data1 column that holds StructuredPostal's formatted
                // address, so the text recorded in addressIds selects the row, and the new text
                // goes to DATA1, that same column.
                if (addressIds.size() > i) {
                    addressOp = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                            .withSelection(ContactsContract.CommonDataKinds.Event.DATA + " = ? AND " +
                                            ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?",
                                    new String[]{
                                            (String) addressIds.get(i),
                                            ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, contactId})
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.DATA1, addressValues.get(i).getValue())
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, addressValues.get(i).getType())
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL, addressValues.get(i).getLabel())
                            .build();
                } else {
                    long rawContactId = getRawContactId(this.contactId);
                    addressOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.MIMETYPE,
                                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.DATA1, addressValues.get(i).getValue())
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.TYPE, addressValues.get(i).getType())
                            .withValue(ContactsContract.CommonDataKinds.StructuredPostal.LABEL, addressValues.get(i).getLabel())
                            .build();
                }
                ops.add(addressOp);
            }


// PRIMARY EVENT
            String primaryEvent = primaryEventLabel.getText().toString();
            // Events follow the same pattern, with the displayed date text as the value: stored
            // dates keep their stored text, while dates chosen in a picker arrive as dd/MM/yyyy.
            int pEvent = eventTypeCode(primaryEventTypeLabel.getText().toString());
            String customLabel = primaryEventTypeLabel.getText().toString();

            if (!primaryEvent.isEmpty()) {
                eventValues.add(new LabeledValue(primaryEvent, pEvent, customLabel));
            }

// Extra Event
            for (int i = 0; i < eventContainer.getChildCount(); i++) {
                View view = eventContainer.getChildAt(i);

                if (view instanceof ViewGroup) {
                    ViewGroup row = (ViewGroup) view;

                    TextView editText = row.findViewById(R.id.eventDateField);
                    TextView typeLabel = row.findViewById(R.id.eventTypeLabel);

                    String event = editText.getText().toString();
                    int a = eventTypeCode(typeLabel.getText().toString());
                    String customlabel = typeLabel.getText().toString();

                    if (!event.isEmpty()) {
                        eventValues.add(new LabeledValue(event, a, customlabel));
                    }
                }
            }

            for (int i = 0; i < eventValues.size(); i++) {
                ContentProviderOperation eventOp;
                // Rows are selected by the start date recorded in onCreate. Since events were
                // deduplicated by date, two stored events on the same date both match and both
                // receive the value at this position.
                if (eventIds.size() > i) {
                    eventOp = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                            .withSelection(ContactsContract.CommonDataKinds.Event.DATA + " = ? AND " +
                                            ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?",
                                    new String[]{
                                            (String) eventIds.get(i),
                                            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, contactId})
                            .withValue(ContactsContract.CommonDataKinds.Event.START_DATE, eventValues.get(i).getValue())
                            .withValue(ContactsContract.CommonDataKinds.Event.TYPE, eventValues.get(i).getType())
                            .withValue(ContactsContract.CommonDataKinds.Event.LABEL, eventValues.get(i).getLabel())
                            .build();
                } else {
                    long rawContactId = getRawContactId(this.contactId);
                    eventOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                            .withValue(ContactsContract.CommonDataKinds.Event.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Event.START_DATE, eventValues.get(i).getValue())
                            .withValue(ContactsContract.CommonDataKinds.Event.TYPE, eventValues.get(i).getType())
                            .withValue(ContactsContract.CommonDataKinds.Event.LABEL, eventValues.get(i).getLabel())
                            .build();
                }
                ops.add(eventOp);
            }

// PRIMARY RELATION

            String pRelation = primaryRelationField.getText().toString();
            // Relations follow the same pattern, with names as values and relationTypeCode for the
            // type.
            int pr = relationTypeCode(primaryRelationTypeLabel.getText().toString());
            String pRelationLabel = primaryRelationTypeLabel.getText().toString();

            if (!pRelation.isEmpty()) {
                relationValues.add(new LabeledValue(pRelation, pr, pRelationLabel));
            }

// Extra Relation
            for (int i = 0; i < relationContainer.getChildCount(); i++) {
                View view = relationContainer.getChildAt(i);

                if (view instanceof ViewGroup) {
                    ViewGroup row = (ViewGroup) view;

                    EditText editText = row.findViewById(R.id.relationCustomField);
                    TextView typeLabel = row.findViewById(R.id.relationTypeLabel);

                    String name = editText.getText().toString();
                    int b = relationTypeCode(typeLabel.getText().toString());
                    String customlabel = typeLabel.getText().toString();

                    if (!name.isEmpty()) {
                        relationValues.add(new LabeledValue(name, b, customlabel));
                    }
                }
            }

            for (int i = 0; i < relationValues.size(); i++) {
                ContentProviderOperation relationOp;
                // Relation.NAME and Relation.DATA both refer to data1, so the row selected by its
                // recorded name gets the new name in that same column.
                if (relationIds.size() > i) {
                    relationOp = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                            .withSelection(ContactsContract.CommonDataKinds.Relation.NAME + " = ? AND " +
                                            ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?",
                                    new String[]{
                                            (String) relationIds.get(i),
                                            ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE, contactId})
                            .withValue(ContactsContract.CommonDataKinds.Relation.DATA, relationValues.get(i).getValue())
                            .withValue(ContactsContract.CommonDataKinds.Relation.TYPE, relationValues.get(i).getType())
                            .withValue(ContactsContract.CommonDataKinds.Relation.LABEL, relationValues.get(i).getLabel())
                            .build();
                } else {
                    long rawContactId = getRawContactId(this.contactId);
                    relationOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                            .withValue(ContactsContract.CommonDataKinds.Relation.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Relation.DATA, relationValues.get(i).getValue())
                            .withValue(ContactsContract.CommonDataKinds.Relation.TYPE, relationValues.get(i).getType())
                            .withValue(ContactsContract.CommonDataKinds.Relation.LABEL, relationValues.get(i).getLabel())
                            .build();
                }
                ops.add(relationOp);
            }

// Primary Website

            String pWebsite = websiteField.getText().toString();
            // Websites are plain strings with no label; an empty primary field adds nothing and
            // shifts later values down, as with the other kinds.
            if (!pWebsite.isEmpty()) {
                websiteValues.add(pWebsite);
            }

// Extra Website
            for (int i = 0; i < websiteContainer.getChildCount(); i++) {
                View view = websiteContainer.getChildAt(i);

                if (view instanceof ViewGroup) {
                    ViewGroup row = (ViewGroup) view;
                    EditText editText = row.findViewById(R.id.websiteEditText);

                    String website = editText.getText().toString();

                    if (!website.isEmpty()) {
                        websiteValues.add(website);
                    }
                }
            }
            for (int i = 0; i < websiteValues.size(); i++) {
                ContentProviderOperation websiteOp;
                // Both update and insert write TYPE_OTHER, so an updated website row ends with
                // TYPE_OTHER whatever type it had.
                if (websiteIds.size() > i) {
                    websiteOp = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                            .withSelection(ContactsContract.CommonDataKinds.Website.DATA + " = ? AND " +
                                            ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = ?",
                                    new String[]{
                                            (String) websiteIds.get(i),
                                            ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE, contactId})
                            .withValue(ContactsContract.CommonDataKinds.Website.DATA, websiteValues.get(i))
                            .withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_OTHER)
                            .build();
                } else {
                    long rawContactId = getRawContactId(this.contactId);
                    websiteOp = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                            .withValue(ContactsContract.CommonDataKinds.Website.MIMETYPE,
                                    ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Website.DATA, websiteValues.get(i))
                            .withValue(ContactsContract.CommonDataKinds.Website.TYPE, ContactsContract.CommonDataKinds.Website.TYPE_OTHER)
                            .build();
                }
                ops.add(websiteOp);
            }

// PHOTO UPDATE

            if (sourceUri != null) {
                // sourceUri is set only by a successful crop. The image it points at is decoded
                // and re-encoded as JPEG; a null result from an IOException adds no photo
                // operation.
                byte[] photoBytes = uriToJpegBytes(getContentResolver(), sourceUri);
                if (photoBytes != null) {


                    // Update when the photo directory already returns a blob; otherwise insert a
                    // photo row on the first raw contact.
                    if (hasPhoto(this.contactId)) {
                        ophoto = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                                .withSelection(wherePhoto, wherePhotoParams)
                                .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photoBytes)
                                .build();
                    } else {
                        long rawContactId = getRawContactId(this.contactId);
                        ophoto = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                                .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photoBytes)
                                .build();
                    }
                    ops.add(ophoto);

                }

            } else if (photoUri == null) {
                // the photo was removed: remove the stored one
                ContentProviderOperation deletePhoto = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                        .withSelection(wherePhoto, wherePhotoParams)
                        .build();

                // Reached only when nothing was cropped and photoUri is null; when photoUri holds
                // text and nothing was cropped, no photo operation is added and the stored photo
                // stays.
                ops.add(deletePhoto);
            }


            // Turns the titles in groupsLabel into group ids. For example a label "Work, Gym" with
            // current memberships My Contacts and Work gives the ids of Work and Gym minus those
            // of My Contacts and Work, leaving Gym. No membership is deleted here.
            List<Integer> addList = getGroupIds(groupsLabel.getText().toString());
            // The groups picker already wrote the memberships it shows, so those are not added again.
            addList.removeAll(getGroupIds(String.join(", ", (List<String>) getGroupTitles(this.contactId))));

            for (Integer groupId : addList) {
                // An id of 0 is skipped with a log line; getGroupIds returns only ids read from
                // the provider.
                if (groupId != 0) {
                    long rawContactId = getRawContactId(this.contactId);
                    ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId)
                            .build());
                } else {
                    Log.e("Add Contact", "Group not found, skipping...");
                }
            }
            if (!ops.isEmpty()) {
                // applyBatch runs the operations in list order under the contacts authority; a
                // failure throws into the catch.
                getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            } else {
                Toast.makeText(this, "No changes to update", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
            // MainActivity is started once the batch succeeded.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

    }

    /**
     * Decodes the full image at imageUri and re-encodes it as JPEG at quality 100, returning the
     * bytes, or null when decoding throws an IOException. In saveContact the input is already the
     * crop screen's 80-quality JPEG, so these bytes are a second encoding of it.
     */
    public static byte[] uriToJpegBytes(ContentResolver resolver, Uri imageUri) {
        Bitmap bitmap = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(resolver, imageUri); // Convert URI to Bitmap
            byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);  // Compress Bitmap to JPEG
            return byteArrayOutputStream.toByteArray(); // Convert to byte array
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("TAG", "imageUriToBytes: " + e.getMessage());
            return null;
        } finally {
            // Closing a ByteArrayOutputStream has no effect on its buffer; the bytes were already
            // copied out by toByteArray.
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Maps English type names to phone type codes by exact, case-sensitive match; any other text,
     * including getTypeLabel output in another language, maps to TYPE_CUSTOM, and the caller
     * stores the text itself as LABEL. A null argument makes the String switch throw a
     * NullPointerException.
     */
    public static int phoneTypeCode(String type) {

        switch (type) {
            case "Home":
                return ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
            case "Mobile":
                return ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
            case "Work":
                return ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
            case "Work Fax":
                return ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK;
            case "Home Fax":
                return ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME;
            case "Pager":
                return ContactsContract.CommonDataKinds.Phone.TYPE_PAGER;
            case "Other":
                return ContactsContract.CommonDataKinds.Phone.TYPE_OTHER;
            case "Main":
                return ContactsContract.CommonDataKinds.Phone.TYPE_MAIN;
            default:
                return ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM;
        }
    }

    /**
     * Same mapping for email, with Home, Work and Other as the named types.
     */
    public static int emailTypeCode(String type) {
        switch (type) {
            case "Home":
                return ContactsContract.CommonDataKinds.Email.TYPE_HOME;
            case "Work":
                return ContactsContract.CommonDataKinds.Email.TYPE_WORK;
            case "Other":
                return ContactsContract.CommonDataKinds.Email.TYPE_OTHER;
            default:
                return ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM;
        }
    }

    /**
     * Same mapping for postal addresses, with Home, Work and Other as the named types.
     */
    public static int addressTypeCode(String type) {
        switch (type) {
            case "Home":
                return ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME;
            case "Work":
                return ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK;
            case "Other":
                return ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER;
            default:
                return ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM;
        }
    }

    /**
     * Same mapping for events. Other maps to TYPE_OTHER, a type the event query in onCreate does
     * not load.
     */
    public static int eventTypeCode(String type) {
        switch (type) {
            case "Anniversary":
                return ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY;
            case "Other":
                return ContactsContract.CommonDataKinds.Event.TYPE_OTHER;
            case "Birthday":
                return ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY;
            default:
                return ContactsContract.CommonDataKinds.Event.TYPE_CUSTOM;
        }
    }

    /**
     * Same mapping for the fourteen relation names listed; "Referred by" is matched with a
     * lowercase b.
     */
    public static int relationTypeCode(String type) {
        switch (type) {
            case "Assistant":
                return ContactsContract.CommonDataKinds.Relation.TYPE_ASSISTANT;
            case "Brother":
                return ContactsContract.CommonDataKinds.Relation.TYPE_BROTHER;
            case "Child":
                return ContactsContract.CommonDataKinds.Relation.TYPE_CHILD;
            case "Domestic Partner":
                return ContactsContract.CommonDataKinds.Relation.TYPE_DOMESTIC_PARTNER;
            case "Father":
                return ContactsContract.CommonDataKinds.Relation.TYPE_FATHER;
            case "Friend":
                return ContactsContract.CommonDataKinds.Relation.TYPE_FRIEND;
            case "Manager":
                return ContactsContract.CommonDataKinds.Relation.TYPE_MANAGER;
            case "Mother":
                return ContactsContract.CommonDataKinds.Relation.TYPE_MOTHER;
            case "Parent":
                return ContactsContract.CommonDataKinds.Relation.TYPE_PARENT;
            case "Partner":
                return ContactsContract.CommonDataKinds.Relation.TYPE_PARTNER;
            case "Referred by":
                return ContactsContract.CommonDataKinds.Relation.TYPE_REFERRED_BY;
            case "Relative":
                return ContactsContract.CommonDataKinds.Relation.TYPE_RELATIVE;
            case "Sister":
                return ContactsContract.CommonDataKinds.Relation.TYPE_SISTER;
            case "Spouse":
                return ContactsContract.CommonDataKinds.Relation.TYPE_SPOUSE;

            default:
                return ContactsContract.CommonDataKinds.Relation.TYPE_CUSTOM;

        }
    }


    /**
     * Clears the bundle after the superclass has filled it, so nothing is kept across recreation:
     * typed edits, added rows and view hierarchy state are dropped, and onCreate reloads the
     * contact from the provider and the intent extras.
     */
    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

    /**
     * Two-step photo flow: an image picked under request 100 is sent to the crop screen under
     * request 15, and a cropped result is shown and stored in photoUri, croppedUri and sourceUri
     * for saveContact.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // This sourceUri is a local that shadows the field; only the crop result assigns the
            // field.
            Uri sourceUri = data.getData();
            if (sourceUri != null) {
                // The timestamp gives each crop its own file name in the cache directory.
                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped_image_" + System.currentTimeMillis() + ".jpg"));
                // square crop, at most 1080x1080
                UCrop.Options options = new UCrop.Options();
                // The crop screen writes its output to destinationUri as JPEG at quality 80 and
                // shows a grid while cropping.
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                options.setCompressionQuality(80);
                options.setShowCropGrid(true);
                options.setToolbarTitle("Crop Image");
                Intent intent = UCrop.of(sourceUri, destinationUri).withAspectRatio(1.0F, 1.0F)
                        .withMaxResultSize(1080, 1080).withOptions(options).getIntent(this);
                startActivityForResult(intent, 15);

            } else {
                Toast.makeText(this, "Unable to load image", Toast.LENGTH_SHORT).show();
            }

        }else if (requestCode == 15) {
            if (resultCode == RESULT_OK && data != null) {
                // This extra key is the one under which the crop library returns the Uri of the
                // file it wrote.
                croppedUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (croppedUri != null) {
                    photoView.setImageURI(croppedUri);
                    // Setting photoUri to the Uri text keeps saveContact's delete branch from
                    // running.
                    photoUri = String.valueOf(croppedUri);
                    sourceUri = croppedUri;

                } else {
                    Toast.makeText(this, "Failed to get cropped image", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == 96) {
                // 96 is UCrop.RESULT_ERROR; the crop error is only logged and the form keeps its
                // previous photo.
                final Throwable cropError = (Throwable) data.getSerializableExtra("com.yalantis.ucrop.Error");
                Log.e("UserImage", "onActivityResult: ", cropError);
            }
        }
    }

    /**
     * Opens the system image picker through a chooser for the given activity; the result returns
     * to its onActivityResult as request 100. MyApplication.showAds is cleared before the picker
     * opens.
     */
    public static void openImagePicker(EditContactActivity editContactActivity) {
        MyApplication.showAds = false;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooser = Intent.createChooser(intent, "Select Image");
        editContactActivity.startActivityForResult(chooser, 100);
    }
}
