/*
 * Shows the details screen for one contact. It reads the contact id and basic fields from the
 * launching intent, then queries the Contacts provider one section at a time (phones, e-mails,
 * postal addresses, events, websites, group memberships, relations) and fills fixed card views
 * plus inflated extra rows. A boolean array from the saved preferences decides which sections are
 * loaded or hidden; phones are loaded either way, only with different click codes. Each
 * multi-valued section follows one pattern: a HashSet removes duplicates, the first distinct value
 * fills the fixed row, later values become inflated rows in a container, and dividers are toggled
 * from the count. Static helpers start call, e-mail, map and SMS intents, and onBackPressed drives
 * a shared countdown that decides when an interstitial ad is shown.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import permissions.PermissionRequester;

import app.contact.ui.LocalizedBaseActivity;
import app.contact.ui.AppSettingsListener;
import app.contact.ui.ContactInfoClickListener;
import app.contact.ui.ContactActionClick;


import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.NativeAdHelper;


import java.util.HashSet;

import mycontact.phonebook.contact.call.contact.MyApplication;
import mycontact.phonebook.contact.call.contact.R;
import androidx.appcompat.app.AlertDialog;
import android.content.ActivityNotFoundException;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

/**
 * One instance serves one contact, identified by the "id" intent extra. All section state lives in
 * public fields, and onCreate fills it in a fixed top-to-bottom order.
 */
public class ContactInfoActivity extends LocalizedBaseActivity {

    public static final int defaultIndex = 0;

    /**
     * Tappable action rows, each wired to a ContactInfoClickListener with its own code at the end
     * of onCreate. Each field is paired with the view id it is bound to in onCreate, whatever its
     * name suggests.
     */
    public RelativeLayout phoneActionRow, emailActionRow, videoCallRow, emailSection, addressSection;
    /**
     * Each divider is shown only when its section ends up with more than one distinct value. All
     * of them are set after their section's cursor has been read.
     */
    public View phoneDivider, emailDivider, addressDivider, eventDivider, websiteDivider, relationDivider;

    public ImageView moreOptionsButton;

    public TextView emailLabel, addressLabel;

    public TextView relationView, relationLabel; //relation
    public LinearLayout relationContainer;
    public LinearLayout emailContainer, addressContainer, websiteContainer, eventContainer;
    public LinearLayout relationRow, groupsRow;
    public LinearLayout noteRow, websiteRow;
    /**
     * Dedup sets. Each one is rebuilt empty in its section of onCreate, and its size afterwards is
     * the count of distinct values shown on screen.
     */
    public HashSet emailAddresses, postalAddresses, websites;
    public HashSet<String> groupNames, relationNames; //relation
    public LinearLayout eventRow, emailRow;

    public ImageView photoView, backButton;
    public String photoUri;
    /**
     * Raw contact id string from the intent. It is the selection argument of every provider query
     * below, so a missing extra makes every section come back empty.
     */
    public String contactId;
    public HashSet eventDates;
    public TextView nameView, phoneView, emailView, eventView, phoneLabel;
    public String firstName, middleName, surname;
    public String name, number;

    public String starredFlag;
    public String company, note;
    /**
     * Holds digit-only keys produced by normalizeNumber, not the displayed numbers. This lets "+1
     * 555-0100" and "15550100" count as one entry.
     */
    public HashSet phoneNumbers;
    public LinearLayout companyRow;
    public TextView companyView;
    public LinearLayout phoneContainer;
    public LayoutInflater layoutInflater;
    public LinearLayout phoneRow, addressRow;
    public TextView addressView, eventLabel, groupsView, noteView, websiteView;

    /**
     * The argument 1 is passed unchanged to LocalizedBaseActivity.
     */
    public ContactInfoActivity() {
        super(1);
    }

    // Digits of the number, falling back to the normalized number when the number is empty
    public static String normalizeNumber(String normalizedNumber, String number) {
        // Only digits are kept, so "+1 (555) 010-2000" becomes "15550102000". The normalized
        // number is used only when the raw number is null or empty. When both are null the result
        // is "", so all such rows collapse into one dedup key.
        if (number != null && !number.isEmpty()) {
            return number.replaceAll("[^0-9]", "");
        }
        return normalizedNumber != null ? normalizedNumber.replaceAll("[^0-9]", "") : "";
    }

