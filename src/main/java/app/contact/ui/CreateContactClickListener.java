/*
 * Routes every tap on the create-contact screen to one branch picked by the id fixed at
 * construction. Row branches inflate an address, event, extra, phone, relation or email row, give
 * its label and remove button listeners, and append it to a container. Picker branches build a
 * fresh dialog at 90% of the visible width, pre-check the radio saved in preferences and wire its
 * buttons. Other branches open the date or image picker, toggle extra sections, validate and save,
 * or finish. All state sits in public fields of the shared CreateNewContactActivity.
 */
package app.contact.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickHandler;
import app.contacts.list.ContactSelectionAdapter;
import contacts.Contact;
import app.dialog.DialogFactory;
import permissions.PermissionRequester;
import app.util.DialogUtils;
import listeners.DialogButtonListener;
import mycontact.phonebook.contact.call.contact.Activity.CreateNewContactActivity;
import mycontact.phonebook.contact.call.contact.MyApplication;
import mycontact.phonebook.contact.call.contact.R;
import androidx.core.content.ContextCompat;

/**
 * Single click handler for the contact editor screen. actionId picks the branch in onClick; 0 to
 * 17 have their own case and every other value falls to the email row branch.
 */
public final class CreateContactClickListener implements View.OnClickListener {

    /**
     * Fixed per instance. Each button or label gets its own listener, built with the id of the
     * branch it should run.
     */
    public final int actionId;
    public final CreateNewContactActivity activity;

    /**
     * The activity is held for the listener's lifetime, and every change goes through its public
     * fields.
     */
    public CreateContactClickListener(CreateNewContactActivity contactActivity, int actionId) {
        this.actionId = actionId;
        this.activity = contactActivity;
    }