    /**
     * Places a call immediately when CALL_PHONE is granted (0 is PERMISSION_GRANTED). Otherwise it
     * sends the user to settings or asks for the permission, depending on the earlier request
     * history.
     */
    public static void dialPhone(ContactInfoActivity activity, String number) {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") == 0) {
            Intent intent = new Intent("android.intent.action.CALL");
            intent.setData(Uri.parse("tel:" + number));
            activity.startActivity(intent);
        } else if (PermissionRequester.wasRequested(activity, "android.permission.CALL_PHONE") && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CALL_PHONE")) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("Permission Required");
            dialog.setMessage("Phone call permission is needed to make calls. Please enable it in Settings.");
            dialog.setPositiveButton("Settings", new AppSettingsListener(activity, 0));
            dialog.setNegativeButton("Cancel", null);
            dialog.show();
        } else {
            // This covers a first request and a request after a rationale. The result arrives with
            // request code 101 in whichever callback the base class or PermissionRequester routes
            // it to.
            PermissionRequester.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 101);
        }
    }

    /**
     * SENDTO with a mailto URI limits the chooser to e-mail apps. When no such app is installed,
     * the ActivityNotFoundException is caught and turned into a toast instead of a crash.
     */
    public static void composeEmail(ContactInfoActivity activity, String emailAddress) {
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:" + emailAddress));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open " + emailAddress, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uri.encode escapes spaces and punctuation, so "12 Main St, Pune" becomes a single query
     * parameter. Unlike composeEmail, this start is not wrapped in a try block.
     */
    public static void openMap(ContactInfoActivity activity, String address) {
        String mapUrl = "http://maps.google.co.in/maps?q=" + Uri.encode(address);
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(mapUrl)));
    }

    /**
     * An ACTION_VIEW intent with an "sms:" URI opens a messaging app addressed to the number,
     * without sending anything.
     */
    public static void sendSms(ContactInfoActivity activity, String number) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("sms:" + number));
        activity.startActivity(intent);
    }

    /**
     * super.onBackPressed() runs first, so the screen is already finishing when the ad is shown
     * over it. The ad logic runs only when the network is up and MainActivity holds a loaded
     * interstitial.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (NativeAdHelper.isNetworkConnected(this) && MainActivity.interstitialAd != null) {
            if (MyApplication.adsEnabled) {
                // MyApplication.startCount is a shared countdown. At 2 the ad is shown and the
                // count drops to 1, at 1 it drops to 0, and at 0 it resets to 2 without an ad.
                // Starting from 2, the presses go ad, none, none, ad, and so on.
                if (String.valueOf(MyApplication.startCount).equals("2")) {
                    if (MainActivity.interstitialAd == null) {
                        return;
                    }
                    MainActivity.interstitialAd.show(this);
                    MyApplication.startCount = MyApplication.startCount - 1;
                } else if (String.valueOf(MyApplication.startCount).equals("0")) {
                    MyApplication.startCount = Integer.parseInt("2");
                } else {
                    MyApplication.startCount = MyApplication.startCount - 1;
                }
            } else {
                // When ads are disabled, this press only re-enables them, so the countdown resumes
                // on the next qualifying press.
                MyApplication.adsEnabled = true;
            }
        }
    }

    /**
     * Binds all views, reads the intent extras, then loads each section in order: name, company,
     * phones, e-mails, addresses, events, notes, websites, groups, relations, photo, and finally
     * the click listeners. layoutInflater is first set in the phone section, which runs in both
     * branches. The website section reuses it without creating its own, so it must stay after the
     * phone code.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);

        View mainLayout = findViewById(R.id.mainLayout);
        ComponentDispatcher insetsListener = new ComponentDispatcher(2);
        // The listener receives insets for the root layout; the code 2 selects its behaviour
        // inside ComponentDispatcher.
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, insetsListener);
        // Hands the ad placeholder, template and shimmer views to NativeAdHelper, which handles
        // loading and display.
        NativeAdHelper.loadAndShowNativeAdAlt(this,
                findViewById(R.id.adplaceholder),
                findViewById(R.id.nativeAdTemplateView),
                findViewById(R.id.shimmerViewContainer));
        photoView = findViewById(R.id.imgUser);
        phoneRow = findViewById(R.id.phoneNumberInfoRow);
        companyRow = findViewById(R.id.companyInfoRow);
        emailRow = findViewById(R.id.llEmaillayout);
        addressRow = findViewById(R.id.llAddresslayout);
        eventRow = findViewById(R.id.llEventlayout);
        noteRow = findViewById(R.id.llNoteslayout);
        groupsRow = findViewById(R.id.llGroupslayout);
        websiteRow = findViewById(R.id.llWebsitelayout);
        relationRow = findViewById(R.id.llrelationlayout); //relation

        //data containers
        phoneContainer = findViewById(R.id.phoneNumbersContainer);
        emailContainer = findViewById(R.id.emailsContainer);
        addressContainer = findViewById(R.id.addressesContainer);
        websiteContainer = findViewById(R.id.websiteContainer);
        relationContainer = findViewById(R.id.relationContainer); //relation
        eventContainer = findViewById(R.id.datesContainer);


        //card texts
        nameView = findViewById(R.id.nameInfoTextView);
        phoneView = findViewById(R.id.phoneNumberInfoTextView);
        emailView = findViewById(R.id.txtEmail);
        // Selected state is needed for marquee-style scrolling of long single-line text in these
        // views.
        phoneView.setSelected(true);
        emailView.setSelected(true);
        phoneLabel = findViewById(R.id.txtPhoneNumberLabel);
        companyView = findViewById(R.id.companyInfoTextView);
        backButton = findViewById(R.id.callImage);
        addressView = findViewById(R.id.txtAddress);

        eventView = findViewById(R.id.txtDate);
        groupsView = findViewById(R.id.txtGroupsinfo);
        noteView = findViewById(R.id.txtNotes);
        websiteView = findViewById(R.id.txtWebsiteinfo);
        moreOptionsButton = findViewById(R.id.imgMap);
        relationView = findViewById(R.id.txtRelation); //relation
        relationLabel = findViewById(R.id.txtrelationLabel); //relation

        emailLabel = findViewById(R.id.txtEmailLabel);
        addressLabel = findViewById(R.id.txtAddressLabel);
        eventLabel = findViewById(R.id.txtDateLabel);

//set item click
        phoneActionRow = findViewById(R.id.llPhoneRow);
        emailActionRow = findViewById(R.id.llEmailRow);
        videoCallRow = findViewById(R.id.llMessageRow);
        emailSection = findViewById(R.id.phoneActionRow);
        addressSection = findViewById(R.id.emailActionRow);

        //dividers initialization
        phoneDivider = findViewById(R.id.divider);
        emailDivider = findViewById(R.id.divider2);
        addressDivider = findViewById(R.id.divider3);
        eventDivider = findViewById(R.id.divider4);
        websiteDivider = findViewById(R.id.divider5);
        relationDivider = findViewById(R.id.divider6);

        // Every value below is a plain string extra and may be null when the sender omitted it.
        // Later code checks these values for null before use, except contactId, which goes
        // straight into the queries.
        contactId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        firstName = getIntent().getStringExtra("firstname");
        middleName = getIntent().getStringExtra("middlename");
        surname = getIntent().getStringExtra("surname");
        number = getIntent().getStringExtra("number");
        getIntent().getStringExtra("type");
        photoUri = getIntent().getStringExtra("photouri");
        company = getIntent().getStringExtra("company");
        note = getIntent().getStringExtra("note");


        // Get saved display settings for each contact field
        boolean[] nameDisplaySettings = preferences.getFieldSelection();
        // The preference array must hold at least 12 entries, because indexes 0 to 11 are read
        // directly. A shorter array throws ArrayIndexOutOfBoundsException here.
        boolean showFirstName = nameDisplaySettings[0];   // first name
        boolean showMiddleName = nameDisplaySettings[1];  // middle name
        boolean showSurname = nameDisplaySettings[2];     // surname
        boolean showCompany = nameDisplaySettings[3];
        boolean showPhone = nameDisplaySettings[4];
        boolean showEmail = nameDisplaySettings[5];
        boolean showAddress = nameDisplaySettings[6];
        boolean showBirthdayEvent = nameDisplaySettings[7];
        boolean showNotes = nameDisplaySettings[8];
        boolean showWebsite = nameDisplaySettings[9];
        boolean showGroups = nameDisplaySettings[10];
        boolean showRelation = nameDisplaySettings[11];

// Build the name according to selected settings
        StringBuilder nameDisplayBuilder = new StringBuilder();
        // Each enabled, non-blank part is appended with a trailing space, and the result is
        // trimmed. Example: first "Ann", middle hidden, surname "Lee" gives "Ann Lee ", which
        // becomes "Ann Lee".
        if (showFirstName && firstName != null && !firstName.trim().isEmpty()) {
            nameDisplayBuilder.append(firstName).append(" ");
        }
        if (showMiddleName && middleName != null && !middleName.trim().isEmpty()) {
            nameDisplayBuilder.append(middleName).append(" ");
        }
        if (showSurname && surname != null && !surname.trim().isEmpty()) {
            nameDisplayBuilder.append(surname).append(" ");
        }

// Trim extra spaces
        String finalDisplayName = nameDisplayBuilder.toString().trim();

// aur usko TextView mein set karen
// Default fallback
        if (!finalDisplayName.isEmpty()) {
            // Fallback order when the built name is empty: the full "name" extra, then the number
            // extra, then the fixed text "Unknown name". If every name part is hidden in settings,
            // the full name is always used.
            nameView.setText(finalDisplayName);
        } else if (name != null && !name.trim().isEmpty()) {
            nameView.setText(name);
        } else if (number != null && !number.trim().isEmpty()) {
            nameView.setText(number);
        } else {
            nameView.setText("Unknown name");
        }


        // company display name
        if (showCompany && company != null && !company.isEmpty()) {
            // The company row is hidden both when the setting is off and when the extra is null or
            // empty, so no blank row is left.
            companyView.setText(company);

        } else {
            companyRow.setVisibility(View.GONE);
        }

        // The two branches run the same phone loading; they differ only in the codes given to
        // ContactActionClick (0 and 1 here, 2 and 3 below). The phone row is never hidden, even
        // when the setting is off.
        if (showPhone) {


            // ()()()starting phone data loading
            layoutInflater = LayoutInflater.from(this);
            phoneNumbers = new HashSet<>();
            // A null projection returns every column, so the getColumnIndex lookups below can find
            // NUMBER, NORMALIZED_NUMBER, TYPE and LABEL.
            Cursor phoneCursor = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId},
                    null
            );

            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {
                    // NORMALIZED_NUMBER can be null for numbers the provider could not parse.
                    // normalizeNumber reads it only when NUMBER is empty.
                    String fetchedNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String normalizedNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
                    int labelType = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    String labelName;

                    // A custom type carries its text in LABEL. Other types get their localized
                    // name from getTypeLabel, with "" as the fallback for the custom label
                    // argument.
                    if (labelType == ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM) {
                        labelName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));
                    } else {
                        labelName = ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(), labelType, "").toString();
                    }

                    // Normalize & clean the phone number
                    String cleanNumber = normalizeNumber(normalizedNumber, fetchedNumber);

                    // Dedup is on the digit key, while the displayed text stays the raw number.
                    // For two rows "555-0100" and "5550100", only the first is shown.
                    if (!phoneNumbers.contains(cleanNumber)) {


                        // The first distinct number goes into the fixed card row, and its click
                        // handler gets the raw number. This works because the set is still empty
                        // at that point.
                        if (phoneNumbers.isEmpty()) {
                            phoneView.setText(fetchedNumber);
                            phoneLabel.setText(labelName);
                            phoneRow.setOnClickListener(new ContactActionClick(this, fetchedNumber, 0));
                        } else {
                            // Inflate row
                            View newRow = layoutInflater.inflate(R.layout.contact_info, phoneContainer, false);
                            // Numbers after the first are inflated from contact_info with
                            // attachToRoot false, then added explicitly so the container's layout
                            // params are applied.
                            TextView txtPhoneNumber = newRow.findViewById(R.id.phoneRowNumber);
                            TextView rowLabelText = newRow.findViewById(R.id.phoneRowLabel);
                            LinearLayout phoneMessageRow = newRow.findViewById(R.id.callActionLayout);

                            txtPhoneNumber.setText(fetchedNumber);
                            rowLabelText.setSelected(true);
                            rowLabelText.setText(labelName);

                            phoneMessageRow.setOnClickListener(new ContactActionClick(this, fetchedNumber, 1));
                            phoneContainer.addView(newRow);
                        }

                        // The add comes after the isEmpty check, so the first distinct number, not
                        // the first cursor row, fills the main card.
                        phoneNumbers.add(cleanNumber);
                    }
                }

                // The cursor is closed only after a normal loop. An exception thrown inside the
                // loop would skip the close.
                phoneCursor.close();


                // The later size check decides the final divider state. With 1 distinct number the
                // divider is GONE; with 2 or more it is VISIBLE.
                boolean hasMainPhone = !phoneNumbers.isEmpty() && phoneView.getText() != null && !phoneView.getText().toString().isEmpty();
                boolean hasExtraPhones = phoneContainer.getChildCount() > 0 && phoneContainer.getChildCount() > 1;

                if (hasMainPhone && hasExtraPhones) {
                    phoneDivider.setVisibility(View.VISIBLE);
                } else {
                    phoneDivider.setVisibility(View.GONE);
                }

                if (phoneNumbers.size() > 1) {
                    phoneDivider.setVisibility(View.VISIBLE);
                } else {
                    phoneDivider.setVisibility(View.GONE);
                }
                // Only the last inflated row loses its bottomDivider, so the list does not end
                // with a line. Each inflated layout must contain a view with id bottomDivider or
                // this call throws.
                if (phoneContainer.getChildCount() > 0) {
                    View lastRow = phoneContainer.getChildAt(phoneContainer.getChildCount() - 1);
                    lastRow.findViewById(R.id.bottomDivider).setVisibility(View.GONE);
                }
            }
            // ()()()ending phone data loading

        } else {

            // ()()()starting phone data loading
            layoutInflater = LayoutInflater.from(this);
            // Same loading as the branch above. Only the action codes passed to ContactActionClick
            // differ: 2 for the main row and 3 for extra rows.
            phoneNumbers = new HashSet<>();
            Cursor phoneCursor = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                    new String[]{contactId},
                    null
            );

            if (phoneCursor != null) {
                while (phoneCursor.moveToNext()) {
                    String fetchedNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String normalizedNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
                    int labelType = phoneCursor.getInt(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                    String labelName;

                    if (labelType == ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM) {
                        labelName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LABEL));
                    } else {
                        labelName = ContactsContract.CommonDataKinds.Phone.getTypeLabel(getResources(), labelType, "").toString();
                    }

                    // Normalize & clean the phone number
                    String cleanNumber = normalizeNumber(normalizedNumber, fetchedNumber);

                    if (!phoneNumbers.contains(cleanNumber)) {


                        if (phoneNumbers.isEmpty()) {
                            phoneView.setText(fetchedNumber);
                            phoneLabel.setText(labelName);
                            // Code 2 marks the main-row action for this branch; what it triggers
                            // is decided inside ContactActionClick.
                            phoneRow.setOnClickListener(new ContactActionClick(this, fetchedNumber, 2));
                        } else {
                            // Inflate row
                            View newRow = layoutInflater.inflate(R.layout.contact_info, phoneContainer, false);
                            TextView txtPhoneNumber = newRow.findViewById(R.id.phoneRowNumber);
                            TextView rowLabelText = newRow.findViewById(R.id.phoneRowLabel);
                            LinearLayout phoneMessageRow = newRow.findViewById(R.id.callActionLayout);

                            txtPhoneNumber.setText(fetchedNumber);
                            rowLabelText.setSelected(true);
                            rowLabelText.setText(labelName);

                            // Code 3 is given to the extra rows in this branch.
                            phoneMessageRow.setOnClickListener(new ContactActionClick(this, fetchedNumber, 3));
                            phoneContainer.addView(newRow);
                        }

                        phoneNumbers.add(cleanNumber);
                    }
                }

                phoneCursor.close();


                // The same divider rule as above: after both checks it is visible only when more
                // than one distinct number was kept.
                boolean hasMainPhone = !phoneNumbers.isEmpty() && phoneView.getText() != null && !phoneView.getText().toString().isEmpty();
                boolean hasExtraPhones = phoneContainer.getChildCount() > 0 && phoneContainer.getChildCount() > 1;

                if (hasMainPhone && hasExtraPhones) {
                    phoneDivider.setVisibility(View.VISIBLE);
                } else {
                    phoneDivider.setVisibility(View.GONE);
                }

                if (phoneNumbers.size() > 1) {
                    phoneDivider.setVisibility(View.VISIBLE);
                } else {
                    phoneDivider.setVisibility(View.GONE);
                }
                if (phoneContainer.getChildCount() > 0) {
                    View lastRow = phoneContainer.getChildAt(phoneContainer.getChildCount() - 1);
                    lastRow.findViewById(R.id.bottomDivider).setVisibility(View.GONE);
                }
            }
            // ()()()ending phone data loading

        }
        if (showEmail) {
            //() emails element ----starting---

            layoutInflater = LayoutInflater.from(this);
            // The inflater is recreated here, even though the phone section has already set it.
            emailAddresses = new HashSet<>();
            Cursor emailCursor = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                    new String[]{contactId},
                    null
            );

            if (emailCursor != null) {
                while (emailCursor.moveToNext()) {
                    String emailAddress = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                    int labelType = emailCursor.getInt(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                    String actualType = "";

                    if (labelType == ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM) {
                        actualType = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.LABEL));
                    } else {
                        actualType = ContactsContract.CommonDataKinds.Email.getTypeLabel(getResources(), labelType, "").toString();
                    }


                    // An address that is null passes this check once and is stored in the set, so
                    // a second null address is skipped.
                    if (!emailAddresses.contains(emailAddress)) {
                        if (emailAddresses.isEmpty()) {
                            emailView.setText(emailAddress);
                            emailLabel.setText(actualType);
                            emailRow.setOnClickListener(new ContactActionClick(this, emailAddress, 4));
                        } else {
                            // This local View shadows the emailRow field inside this block only;
                            // the field keeps pointing at the fixed card row that is hidden below.
                            View emailRow = layoutInflater.inflate(R.layout.item_email_info, emailContainer, false);
                            TextView txtEmail = emailRow.findViewById(R.id.txtEmail);
                            TextView txtEmailLabel = emailRow.findViewById(R.id.txtEmailLabel);
                            LinearLayout emailActionLayout = emailRow.findViewById(R.id.emailActionLayout);

                            txtEmail.setText(emailAddress);
                            txtEmail.setSelected(true);
                            txtEmailLabel.setText(actualType);

                            emailActionLayout.setOnClickListener(new ContactActionClick(this, emailAddress, 5));
                            emailContainer.addView(emailRow);
                        }

                        // Click codes 4 and 5 separate the main e-mail row from the inflated ones.
                        emailAddresses.add(emailAddress);
                    }
                }
                emailCursor.close();

                // The later size check again decides the final state: the divider shows only for
                // two or more distinct addresses.
                boolean hasMainEmail = !emailAddresses.isEmpty() && emailView.getText() != null && !emailView.getText().toString().isEmpty();
                boolean hasExtraEmails = emailContainer.getChildCount() > 0 && emailContainer.getChildCount() > 1;

                if (hasMainEmail && hasExtraEmails) {
                    emailDivider.setVisibility(View.VISIBLE);
                } else {
                    emailDivider.setVisibility(View.GONE);
                }

                if (emailAddresses.size() > 1) {
                    emailDivider.setVisibility(View.VISIBLE);
                } else {
                    emailDivider.setVisibility(View.GONE);
                }
                if (emailContainer.getChildCount() > 0) {
                    View lastRow = emailContainer.getChildAt(emailContainer.getChildCount() - 1);
                    lastRow.findViewById(R.id.bottomDivider).setVisibility(View.GONE);
                }
            }
            // If still empty, hide email layout
            if (emailAddresses.isEmpty()) {
                // Both the card row and emailSection are hidden together when no address survived,
                // covering a null cursor as well as an empty result.
                emailRow.setVisibility(View.GONE);
                emailSection.setVisibility(View.GONE);
            }
            //()()()()()emails element ending----

        } else {
            // When the e-mail setting is off, no query is made, and emailAddresses stays at its
            // previous value (null on first creation).
            emailRow.setVisibility(View.GONE);
            emailSection.setVisibility(View.GONE);

        }

        // Postal addresses use the provider's FORMATTED_ADDRESS as both the display text and the
        // dedup key, so two entries that differ only in type label collapse into one.
        if (showAddress) {

            layoutInflater = LayoutInflater.from(this);
            postalAddresses = new HashSet<>();
            Cursor addressCursor = getContentResolver().query(
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTACT_ID + " = ?",
                    new String[]{contactId},
                    null
            );

            if (addressCursor != null) {
                while (addressCursor.moveToNext()) {
                    String formattedAddress = addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
                    int labelType = addressCursor.getInt(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE));
                    String typeLabel = "";

                    if (labelType == ContactsContract.CommonDataKinds.StructuredPostal.TYPE_CUSTOM) {
                        typeLabel = addressCursor.getString(addressCursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.LABEL));
                    } else {
                        typeLabel = ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(getResources(), labelType, "").toString();
                    }

                    if (!postalAddresses.contains(formattedAddress)) {
                        if (postalAddresses.isEmpty()) {
                            addressView.setText(formattedAddress);
                            addressLabel.setText(typeLabel);
                            // The main address row gets code 6 and extra rows get code 7. Both
                            // receive the formatted address text.
                            addressRow.setOnClickListener(new ContactActionClick(this, formattedAddress, 6));
                        } else {
                            View addressLayout = layoutInflater.inflate(R.layout.item_address_info, addressContainer, false);
                            TextView txtAddress = addressLayout.findViewById(R.id.addressTextView);
                            TextView txtAddressLabel = addressLayout.findViewById(R.id.txtAddressLabel);
                            LinearLayout mapLayout = addressLayout.findViewById(R.id.mapActionLayout);

                            txtAddress.setText(formattedAddress);
                            txtAddressLabel.setText(typeLabel);
                            mapLayout.setOnClickListener(new ContactActionClick(this, formattedAddress, 7));
                            addressContainer.addView(addressLayout);
                        }

                        postalAddresses.add(formattedAddress);
                    }
                }

                addressCursor.close();

                boolean hasMainAddress = !postalAddresses.isEmpty() && addressView.getText() != null && !addressView.getText().toString().isEmpty();
                boolean hasExtraAddresses = addressContainer.getChildCount() > 0 && addressContainer.getChildCount() > 1;

                if (hasMainAddress && hasExtraAddresses) {
                    addressDivider.setVisibility(View.VISIBLE);
                } else {
                    addressDivider.setVisibility(View.GONE);
                }

                // The divider ends up visible only when at least two distinct formatted addresses
                // were found.
                if (postalAddresses.size() > 1) {
                    addressDivider.setVisibility(View.VISIBLE);
                } else {
                    addressDivider.setVisibility(View.GONE);
                }
                if (addressContainer.getChildCount() > 0) {
                    View lastRow = addressContainer.getChildAt(addressContainer.getChildCount() - 1);
                    lastRow.findViewById(R.id.bottomDivider).setVisibility(View.GONE);
                }
            }
            // If address list is still empty, hide address layout
            if (postalAddresses.isEmpty()) {
                // addressSection is hidden along with the row when nothing was found, in the same
                // way as the e-mail section.
                addressRow.setVisibility(View.GONE);
                addressSection.setVisibility(View.GONE);
            }

        } else {

            addressRow.setVisibility(View.GONE);
            addressSection.setVisibility(View.GONE);
        }

        // Events use their own local inflater. No click handler is attached to any event row.
        if (showBirthdayEvent) {
            LayoutInflater inflater = LayoutInflater.from(this);
            eventDates = new HashSet<>();

            // The projection lists only the three columns read below. The placeholders are filled
            // in order: contact id, the event MIME type, then the birthday, anniversary and custom
            // type codes. Reordering the argument array would mismatch them.
            Cursor eventCursor = getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    new String[]{
                            ContactsContract.CommonDataKinds.Event.START_DATE, // data1
                            ContactsContract.CommonDataKinds.Event.TYPE,       // data2
                            ContactsContract.CommonDataKinds.Event.LABEL       // data3
                    },
                    ContactsContract.Data.CONTACT_ID + " = ? AND " +
                            ContactsContract.Data.MIMETYPE + " = ? AND (" +
                            ContactsContract.CommonDataKinds.Event.TYPE + " IN (?, ?) OR " +
                            ContactsContract.CommonDataKinds.Event.TYPE + " = ?)",
                    new String[]{
                            contactId,
                            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE,
                            String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY),
                            String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY),
                            String.valueOf(ContactsContract.CommonDataKinds.Event.TYPE_CUSTOM)
                    },
                    null
            );

            if (eventCursor != null) {
                // try/finally guarantees the cursor is closed and the divider state is set even if
                // reading a row throws.
                try {
                    if (eventCursor.moveToFirst()) {
                        do {
                            String eventDate = eventCursor.getString(eventCursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
                            int typeNumber = eventCursor.getInt(eventCursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.TYPE));
                            String eventType;
                            if (typeNumber == ContactsContract.CommonDataKinds.Event.TYPE_CUSTOM) {
                                eventType = eventCursor.getString(eventCursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.LABEL));
                            } else {
                                eventType = ContactsContract.CommonDataKinds.Event.getTypeLabel(getResources(), typeNumber, "").toString();
                            }

                            // Dedup is on the raw START_DATE string. A birthday and an anniversary
                            // stored with the same date, such as "1990-05-01", show only the one
                            // that comes first from the cursor.
                            if (!eventDates.contains(eventDate)) {
                                if (eventDates.isEmpty()) {
                                    eventView.setText(eventDate);
                                    eventLabel.setText(eventType);
                                } else {
                                    View eventLayout = inflater.inflate(R.layout.item_event_info, eventContainer, false);
                                    TextView eventDateTextView = eventLayout.findViewById(R.id.txtDate);
                                    TextView eventTypeTextView = eventLayout.findViewById(R.id.txtDateLabel);

                                    eventDateTextView.setText(eventDate);
                                    eventTypeTextView.setText(eventType);
                                    eventContainer.addView(eventLayout);
                                }

                                eventDates.add(eventDate);
                            }

                        } while (eventCursor.moveToNext());
                    }
                } finally {
                    // The divider and last-row logic sits in finally, so it runs after every read,
                    // including a failed one.
                    eventCursor.close();

                    boolean hasMainEvent = !eventDates.isEmpty() && eventView.getText() != null && !eventView.getText().toString().isEmpty();
                    boolean hasExtraEvents = eventContainer.getChildCount() > 0 && eventContainer.getChildCount() > 1;

                    if (hasMainEvent && hasExtraEvents) {
                        eventDivider.setVisibility(View.VISIBLE);
                    } else {
                        eventDivider.setVisibility(View.GONE);
                    }

                    // With two distinct dates the divider is shown; with one it is hidden. The
                    // earlier combined check is overwritten here.
                    if (eventDates.size() > 1) {
                        eventDivider.setVisibility(View.VISIBLE);
                    } else {
                        eventDivider.setVisibility(View.GONE);
                    }
                    if (eventContainer.getChildCount() > 0) {
                        View lastRow = eventContainer.getChildAt(eventContainer.getChildCount() - 1);
                        lastRow.findViewById(R.id.bottomDivider).setVisibility(View.GONE);
                    }
                }
            }

            // Show or hide the layout based on data

            if (!eventDates.isEmpty()) {

                // Unlike other sections, the event row is set visible explicitly when there are
                // dates.
                eventRow.setVisibility(View.VISIBLE);

            } else {

                eventRow.setVisibility(View.GONE);
            }

        } else {
            eventRow.setVisibility(View.GONE);

        }
        //() add notes --- starting
        if (showNotes) {
            // The literal string "null" is treated the same as a missing extra. An empty string
            // still shows the notes row with no text.
            if (note != null && !note.equals("null")) {
                noteView.setText(note);

            } else {
                noteRow.setVisibility(View.GONE);

            }

        } else {
            noteRow.setVisibility(View.GONE);
        }

        //()()()()()notes ---- ending
        if (showWebsite) {
            // Websites query the generic Data table filtered by the Website MIME type, with all
            // columns returned.
            websites = new HashSet<>();

            // Get contact websites
            Cursor websiteCursor = getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    null,
                    ContactsContract.Data.CONTACT_ID + " = ? AND " +
                            ContactsContract.Data.MIMETYPE + " = ?",
                    new String[]{
                            contactId,
                            ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE
                    },
                    null
            );

            // The cursor is used without a null check, so a null result from the query throws
            // here.
            while (websiteCursor.moveToNext()) {
                String websiteUrl = websiteCursor.getString(websiteCursor.getColumnIndex(ContactsContract.CommonDataKinds.Website.URL));

                if (!websites.contains(websiteUrl)) {
                    // An empty or null URL hides the row and divider and skips the entry, but the
                    // later websites.isEmpty() check sets the row visibility again. A contact with
                    // one blank and one real URL still shows the row.
                    if (websiteUrl == null || websiteUrl.isEmpty()) {
                        websiteRow.setVisibility(View.GONE);
                        websiteDivider.setVisibility(View.GONE);

                        continue;
                    }

                    // The first non-empty URL fills the fixed text view, which has no click
                    // listener. Only extra rows get one, with code 8.
                    if (websites.isEmpty()) {
                        // First website entry
                        websiteView.setText(websiteUrl);
                    } else {
                        // Create new UI
                        View websiteLayout = layoutInflater.inflate(R.layout.item_websiteinfo, websiteContainer, false);

                        // The inflater here is the one left over from the earlier sections.
                        TextView websiteTextView = websiteLayout.findViewById(R.id.websiteText);
                        RelativeLayout webActionLayout = websiteLayout.findViewById(R.id.webActionLayout);

                        websiteTextView.setText(websiteUrl);

                        webActionLayout.setOnClickListener(new ContactActionClick(this, websiteUrl, 8));


                        // Add layout to container
                        websiteContainer.addView(websiteLayout);
                    }

                    // Track added websites
                    websites.add(websiteUrl);
                }
            }
            websiteCursor.close();

            // The final divider state depends on the size check: visible only with two or more
            // distinct URLs.
            boolean hasMainWebsite = !websites.isEmpty() && websiteView.getText() != null && !websiteView.getText().toString().isEmpty();
            boolean hasExtraWebsite = websiteContainer.getChildCount() > 0 && websiteContainer.getChildCount() > 1;

            if (hasMainWebsite && hasExtraWebsite) {
                websiteDivider.setVisibility(View.VISIBLE);
            } else {
                websiteDivider.setVisibility(View.GONE);
            }

            if (websites.size() > 1) {
                websiteDivider.setVisibility(View.VISIBLE);
            } else {
                websiteDivider.setVisibility(View.GONE);
            }

            // This decides the row visibility after the loop and overrides any hide done for blank
            // URLs inside it.
            if (websites.isEmpty()) {
                websiteRow.setVisibility(View.GONE);
            } else {
                websiteRow.setVisibility(View.VISIBLE);
            }
            // The last inflated website row hides its bottomDivider, as in the other lists.
            if (websiteContainer.getChildCount() > 0) {
                View lastRow = websiteContainer.getChildAt(websiteContainer.getChildCount() - 1);
                lastRow.findViewById(R.id.bottomDivider).setVisibility(View.GONE);
            }

        } else {
            websiteRow.setVisibility(View.GONE);
        }

        // () add groups in info
        if (showGroups) {
            // Groups take two steps: membership rows give group row ids, and each id is then
            // looked up in the Groups table for its title.
            groupNames = new HashSet<>();
            Cursor groupCursor = getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    new String[]{
                            ContactsContract.Data.DATA1 // Group Row ID
                    },
                    ContactsContract.Data.CONTACT_ID + " = ? AND " +
                            ContactsContract.Data.MIMETYPE + " = ?",
                    new String[]{
                            contactId,
                            ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
                    },
                    null
            );

            if (groupCursor != null) {
                while (groupCursor.moveToNext()) {
                    // For membership rows, DATA1 holds the _ID of the group row in
                    // ContactsContract.Groups.
                    String groupId = groupCursor.getString(groupCursor.getColumnIndex(ContactsContract.Data.DATA1));

                    // This runs one query per membership row. A contact in N groups costs N extra
                    // queries on the main thread.
                    Cursor groupNameCursor = getContentResolver().query(
                            ContactsContract.Groups.CONTENT_URI,
                            new String[]{ContactsContract.Groups.TITLE},
                            ContactsContract.Groups._ID + " = ?",
                            new String[]{groupId},
                            null
                    );

                    if (groupNameCursor != null && groupNameCursor.moveToFirst()) {
                        // This local name shadows the field of the same name within the loop. The
                        // field still holds the intent extra.
                        String name = groupNameCursor.getString(
                                groupNameCursor.getColumnIndex(ContactsContract.Groups.TITLE)
                        );

                        // Skip default/system groups
                        if (name != null && !name.equals("My Contacts") &&
                                !name.equals("Starred in Android") &&
                                !name.equals("Friends") &&
                                !name.equals("Family") &&
                                !name.equals("Coworkers")) {
                            groupNames.add(name);
                            Log.d("Group Name", name);
                        }
                        // The inner cursor is closed in both outcomes: after a matched row here,
                        // and in the else branch when moveToFirst finds nothing.
                        groupNameCursor.close();
                    }
                    else if (groupNameCursor != null) {
                        groupNameCursor.close();
                    }
                }
                groupCursor.close();
                // Display the names of groups


                if (!groupNames.isEmpty()) {

                    // HashSet iteration order is unspecified, so the joined order can differ from
                    // the provider order. Example: {"Gym", "Book club"} may show as "Book club,
                    // Gym".
                    StringBuilder groupNamesText = new StringBuilder();
                    for (String groupName : groupNames) {
                        groupNamesText.append(groupName).append(", ");
                    }
                    // groupNames is non-empty here, so the builder ends with ", " and cutting 2
                    // characters cannot go negative.
                    String displayText = groupNamesText.substring(0, groupNamesText.length() - 2); // Remove trailing comma and space
                    groupsView.setText(displayText);
                } else {
                    groupsRow.setVisibility(View.GONE);
                }
            } else {
                // A null membership cursor hides the row, the same as finding no groups.
                groupsRow.setVisibility(View.GONE);
            }
        } else {
            groupsRow.setVisibility(View.GONE);
        }

        //()()()() end groups

        // ()()()() starting relation in info
        if (showRelation) {
            layoutInflater = LayoutInflater.from(this);
            // Relations are deduplicated by the related person's name, so the same name stored
            // with two relation types shows only the first type read.
            relationNames = new HashSet<>();

            // Query to fetch relationship data linked to the specific contact
            Cursor relationCursor = getContentResolver().query(

                    ContactsContract.Data.CONTENT_URI,
                    new String[]{
                            ContactsContract.CommonDataKinds.Relation.NAME, // Relationship name
                            ContactsContract.CommonDataKinds.Relation.TYPE, // Relationship type
                            ContactsContract.CommonDataKinds.Relation.LABEL // Custom label if type is custom
                    },
                    // Filter by contact ID and relationship MIME type

                    ContactsContract.Data.MIMETYPE + " = ? AND " +
                            ContactsContract.Data.CONTACT_ID + " = ?",

                    new String[]{
                            ContactsContract.CommonDataKinds.Relation.CONTENT_ITEM_TYPE,
                            contactId
                    },
                    null
            );


            // The selection lists MIMETYPE before CONTACT_ID, and the argument array follows that
            // order.
            if (relationCursor != null) {
                // moveToFirst with do/while handles the first row without skipping it. An empty
                // cursor goes to the else branch, which only closes it.
                if (relationCursor.moveToFirst()) {
                    do {
                        String relationName = relationCursor.getString(relationCursor.getColumnIndex(ContactsContract.CommonDataKinds.Relation.NAME));
                        int labelType = relationCursor.getInt(relationCursor.getColumnIndex(ContactsContract.CommonDataKinds.Relation.TYPE));
                        String typeLabel;

                        // Check if the label is custom or predefined
                        if (labelType == ContactsContract.CommonDataKinds.Relation.TYPE_CUSTOM) {
                            typeLabel = relationCursor.getString(relationCursor.getColumnIndex(ContactsContract.CommonDataKinds.Relation.LABEL)); // Fetch custom label
                        } else {
                            typeLabel = ContactsContract.CommonDataKinds.Relation.getTypeLabel(getResources(), labelType, "").toString(); // Default label type
                        }

                        // If this relationship is not already in the set
                        if (!relationNames.contains(relationName)) {
                            // The first distinct name fills the fixed relation views. Relation
                            // rows get no click listeners.
                            if (relationNames.isEmpty()) {
                                // For the first relation, set to primary TextView
                                relationView.setText(relationName);
                                relationLabel.setText(typeLabel);
                            } else {
                                // Dynamically inflate a layout for additional relations
                                View relationLayout = layoutInflater.inflate(R.layout.item_relationinfo, relationContainer, false);
                                // Extra relations are inflated from item_relationinfo, which must
                                // contain relationNameRow, relationTypeTextView and bottomDivider.
                                TextView relationNameTextView = relationLayout.findViewById(R.id.relationNameRow); // Relationship name
                                TextView relationTypeTextView = relationLayout.findViewById(R.id.relationTypeTextView); // Relationship type

                                relationNameTextView.setText(relationName); // Set the relationship name
                                relationTypeTextView.setText(typeLabel); // Set the relationship type

                                relationContainer.addView(relationLayout); // Add it to the container
                            }

                            relationNames.add(relationName); // Add the relation name to the set to avoid duplicates
                        }

                    } while (relationCursor.moveToNext()); // Continue to next relation


                    // The cursor is closed right after the loop. An exception inside the loop
                    // would leave it open.
                    relationCursor.close();
                    boolean hasMainRelation = !relationNames.isEmpty() && relationView.getText() != null && !relationView.getText().toString().isEmpty();
                    boolean hasExtraRelations = relationContainer.getChildCount() > 0 && relationContainer.getChildCount() > 1;

                    if (hasMainRelation && hasExtraRelations) {
                        relationDivider.setVisibility(View.VISIBLE);
                    } else {
                        relationDivider.setVisibility(View.GONE);
                    }

                    // As in the other sections, this check decides the final divider state: shown
                    // only for two or more distinct names.
                    if (relationNames.size() > 1) {
                        relationDivider.setVisibility(View.VISIBLE);
                    } else {
                        relationDivider.setVisibility(View.GONE);
                    }
                    if (relationContainer.getChildCount() > 0) {
                        View lastRow = relationContainer.getChildAt(relationContainer.getChildCount() - 1);
                        lastRow.findViewById(R.id.bottomDivider).setVisibility(View.GONE);
                    }

                }
                else {
                    // This closes the cursor when the query matched no relation rows.
                    relationCursor.close();
                }
            }

            // Hide layout if no relations found
            if (relationNames.isEmpty() || relationNames.equals("")) {
                // The comparison with "" is between a set and a string and is never true, so only
                // isEmpty decides here.
                relationRow.setVisibility(View.GONE);
            }

        } else {
            relationRow.setVisibility(View.GONE);

        }
        // ()()()() end relation in info

//()()()()()()()()()()()()( starting load profile pic)
        if (photoUri == null) {
            // A null photo URI shows the bundled placeholder. A non-null but unreadable URI is
            // passed to setImageURI as is.
            photoView.setImageResource(R.drawable.ic_no_image_placeholder);
        } else {
            // setImageURI decodes on the calling thread, here the main thread during onCreate.
            photoView.setImageURI(Uri.parse(photoUri));

        }

        //()()()()()()()()()()()()( ending load profile pic)


        //Set click listeners

        backButton.setOnClickListener(new ContactInfoClickListener(this, 0));
        // The back button and six action views share ContactInfoClickListener and are told apart
        // only by the codes 0 to 6. They are set last so that every field a handler might read is
        // already filled.
        phoneActionRow.setOnClickListener(new ContactInfoClickListener(this, 1));
        emailActionRow.setOnClickListener(new ContactInfoClickListener(this, 2));
        videoCallRow.setOnClickListener(new ContactInfoClickListener(this, 3));
        emailSection.setOnClickListener(new ContactInfoClickListener(this, 4));
        addressSection.setOnClickListener(new ContactInfoClickListener(this, 5));
        moreOptionsButton.setOnClickListener(new ContactInfoClickListener(this, 6));

    }

}