    @Override
    public final void onClick(View view) {
        // Every branch ends in return, so exactly one runs per tap. Branches share nothing but the
        // activity fields.
        switch (this.actionId) {
            // Adds one address row per tap. Repeated taps stack rows in tap order.
            case 0:
                // The row is inflated with a null parent, so it has no layout parent until the
                // addView below attaches it to the address container.
                View addInflatedDetail = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.address_item, null);
                EditText addressInput = (EditText) addInflatedDetail.findViewById(R.id.addressField);
                // This field is overwritten by every added row, so it always refers to the label
                // of the newest address row, not earlier ones.
                this.activity.addedAddressTypeLabel = (TextView) addInflatedDetail.findViewById(R.id.addressTypeLabel);
                // The remove button is found before the row is attached. findViewById searches the
                // row's own children, so this works on a detached view.
                ImageView removeAddressButton = (ImageView) addInflatedDetail.findViewById(R.id.removeAddressButton);
                this.activity.addedAddressTypeLabel.setOnClickListener(new ClickHandler(this, 11));
                // addView without an index appends, so the newest row appears last.
                this.activity.addressRowContainer.addView(addInflatedDetail);
                // The remove button is given the inflated row itself, so that exact row is the one
                // acted on later.
                removeAddressButton.setOnClickListener(new DialogButtonListener(this, 3, addInflatedDetail));
                return;
            // Adds one event row. Its remove button gets DialogButtonListener id 5 with the row.
            case 1:
                // With a null parent the root's own layout_ attributes are ignored, and addView
                // later gives the row the container's default layout params.
                View addInflatedPhoneDetail = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.event_item, null);
                // Same rule as the address row: after each tap both fields point at the newest
                // event row.
                this.activity.addedEventDateLabel = (TextView) addInflatedPhoneDetail.findViewById(R.id.eventDateField);
                this.activity.addedEventTypeLabel = (TextView) addInflatedPhoneDetail.findViewById(R.id.eventTypeLabel);
                ((ImageView) addInflatedPhoneDetail.findViewById(R.id.removeEventButton)).setOnClickListener(new DialogButtonListener(this, 5, addInflatedPhoneDetail));
                // The two ContactDateClickListener ids split the row: 0 for the type label, 1 for
                // the date label.
                this.activity.addedEventTypeLabel.setOnClickListener(new ContactDateClickListener(this, 0));
                this.activity.addedEventDateLabel.setOnClickListener(new ContactDateClickListener(this, 1));
                // Attaching last means all three listeners are in place before the row is shown.
                this.activity.eventRowContainer.addView(addInflatedPhoneDetail);
                return;
            case 2:
                // This extra row updates no activity field, only its container.
                View addInflatedPhoneDetail2 = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.website_item, null);
                EditText extraInput = (EditText) addInflatedPhoneDetail2.findViewById(R.id.websiteEditText);
                // The row comes from website_item. Its remove button gets DialogButtonListener id
                // 6 with the row.
                this.activity.extraRowContainer.addView(addInflatedPhoneDetail2);
                ((ImageView) addInflatedPhoneDetail2.findViewById(R.id.removeWebsiteButton)).setOnClickListener(new DialogButtonListener(this, 6, addInflatedPhoneDetail2));
                return;
            // Builds a row from relationship_item but files it under the phone fields. Its label
            // goes into addedPhoneTypeLabel and the row into phoneRowContainer; its remove button
            // gets id 8 and its label ClickHandler id 12.
            case 3:
                View addInflatedPhoneDetail3 = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.relationship_item, null);
                EditText phoneInput = (EditText) addInflatedPhoneDetail3.findViewById(R.id.relationCustomField);
                // The newest phone row's type label replaces the previous one in this field.
                this.activity.addedPhoneTypeLabel = (TextView) addInflatedPhoneDetail3.findViewById(R.id.relationTypeLabel);
                this.activity.phoneRowContainer.addView(addInflatedPhoneDetail3);
                ((ImageView) addInflatedPhoneDetail3.findViewById(R.id.removeRelationButton)).setOnClickListener(new DialogButtonListener(this, 8, addInflatedPhoneDetail3));
                this.activity.addedPhoneTypeLabel.setOnClickListener(new ClickHandler(this, 12));
                return;
            case 4:
                // Calendar.get(1), get(2) and get(5) are YEAR, MONTH and DAY_OF_MONTH, so the
                // picker opens on the date held in activity.calendar. The month is zero based,
                // e.g. 0 for January.
                this.activity.datePickerDialog = new DatePickerDialog(this.activity, R.style.AppDatePicker, new DatePickerListener(this, 1), this.activity.calendar.get(1), this.activity.calendar.get(2), this.activity.calendar.get(5));
                DatePicker datePicker = this.activity.datePickerDialog.getDatePicker();
                // Caps the selectable date at the current moment, so no future date can be chosen.
                datePicker.setMaxDate(System.currentTimeMillis());
                // The maximum is set before show, so the picker opens already limited.
                this.activity.datePickerDialog.show();
                return;
            // Opens the group picker: the device's contact groups, minus five fixed names, listed
            // in a dialog.
            case 5:
                CreateNewContactActivity contactActivity10 = this.activity;
                Rect rect = new Rect();
                // The visible display frame is measured so the dialog can be sized to 90% of its
                // width. For example, a 1080 px wide frame gives a 972 px dialog; -2 is
                // WRAP_CONTENT for the height.
                contactActivity10.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                // A fresh dialog is built on each opening. Nothing from an earlier opening
                // survives except groupList, which is cleared below.
                Dialog dialog = new Dialog(this.activity, R.style.AppDialog);
                // Feature 1 is FEATURE_NO_TITLE. It must be requested before the dialog content is
                // set, which happens in setUpDialog.
                dialog.requestWindowFeature(1);
                Window dialogWindow = DialogFactory.setUpDialog(dialog, false, true, R.layout.layout_004b, 2);
                this.activity.groupRecyclerView = (RecyclerView) DialogUtils.sizeAndFindView(dialogWindow, (int) (((double) rect.width()) * 0.9d), -2, dialog, R.id.id_0332);
                // A RecyclerView lays out no rows until it has a layout manager; this one lists
                // them vertically.
                this.activity.groupRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
                // The list is cleared before each query so that reopening the dialog does not add
                // the same groups twice.
                this.activity.groupList.clear();
                // A null projection asks for every column of ContactsContract.Groups. No selection
                // or sort order is given, so rows come in the provider's default order.
                Cursor query = this.activity.getContentResolver().query(ContactsContract.Groups.CONTENT_URI, null, null, null, null);
                // A null cursor means the query failed. The adapter below is still attached,
                // holding the just-cleared empty list.
                if (query != null) {
                    // moveToNext returns false past the last row, which ends the loop. An empty
                    // result leaves groupList empty.
                    while (query.moveToNext()) {
                        // Reading the column by name keeps this independent of the column order in
                        // the full projection.
                        String string = query.getString(query.getColumnIndex("title"));
                        // A group with a null title is skipped. Titles are compared exactly and
                        // case sensitively, so only the five listed names are kept out.
                        if (string == null) {
                            continue;
                        } else if (!string.equals("My Contacts") && !string.equals("Starred in Android") && !string.equals("Friends") && !string.equals("Family") && !string.equals("Coworkers")) {
                            // system groups are left out of the list
                            this.activity.groupList.add(new Contact(string));
                        }
                    }
                    // continue only skips to the next row, so the cursor is still closed after the
                    // loop ends.
                    query.close();
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this.activity, "Failed to fetch groups from contacts", 0).show();
                }
                // A new adapter is built on every opening, over the groupList held by the
                // activity.
                this.activity.groupAdapter = new ContactSelectionAdapter(this.activity.groupList, this.activity);
                // For example, titles Family, Gym and one null title leave only Gym, so the
                // adapter shows a single row.
                this.activity.groupRecyclerView.setAdapter(this.activity.groupAdapter);
                TextView textView = (TextView) dialog.findViewById(R.id.id_043b);
                FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.negative_button);
                FrameLayout frameLayout2 = (FrameLayout) dialog.findViewById(R.id.positive_button);
                // GroupSelectionListener ids 0 and 1 go to the two frame buttons, and both receive
                // this dialog instance.
                textView.setOnClickListener(new ClickHandler(this, 13));
                frameLayout.setOnClickListener(new GroupSelectionListener(this, dialog, 0));
                frameLayout2.setOnClickListener(new GroupSelectionListener(this, dialog, 1));
                return;
            // Leaves the screen without saving anything.
            case 6:
                this.activity.finish();
                return;
            // Nothing is trimmed, so a first name of a single space passes, since getText() is
            // never null and only isEmpty is checked.
            case 7:
                // The default message covers the one remaining failure: a first name given but no
                // number.
                String string2 = "Number is required";
                // The first name is checked before the number, so when both are empty only the
                // first-name message is shown.
                if (this.activity.firstNameInput.getText().toString().isEmpty()) {
                    // Reassigning the message keeps a single Toast call for both failures.
                    string2 = "FirstName is required";
                } else if (!this.activity.numberInput.getText().toString().isEmpty()) {
                    // Only a result of 0 leads to saving. Any other result requests
                    // contactPermissions with request code 50, and nothing is saved in this call.
                    if (ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_CONTACTS") == 0) {
                        // Reached only when the first name and the number are both non-empty and
                        // WRITE_CONTACTS is already granted.
                        this.activity.saveContact();
                        return;
                    }
                    PermissionRequester.requestPermissions(this.activity, this.activity.contactPermissions, 50);
                    return;
                }
                // For example, first name "Ann" with an empty number shows "Number is required".
                // An empty first name shows the first-name message whatever the number holds.
                Toast.makeText(this.activity, string2, 0).show();
                return;
            case 8:
                // The flag on MyApplication is cleared before leaving for the image picker. The
                // chosen image returns to the activity under request code 100.
                MyApplication.showAds = false;
                // ACTION_PICK on the external images URI lets the user choose one image.
                // createChooser shows an app chooser titled Select Image.
                this.activity.startActivityForResult(Intent.createChooser(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Image"), 100);
                return;
            case 9:
                // Same picker launch as case 8, with the same request code 100.
                MyApplication.showAds = false;
                this.activity.startActivityForResult(Intent.createChooser(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select Image"), 100);
                return;
            case 10:
                // 0 is VISIBLE and 8 is GONE. Expanding shows the three sections and swaps the
                // expand button for the collapse button, so exactly one of the two buttons is
                // visible.
                this.activity.expandedSection.setVisibility(View.VISIBLE);
                this.activity.expandedDetails.setVisibility(View.VISIBLE);
                this.activity.expandedOptions.setVisibility(View.VISIBLE);
                this.activity.collapseButton.setVisibility(View.VISIBLE);
                this.activity.expandButton.setVisibility(View.GONE);
                return;
            case 11:
                // Exact reverse of case 10.
                this.activity.expandedSection.setVisibility(View.GONE);
                this.activity.expandedDetails.setVisibility(View.GONE);
                this.activity.expandedOptions.setVisibility(View.GONE);
                this.activity.collapseButton.setVisibility(View.GONE);
                this.activity.expandButton.setVisibility(View.VISIBLE);
                return;
            // Opens the phone-type picker for the label that was tapped.
            case 12:
                CreateNewContactActivity contactActivity11 = this.activity;
                // The tapped view must be a TextView. Storing it in phoneTypeLabel makes the text
                // set below land on exactly that label.
                contactActivity11.phoneTypeLabel = (TextView) view;
                Rect rect4 = new Rect();
                // The visible display frame leaves out the system bars, so the 90% width is of the
                // area the user can see. A 1440 px frame gives a 1296 px dialog.
                contactActivity11.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect4);
                CreateNewContactActivity contactActivity12 = this.activity;
                // A new dialog is built on every tap; no dialog from an earlier tap is reused.
                Dialog dialog4 = new Dialog(contactActivity12, R.style.AppDialog);
                dialog4.requestWindowFeature(1);
                // Same 90%-width sizing as the group dialog. The returned radio group is what the
                // confirm listener receives.
                RadioGroup radioGroup = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog4, false, true, R.layout.layout_0072, 2), (int) (((double) rect4.width()) * 0.9d), -2, dialog4, R.id.radioGroup);
                // The nine radios are found by id in layout_0072. The ids, not the radios' order,
                // tie each saved name to its radio.
                RadioButton radioButton = (RadioButton) dialog4.findViewById(R.id.mobile);
                RadioButton radioButton2 = (RadioButton) dialog4.findViewById(R.id.home);
                RadioButton radioButton3 = (RadioButton) dialog4.findViewById(R.id.work);
                RadioButton radioButton4 = (RadioButton) dialog4.findViewById(R.id.main);
                RadioButton radioButton5 = (RadioButton) dialog4.findViewById(R.id.workfax);
                RadioButton radioButton6 = (RadioButton) dialog4.findViewById(R.id.homefax);
                RadioButton radioButton7 = (RadioButton) dialog4.findViewById(R.id.pager);
                RadioButton radioButton8 = (RadioButton) dialog4.findViewById(R.id.other);
                RadioButton radioButton9 = (RadioButton) dialog4.findViewById(R.id.custom);
                // The saved phone type decides which radio starts checked and what phoneTypeLabel
                // shows. "Mobile" is used when nothing is stored.
                String string3 = this.activity.preferences.sharedPreferences.getString("save_type", "Mobile");
                // Mobile, Main, Work Fax, Home Fax and Pager set the label from string3, which
                // already equals the matched literal. The result is the same as writing the
                // literal, as the other branches do.
                if (string3.equals("Mobile")) {
                    radioButton.setChecked(true);
                    this.activity.phoneTypeLabel.setText(string3);
                } else if (string3.equals("Home")) {
                    radioButton2.setChecked(true);
                    this.activity.phoneTypeLabel.setText("Home");
                } else if (string3.equals("Work")) {
                    radioButton3.setChecked(true);
                    this.activity.phoneTypeLabel.setText("Work");
                } else if (string3.equals("Main")) {
                    radioButton4.setChecked(true);
                    this.activity.phoneTypeLabel.setText(string3);
                } else if (string3.equals("Work Fax")) {
                    radioButton5.setChecked(true);
                    this.activity.phoneTypeLabel.setText(string3);
                } else if (string3.equals("Home Fax")) {
                    radioButton6.setChecked(true);
                    this.activity.phoneTypeLabel.setText(string3);
                } else if (string3.equals("Pager")) {
                    radioButton7.setChecked(true);
                    this.activity.phoneTypeLabel.setText(string3);
                } else if (string3.equals("Other")) {
                    radioButton8.setChecked(true);
                    this.activity.phoneTypeLabel.setText("Other");
                } else if (string3.equals("Custom")) {
                    // Custom checks its radio but leaves the label text as it was. A saved value
                    // matching none of the nine names, such as "mobile" in lower case, checks no
                    // radio and also leaves the label.
                    radioButton9.setChecked(true);
                }
                // The Custom radio gets NameEditDialogListener id 0 and the other frame gets id 1.
                // The confirm frame passes 12 to ConfirmClickListener.
                radioButton9.setOnClickListener(new NameEditDialogListener(this, dialog4, 0));
                FrameLayout frameLayout3 = (FrameLayout) dialog4.findViewById(R.id.positive_button);
                FrameLayout frameLayout4 = (FrameLayout) dialog4.findViewById(R.id.negative_button);
                frameLayout3.setOnClickListener(new NameEditDialogListener(this, dialog4, 1));
                frameLayout4.setOnClickListener(new ConfirmClickListener(this, radioGroup, dialog4, 12));
                return;
            // Opens the email-type picker for the tapped label, taking the same steps as case 12.
            case 13:
                CreateNewContactActivity contactActivity13 = this.activity;
                // The tapped view must be a TextView and becomes the label the branches below
                // write to.
                contactActivity13.emailTypeLabel = (TextView) view;
                Rect rect2 = new Rect();
                contactActivity13.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect2);
                CreateNewContactActivity contactActivity14 = this.activity;
                Dialog dialog3 = new Dialog(contactActivity14, R.style.AppDialog);
                dialog3.requestWindowFeature(1);
                // Sized like the phone picker, but from layout_0070 with its four radios.
                RadioGroup radioGroup3 = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog3, false, true, R.layout.layout_0070, 2), (int) (((double) rect2.width()) * 0.9d), -2, dialog3, R.id.radioGroup);
                RadioButton radioButton17 = (RadioButton) dialog3.findViewById(R.id.home);
                RadioButton radioButton18 = (RadioButton) dialog3.findViewById(R.id.work);
                RadioButton radioButton19 = (RadioButton) dialog3.findViewById(R.id.other);
                RadioButton radioButton20 = (RadioButton) dialog3.findViewById(R.id.custom);
                // The email type follows the same scheme as the phone type, with "Home" as the
                // default and only Home, Work, Other and Custom recognised.
                String string4 = this.activity.preferences.sharedPreferences.getString("save_emailtype", "Home");
                if (string4.equals("Home")) {
                    radioButton17.setChecked(true);
                    this.activity.emailTypeLabel.setText("Home");
                } else if (string4.equals("Work")) {
                    radioButton18.setChecked(true);
                    this.activity.emailTypeLabel.setText("Work");
                } else if (string4.equals("Other")) {
                    radioButton19.setChecked(true);
                    this.activity.emailTypeLabel.setText("Other");
                } else if (string4.equals("Custom")) {
                    // Custom and unknown saved values leave the label untouched, as for the phone
                    // type.
                    radioButton20.setChecked(true);
                }
                radioButton20.setOnClickListener(new CreateEmailTypePickerClickListener(this, dialog3, 0));
                FrameLayout frameLayout5 = (FrameLayout) dialog3.findViewById(R.id.positive_button);
                FrameLayout frameLayout6 = (FrameLayout) dialog3.findViewById(R.id.negative_button);
                frameLayout5.setOnClickListener(new CreateEmailTypePickerClickListener(this, dialog3, 1));
                // The confirm id is 14 for email, 16 for address, 18 for event and 20 for
                // relation; each dialog keeps its own id.
                frameLayout6.setOnClickListener(new ConfirmClickListener(this, radioGroup3, dialog3, 14));
                return;
            // Opens the address-type picker for the tapped label. Its Custom radio and
            // positive_button go to CreateAddressTypePickerClickListener. Action 0 there opens the
            // custom entry dialog and then dismisses this picker; action 1 only dismisses it.
            case 14:
                CreateNewContactActivity contactActivity15 = this.activity;
                contactActivity15.addressTypeLabel = (TextView) view;
                Rect rect3 = new Rect();
                contactActivity15.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect3);
                CreateNewContactActivity contactActivity16 = this.activity;
                Dialog dialog2 = new Dialog(contactActivity16, R.style.AppDialog);
                dialog2.requestWindowFeature(1);
                RadioGroup radioGroup2 = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog2, false, true, R.layout.layout_006e, 2), (int) (((double) rect3.width()) * 0.9d), -2, dialog2, R.id.radioGroup);
                RadioButton radioButton13 = (RadioButton) dialog2.findViewById(R.id.home);
                RadioButton radioButton14 = (RadioButton) dialog2.findViewById(R.id.work);
                RadioButton radioButton15 = (RadioButton) dialog2.findViewById(R.id.other);
                RadioButton radioButton16 = (RadioButton) dialog2.findViewById(R.id.custom);
                // The address type follows the same scheme as email, defaulting to "Home".
                String string5 = this.activity.preferences.sharedPreferences.getString("save_addresstype", "Home");
                if (string5.equals("Home")) {
                    radioButton13.setChecked(true);
                    this.activity.addressTypeLabel.setText("Home");
                } else if (string5.equals("Work")) {
                    radioButton14.setChecked(true);
                    this.activity.addressTypeLabel.setText("Work");
                } else if (string5.equals("Other")) {
                    radioButton15.setChecked(true);
                    this.activity.addressTypeLabel.setText("Other");
                } else if (string5.equals("Custom")) {
                    // Custom and unknown values leave addressTypeLabel as it was.
                    radioButton16.setChecked(true);
                }
                radioButton16.setOnClickListener(new CreateAddressTypePickerClickListener(this, dialog2, 0));
                FrameLayout frameLayout7 = (FrameLayout) dialog2.findViewById(R.id.positive_button);
                FrameLayout frameLayout8 = (FrameLayout) dialog2.findViewById(R.id.negative_button);
                frameLayout7.setOnClickListener(new CreateAddressTypePickerClickListener(this, dialog2, 1));
                frameLayout8.setOnClickListener(new ConfirmClickListener(this, radioGroup2, dialog2, 16));
                return;
            // Opens the event-type picker. Unlike cases 12 to 14, the tapped view is not stored.
            // The text goes to whichever eventTypeLabel the activity already holds, so that field
            // must be set before this runs.
            case 15:
                CreateNewContactActivity contactActivity17 = this.activity;
                Rect rect5 = new Rect();
                contactActivity17.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect5);
                CreateNewContactActivity contactActivity18 = this.activity;
                Dialog dialog5 = new Dialog(contactActivity18, R.style.AppDialog);
                dialog5.requestWindowFeature(1);
                RadioGroup radioGroup4 = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog5, false, true, R.layout.layout_006f, 2), (int) (((double) rect5.width()) * 0.9d), -2, dialog5, R.id.radioGroup);
                RadioButton radioButton21 = (RadioButton) dialog5.findViewById(R.id.birthday);
                RadioButton radioButton22 = (RadioButton) dialog5.findViewById(R.id.anniversary);
                RadioButton radioButton23 = (RadioButton) dialog5.findViewById(R.id.other);
                RadioButton radioButton24 = (RadioButton) dialog5.findViewById(R.id.custom);
                // The event type follows the same scheme, defaulting to "Birthday".
                String string6 = this.activity.preferences.sharedPreferences.getString("save_birthdaytype", "Birthday");
                if (string6.equals("Birthday")) {
                    radioButton21.setChecked(true);
                    this.activity.eventTypeLabel.setText("Birthday");
                } else if (string6.equals("Anniversary")) {
                    radioButton22.setChecked(true);
                    this.activity.eventTypeLabel.setText("Anniversary");
                } else if (string6.equals("Other")) {
                    radioButton23.setChecked(true);
                    this.activity.eventTypeLabel.setText("Other");
                } else if (string6.equals("Custom")) {
                    // Custom and unknown values leave the label untouched.
                    radioButton24.setChecked(true);
                }
                radioButton24.setOnClickListener(new CreateEventTypePickerClickListener(this, dialog5, 0));
                FrameLayout frameLayout9 = (FrameLayout) dialog5.findViewById(R.id.positive_button);
                FrameLayout frameLayout10 = (FrameLayout) dialog5.findViewById(R.id.negative_button);
                frameLayout9.setOnClickListener(new CreateEventTypePickerClickListener(this, dialog5, 1));
                frameLayout10.setOnClickListener(new ConfirmClickListener(this, radioGroup4, dialog5, 18));
                return;
            // Opens the relation-type picker. Like case 15, it writes to the label the activity
            // already holds, here relationTypeLabel.
            case 16:
                // str is reassigned to the next name before each comparison, so whichever
                // comparison matches leaves it holding that name as the label text. The initial
                // "Assistant" serves the first branch.
                String str = "Assistant";
                Rect rect6 = new Rect();
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect6);
                CreateNewContactActivity contactActivity19 = this.activity;
                Dialog dialog6 = new Dialog(contactActivity19, R.style.AppDialog);
                dialog6.requestWindowFeature(1);
                RadioGroup radioGroup5 = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog6, false, true, R.layout.layout_0071, 2), (int) (((double) rect6.width()) * 0.9d), -2, dialog6, R.id.radioGroup);
                RadioButton radioButton25 = (RadioButton) dialog6.findViewById(R.id.assistant);
                RadioButton radioButton26 = (RadioButton) dialog6.findViewById(R.id.brother);
                RadioButton radioButton27 = (RadioButton) dialog6.findViewById(R.id.child);
                RadioButton radioButton28 = (RadioButton) dialog6.findViewById(R.id.domesticpartner);
                RadioButton radioButton29 = (RadioButton) dialog6.findViewById(R.id.father);
                RadioButton radioButton30 = (RadioButton) dialog6.findViewById(R.id.friend);
                RadioButton radioButton31 = (RadioButton) dialog6.findViewById(R.id.manager);
                RadioButton radioButton32 = (RadioButton) dialog6.findViewById(R.id.mother);
                RadioButton radioButton33 = (RadioButton) dialog6.findViewById(R.id.parent);
                RadioButton radioButton34 = (RadioButton) dialog6.findViewById(R.id.partner);
                RadioButton radioButton35 = (RadioButton) dialog6.findViewById(R.id.referredby);
                RadioButton radioButton36 = (RadioButton) dialog6.findViewById(R.id.relative);
                RadioButton radioButton37 = (RadioButton) dialog6.findViewById(R.id.sister);
                RadioButton radioButton38 = (RadioButton) dialog6.findViewById(R.id.spouse);
                RadioButton radioButton39 = (RadioButton) dialog6.findViewById(R.id.custom);
                // For example, a saved "Friend" walks str through Assistant, Brother, Child,
                // Domestic partner and Father to Friend, checks the Friend radio and sets that
                // label. A saved "Custom" checks Custom and ends with str null.
                String string7 = this.activity.preferences.sharedPreferences.getString("save_relatedtype", "Assistant");
                if (string7.equals("Assistant")) {
                    radioButton25.setChecked(true);
                } else {
                    str = "Brother";
                    if (string7.equals("Brother")) {
                        radioButton26.setChecked(true);
                    } else {
                        str = "Child";
                        if (string7.equals("Child")) {
                            radioButton27.setChecked(true);
                        } else {
                            str = "Domestic partner";
                            if (string7.equals("Domestic partner")) {
                                radioButton28.setChecked(true);
                            } else {
                                str = "Father";
                                if (string7.equals("Father")) {
                                    radioButton29.setChecked(true);
                                } else {
                                    str = "Friend";
                                    if (string7.equals("Friend")) {
                                        radioButton30.setChecked(true);
                                    } else {
                                        str = "Manager";
                                        if (string7.equals("Manager")) {
                                            radioButton31.setChecked(true);
                                        } else {
                                            str = "Mother";
                                            if (string7.equals("Mother")) {
                                                radioButton32.setChecked(true);
                                            } else {
                                                str = "Parent";
                                                if (string7.equals("Parent")) {
                                                    radioButton33.setChecked(true);
                                                } else {
                                                    str = "Partner";
                                                    if (string7.equals("Partner")) {
                                                        radioButton34.setChecked(true);
                                                    } else {
                                                        str = "Referred by";
                                                        if (string7.equals("Referred by")) {
                                                            radioButton35.setChecked(true);
                                                        } else {
                                                            str = "Relative";
                                                            if (string7.equals("Relative")) {
                                                                radioButton36.setChecked(true);
                                                            } else {
                                                                str = "Sister";
                                                                if (string7.equals("Sister")) {
                                                                    radioButton37.setChecked(true);
                                                                } else {
                                                                    str = "Spouse";
                                                                    if (string7.equals("Spouse")) {
                                                                        radioButton38.setChecked(true);
                                                                    } else {
                                                                        // The comparison is case sensitive. A value outside
                                                                        // all fifteen names, such as "friend", checks no
                                                                        // radio at all.
                                                                        if (string7.equals("Custom")) {
                                                                            radioButton39.setChecked(true);
                                                                        }
                                                                        // no predefined type matched, so the label is left as it is
                                                                        str = null;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Only a predefined relation type changes relationTypeLabel.
                if (str != null) {
                    this.activity.relationTypeLabel.setText(str);
                }
                radioButton39.setOnClickListener(new CreateRelationTypePickerClickListener(this, dialog6, 0));
                FrameLayout frameLayout11 = (FrameLayout) dialog6.findViewById(R.id.positive_button);
                FrameLayout frameLayout12 = (FrameLayout) dialog6.findViewById(R.id.negative_button);
                frameLayout11.setOnClickListener(new CreateRelationTypePickerClickListener(this, dialog6, 1));
                frameLayout12.setOnClickListener(new ConfirmClickListener(this, radioGroup5, dialog6, 20));
                return;
            // Builds a row from phone_item_detail but files it under the relation fields. Its
            // remove button gets id 16.
            case 17:
                View addInflatedPhoneDetail4 = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.phone_item_detail, null);
                // Same rule as the other rows: this field points at the newest relation row.
                this.activity.addedRelationTypeLabel = (TextView) addInflatedPhoneDetail4.findViewById(R.id.phoneTypeLabel);
                ((ImageView) addInflatedPhoneDetail4.findViewById(R.id.removePhoneButton)).setOnClickListener(new DialogButtonListener(this, 16, addInflatedPhoneDetail4));
                // The label gets ClickHandler id 14, and the row is attached only after both
                // listeners are set.
                this.activity.addedRelationTypeLabel.setOnClickListener(new ClickHandler(this, 14));
                this.activity.relationRowContainer.addView(addInflatedPhoneDetail4);
                return;
            default:
                // Reached for every actionId without its own case, and adds an email row.
                View addInflatedPhoneDetail5 = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.email_item, null);
                EditText emailInput = (EditText) addInflatedPhoneDetail5.findViewById(R.id.emailAddressField);
                // As with the other rows, addedEmailTypeLabel ends up pointing at the newest email
                // row.
                this.activity.addedEmailTypeLabel = (TextView) addInflatedPhoneDetail5.findViewById(R.id.emailTypeLabel);
                ((ImageView) addInflatedPhoneDetail5.findViewById(R.id.removeEmailButton)).setOnClickListener(new DialogButtonListener(this, 18, addInflatedPhoneDetail5));
                // The remove button gets DialogButtonListener id 18 and the label ClickHandler id
                // 15. The row is attached last.
                this.activity.addedEmailTypeLabel.setOnClickListener(new ClickHandler(this, 15));
                this.activity.emailRowContainer.addView(addInflatedPhoneDetail5);
                return;
        }
    }
}
