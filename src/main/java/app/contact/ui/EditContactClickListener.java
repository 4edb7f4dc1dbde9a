/*
 * Handles every click on the contact edit screen. Each instance is bound to one action code, and
 * onClick dispatches on it to open the image picker, clear the photo, pick a date, append a phone,
 * email, address, event, website or relation row, open a type dialog, save, finish or toggle the
 * extra name fields. The type dialogs share one pattern: size to 90% of the visible window, check
 * the radio for the type stored in shared preferences, copy it into the matching primary label,
 * then wire the custom radio and both buttons to helper listeners that receive this instance.
 * Appended rows hand their own view to their remove listener, while the activity's row-label
 * fields are overwritten on each append.
 */
package app.contact.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Calendar;

import app.click.ClickHandler;
import app.dialog.DialogFactory;
import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;
import mycontact.phonebook.contact.call.contact.R;
import androidx.core.content.ContextCompat;
import permissions.PermissionRequester;

// Click listener for EditContactActivity; `action` selects which control's handler runs.
public final class EditContactClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; picks the branch onClick runs, so one class serves every control on the
     * edit screen.
     */
    public final int action;
    /**
     * Shared target of every branch: its views, containers, preferences and calendar are read and
     * written here, and helper listeners reach it through this instance.
     */
    public final EditContactActivity activity;

    /**
     * Listeners created below receive this instance and reach the activity through its activity
     * field.
     */
    public EditContactClickListener(EditContactActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    /**
     * Each branch ends with break, so one click runs exactly one action and never falls through
     * into the next one's work.
     */
    @Override
    public void onClick(View view) {
        // Actions 0, 2 and 14 share the image-picker behaviour. Any value not listed, including
        // 18's counterpart and negatives, falls to default and collapses the extra name fields.
        switch (action) {
            // Only delegates to the activity's static picker method, which actions 2 and 14 also
            // call.
            case 0: EditContactActivity.openImagePicker(this.activity); break;
            // Phone-type dialog. A new dialog is built on every click, so repeated clicks create
            // new dialogs rather than reusing one.
            case 1: {
                // Filled with the visible window area so the dialog can be sized from the current
                // screen width.
                Rect rect = new Rect();
                // Measured on every click, so a window that changed size between clicks still gets
                // a matching dialog width.
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog conatactSaveDialog = new Dialog(this.activity, R.style.AppDialog);
                // Window features must be requested before any content is added to a dialog, so
                // this has to come before the setup call on the next statement.
                conatactSaveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                // Width is 90% of the visible frame, truncated to int; a 1080 px frame gives 972
                // px. The -2 is WRAP_CONTENT, so height follows the layout.
                RadioGroup radioGroup = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(conatactSaveDialog, false, true, R.layout.layout_0072, 2), (int) ((rect.width() * 0.9)), -2, conatactSaveDialog, R.id.radioGroup);
                // These lookups are scoped to the new dialog, and every id must exist in that
                // layout because the branches below call setChecked on them without a null check.
                final RadioButton mobileRadio = conatactSaveDialog.findViewById(R.id.mobile);
                final RadioButton homeRadio = conatactSaveDialog.findViewById(R.id.home);
                final RadioButton workRadio = conatactSaveDialog.findViewById(R.id.work);
                final RadioButton mainRadio = conatactSaveDialog.findViewById(R.id.main);
                final RadioButton workfaxRadio = conatactSaveDialog.findViewById(R.id.workfax);
                final RadioButton homefaxRadio = conatactSaveDialog.findViewById(R.id.homefax);
                final RadioButton pagerRadio = conatactSaveDialog.findViewById(R.id.pager);
                final RadioButton otherRadio = conatactSaveDialog.findViewById(R.id.other);
                final RadioButton customRadio = conatactSaveDialog.findViewById(R.id.custom);
                // Defaults to "Mobile" when nothing has been saved. A value matching no branch
                // leaves every radio unchecked and the label unchanged.
                String string = this.activity.preferences.sharedPreferences.getString("save_type", "Mobile");

                // Each branch checks the radio and copies the saved type into the primary phone
                // label, so the label reflects the preference when the dialog opens.
                if (string.equals("Mobile")) {
                    mobileRadio.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Mobile");
                } else if (string.equals("Home")) {
                    homeRadio.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Home");
                } else if (string.equals("Work")) {
                    workRadio.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Work");
                } else if (string.equals("Main")) {
                    mainRadio.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Main");
                } else if (string.equals("Work Fax")) {
                    // For a stored "Work Fax" the first four tests fail and this branch runs. A
                    // differently cased "work fax" would match no branch at all.
                    workfaxRadio.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Work Fax");
                } else if (string.equals("Home Fax")) {
                    homefaxRadio.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Home Fax");
                } else if (string.equals("Pager")) {
                    pagerRadio.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Pager");
                } else if (string.equals("Other")) {
                    otherRadio.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Other");
                } else if (string.equals("Custom")) {
                    // "Custom" checks the radio but leaves the label text as it was; the custom
                    // text is entered through the custom radio's own dialog.
                    customRadio.setChecked(true);
                }

                // Action 0 handles the custom radio and action 1 the positive button; both use the
                // same listener class, told apart by that number.
                customRadio.setOnClickListener(new EditPhoneTypePickerClickListener(this, conatactSaveDialog, 0));
                // The selection-reading listener goes on negative_button, held here as
                // cancelButton. The positive_button, held as okButton, gets
                // EditPhoneTypePickerClickListener with code 1.
                FrameLayout okButton = (FrameLayout) conatactSaveDialog.findViewById(R.id.positive_button);
                FrameLayout cancelButton = (FrameLayout) conatactSaveDialog.findViewById(R.id.negative_button);

                okButton.setOnClickListener(new EditPhoneTypePickerClickListener(this, conatactSaveDialog, 1));
                // The radio group is passed so this listener can read the current selection.
                cancelButton.setOnClickListener(new ConfirmClickListener(this, radioGroup, conatactSaveDialog, 26));

                // No show call appears in this branch; the dialog is only built and wired here.
                break;
            }
            // Same as actions 0 and 14.
            case 2: EditContactActivity.openImagePicker(this.activity); break;
            // Removes only the chosen photo; no other field on the screen changes.
            case 3: 
                // Clearing sourceUri and photoUri together with the placeholder image keeps the
                // stored photo source and the shown image in step; saveContact then removes it.
                this.activity.sourceUri = null;
                this.activity.photoUri = null;
                // Puts the placeholder back so the screen no longer shows the discarded photo.
                this.activity.photoView.setImageResource(R.drawable.ic_photo_placeholder);
                break;
            // Date picker whose chosen date is passed to DatePickerListener with code 3.
            case 4: {
                // Opens on the date held in activity.calendar, not today's date. The dialog is
                // kept on the activity so other code can reach it.
                this.activity.datePickerDialog = new DatePickerDialog(this.activity, R.style.AppDatePicker, new DatePickerListener(this, 3), this.activity.calendar.get(Calendar.YEAR), this.activity.calendar.get(Calendar.MONTH), this.activity.calendar.get(Calendar.DAY_OF_MONTH));
                // Limits picking to today or earlier; later dates cannot be chosen.
                this.activity.datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // A new DatePickerDialog replaces the one stored on the activity on every click.
                this.activity.datePickerDialog.show();
                break;
            }
            // Appends one phone row per click. Nothing here caps how many rows can be added.
            case 5: {
                // Same as Context.LAYOUT_INFLATER_SERVICE. With a null root, the row's layout_*
                // attributes are not applied; addView below gives it its container's default
                // parameters.
                View phoneView = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.phone_item_detail, null);
                // Overwritten on every add, so prefixLabel only ever refers to the most recently
                // added phone row.
                this.activity.prefixLabel = (TextView) phoneView.findViewById(R.id.phoneTypeLabel);
                // Looked up on the new row rather than the activity, so each row finds its own
                // button even though all rows share the same ids.
                View removeButton = phoneView.findViewById(R.id.removePhoneButton);
                // Type labels of appended rows go to ClickHandler: 17 for phones, 18 for emails,
                // 19 for addresses and 20 for relations.
                this.activity.prefixLabel.setOnClickListener(new ClickHandler(this, 17));
                // addView appends at the end, so rows appear on screen in the order they were
                // added.
                this.activity.phoneContainer.addView(phoneView);
                // The listener is given the row it belongs to, so the button acts on its own row
                // and not the latest one.
                removeButton.setOnClickListener(new MultiActionClickListener(this, 1, phoneView));
                break;
            }
            // Email row, built the same way as a phone row but inflated from email_item.
            case 6: {
                View emailView = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.email_item, null);
                EditText editText = (EditText) emailView.findViewById(R.id.emailAddressField);
                // As with phones, emailLabel tracks only the newest email row.
                this.activity.emailLabel = (TextView) emailView.findViewById(R.id.emailTypeLabel);
                View removeButton = emailView.findViewById(R.id.removeEmailButton);
                this.activity.emailLabel.setOnClickListener(new ClickHandler(this, 18));
                this.activity.emailContainer.addView(emailView);
                // Code 3 selects the email-row branch of the shared listener; each row type uses
                // its own code (1, 3, 5, 7, 8, 10).
                removeButton.setOnClickListener(new MultiActionClickListener(this, 3, emailView));
                break;
            }
            // Address row: label code 19 and remove code 5, otherwise the same as the email row.
            case 7: {
                View addressView = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.address_item, null);
                EditText editText = (EditText) addressView.findViewById(R.id.addressField);
                // addressLabel tracks only the newest address row.
                this.activity.addressLabel = (TextView) addressView.findViewById(R.id.addressTypeLabel);
                View removeButton = addressView.findViewById(R.id.removeAddressButton);
                this.activity.addressLabel.setOnClickListener(new ClickHandler(this, 19));
                this.activity.addressContainer.addView(addressView);
                removeButton.setOnClickListener(new MultiActionClickListener(this, 5, addressView));
                break;
            }
            // Event row. Unlike the other rows, both its type label and its date field are
            // clickable.
            case 8: {
                View eventView = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.event_item, null);
                // This field is the event's date field (R.id.eventDateField); the shared name is
                // kept as it stands.
                this.activity.groupsSummaryView = (TextView) eventView.findViewById(R.id.eventDateField);
                // Like the date field above, eventLabel is replaced on every append and so points
                // at the newest event row.
                this.activity.eventLabel = (TextView) eventView.findViewById(R.id.eventTypeLabel);
                View removeButton = eventView.findViewById(R.id.removeEventButton);
                // Action 0 handles the type label and action 1 the date field of this row.
                this.activity.eventLabel.setOnClickListener(new EventTypeClickListener(this, 0));
                this.activity.groupsSummaryView.setOnClickListener(new EventTypeClickListener(this, 1));
                this.activity.eventContainer.addView(eventView);
                // Remove code 7 is bound to eventView, so removing an older event row cannot
                // affect the newer row that the activity fields point at.
                removeButton.setOnClickListener(new MultiActionClickListener(this, 7, eventView));
                break;
            }
            // Website row, wired only with remove code 8.
            case 9: {
                View websiteView = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.website_item, null);
                // Website rows carry no type label, so only the remove button is wired.
                EditText editText = (EditText) websiteView.findViewById(R.id.websiteEditText);
                View removeButton = websiteView.findViewById(R.id.removeWebsiteButton);
                this.activity.websiteContainer.addView(websiteView);
                removeButton.setOnClickListener(new MultiActionClickListener(this, 8, websiteView));
                break;
            }
            // Relation row: label code 20 and remove code 10.
            case 10: {
                View relationView = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.relationship_item, null);
                EditText editText = (EditText) relationView.findViewById(R.id.relationCustomField);
                // relationLabel tracks only the newest relation row.
                this.activity.relationLabel = (TextView) relationView.findViewById(R.id.relationTypeLabel);
                View removeButton = relationView.findViewById(R.id.removeRelationButton);
                this.activity.relationLabel.setOnClickListener(new ClickHandler(this, 20));
                this.activity.relationContainer.addView(relationView);
                removeButton.setOnClickListener(new MultiActionClickListener(this, 10, relationView));
                break;
            }
            // Email-type dialog, built the same way as the phone-type dialog, with three fixed
            // types plus custom.
            case 11: {
                Rect rect = new Rect();
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog conatactSaveDialog = new Dialog(this.activity, R.style.AppDialog);
                conatactSaveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Same sizing as the phone-type dialog: 90% of visible width, wrapped height.
                RadioGroup doneRadio = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(conatactSaveDialog, false, true, R.layout.layout_0070, 2), (int) ((rect.width() * 0.9)), -2, conatactSaveDialog, R.id.radioGroup);
                // The ids home, work, other and custom also appear in the address layout. Lookups
                // are scoped to this dialog, so they only find this dialog's radios.
                final RadioButton homeEmailRadio = conatactSaveDialog.findViewById(R.id.home);
                final RadioButton workEmailRadio = conatactSaveDialog.findViewById(R.id.work);
                final RadioButton otherEmailRadio = conatactSaveDialog.findViewById(R.id.other);
                final RadioButton customEmailRadio = conatactSaveDialog.findViewById(R.id.custom);
                // Defaults to "Home". An unmatched value leaves no radio checked and the label
                // untouched.
                String string = this.activity.preferences.sharedPreferences.getString("save_emailtype", "Home");
                if (string.equals("Home")) {
                    homeEmailRadio.setChecked(true);
                    // The label is written from the stored preference as soon as the dialog opens,
                    // so opening the dialog alone can change primaryEmailTypeLabel.
                    this.activity.primaryEmailTypeLabel.setText("Home");
                } else if (string.equals("Work")) {
                    workEmailRadio.setChecked(true);
                    this.activity.primaryEmailTypeLabel.setText("Work");
                } else if (string.equals("Other")) {
                    otherEmailRadio.setChecked(true);
                    this.activity.primaryEmailTypeLabel.setText("Other");
                } else if (string.equals("Custom")) {
                    customEmailRadio.setChecked(true);
                }
                // Action 0 on the custom radio opens a free-text type dialog; action 1 on OK just
                // dismisses.
                customEmailRadio.setOnClickListener(new DialogDismissClickListener(this, conatactSaveDialog, 0));
                FrameLayout emailOkButton = (FrameLayout) conatactSaveDialog.findViewById(R.id.positive_button);
                FrameLayout emailCancelButton = (FrameLayout) conatactSaveDialog.findViewById(R.id.negative_button);
                emailOkButton.setOnClickListener(new DialogDismissClickListener(this, conatactSaveDialog, 1));
                // The radio group goes to the negative button's TypePickerConfirmClickListener
                // with code 14. The address and event dialogs use the same class with 27 and 29,
                // while the phone dialog uses ConfirmClickListener.
                emailCancelButton.setOnClickListener(new TypePickerConfirmClickListener(this, doneRadio, conatactSaveDialog, 14));
                break;
            }
            // Closes the edit screen straight away, with no save and no prompt.
            case 12: this.activity.finish(); break;
            // Save action: saves directly or first asks for the contacts write permission.
            case 13: {
                // The branch reads EditContactActivity.DEFAULT_FLAG here before the save or
                // permission step.
                int length = EditContactActivity.DEFAULT_FLAG;
                EditContactActivity editActivity = this.activity;
                // Saving runs only when this check on WRITE_CONTACTS returns 0; any other result
                // takes the else path.
                if (ContextCompat.checkSelfPermission(editActivity, "android.permission.WRITE_CONTACTS") == 0) {
                    // Runs at once when the permission is already held; otherwise the save waits
                    // on the permission request.
                    editActivity.saveContact();
                } else {
                    // 50 is the request code; permission-result handling must match it for the
                    // save to resume.
                    PermissionRequester.requestPermissions(editActivity, editActivity.permissions, 50);
                }
                break;
            }
            // Third entry point to the image picker, the same as actions 0 and 2.
            case 14: EditContactActivity.openImagePicker(this.activity); break;
            // Address-type dialog, following the same pattern as the email-type dialog.
            case 15: {
                Rect rect = new Rect();
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog editaddressbasicDialog = new Dialog(this.activity, R.style.AppDialog);
                editaddressbasicDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Address-type dialog, built with the same 90% width and wrapped height as the
                // others.
                RadioGroup radioGroup = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(editaddressbasicDialog, false, true, R.layout.layout_006e, 2), (int) ((rect.width() * 0.9)), -2, editaddressbasicDialog, R.id.radioGroup);
                // These are the same shared ids as in the email dialog, resolved against this
                // dialog only.
                final RadioButton addressHomeRadio = editaddressbasicDialog.findViewById(R.id.home);
                final RadioButton addressWorkRadio = editaddressbasicDialog.findViewById(R.id.work);
                final RadioButton addressOtherRadio = editaddressbasicDialog.findViewById(R.id.other);
                final RadioButton addressCustomRadio = editaddressbasicDialog.findViewById(R.id.custom);
                // Defaults to "Home"; same fallback behaviour as the email type.
                String string = this.activity.preferences.sharedPreferences.getString("save_addresstype", "Home");
                if (string.equals("Home")) {
                    addressHomeRadio.setChecked(true);
                    this.activity.primaryAddressTypeLabel.setText("Home");
                } else if (string.equals("Work")) {
                    addressWorkRadio.setChecked(true);
                    this.activity.primaryAddressTypeLabel.setText("Work");
                } else if (string.equals("Other")) {
                    addressOtherRadio.setChecked(true);
                    this.activity.primaryAddressTypeLabel.setText("Other");
                } else if (string.equals("Custom")) {
                    addressCustomRadio.setChecked(true);
                }
                // With 0, EditAddressTypePickerClickListener opens a second dialog with a text
                // field for a custom label and then dismisses this one.
                addressCustomRadio.setOnClickListener(new EditAddressTypePickerClickListener(this, editaddressbasicDialog, 0));
                FrameLayout addressOkButton = (FrameLayout) editaddressbasicDialog.findViewById(R.id.positive_button);
                FrameLayout addressCancelButton = (FrameLayout) editaddressbasicDialog.findViewById(R.id.negative_button);
                // With 1, the same class only dismisses the dialog, so the label keeps the value
                // the preference gave it.
                addressOkButton.setOnClickListener(new EditAddressTypePickerClickListener(this, editaddressbasicDialog, 1));
                // Code 27 and this radio group are passed to the negative button's listener.
                addressCancelButton.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup, editaddressbasicDialog, 27));
                break;
            }
            // Event-type dialog: Birthday, Anniversary, Other and custom.
            case 16: {
                Rect rect = new Rect();
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog conatacteditdialog = new Dialog(this.activity, R.style.AppDialog);
                conatacteditdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Event-type dialog with the same sizing.
                RadioGroup radioGroup = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(conatacteditdialog, false, true, R.layout.layout_006f, 2), (int) ((rect.width() * 0.9)), -2, conatacteditdialog, R.id.radioGroup);
                final RadioButton eventBirthdayRadio = conatacteditdialog.findViewById(R.id.birthday);
                final RadioButton eventAnniversaryRadio = conatacteditdialog.findViewById(R.id.anniversary);
                final RadioButton eventOtherRadio = conatacteditdialog.findViewById(R.id.other);
                final RadioButton eventCustomRadio = conatacteditdialog.findViewById(R.id.custom);
                // Defaults to "Birthday". "Custom" checks its radio but leaves the label as it
                // was.
                String string = this.activity.preferences.sharedPreferences.getString("save_birthdaytype", "Birthday");
                if (string.equals("Birthday")) {
                    eventBirthdayRadio.setChecked(true);
                    this.activity.primaryEventTypeLabel.setText("Birthday");
                } else if (string.equals("Anniversary")) {
                    eventAnniversaryRadio.setChecked(true);
                    this.activity.primaryEventTypeLabel.setText("Anniversary");
                } else if (string.equals("Other")) {
                    eventOtherRadio.setChecked(true);
                    this.activity.primaryEventTypeLabel.setText("Other");
                } else if (string.equals("Custom")) {
                    eventCustomRadio.setChecked(true);
                }
                // The custom radio and the OK button use EditEventTypePickerClickListener with 0
                // and 1, the same pairing as the address dialog.
                eventCustomRadio.setOnClickListener(new EditEventTypePickerClickListener(this, conatacteditdialog, 0));
                FrameLayout eventOkButton = (FrameLayout) conatacteditdialog.findViewById(R.id.positive_button);
                FrameLayout eventCancelButton = (FrameLayout) conatacteditdialog.findViewById(R.id.negative_button);
                eventOkButton.setOnClickListener(new EditEventTypePickerClickListener(this, conatacteditdialog, 1));
                // The negative button gets the radio group with code 29.
                eventCancelButton.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup, conatacteditdialog, 29));
                break;
            }
            // Relation-type dialog, with fourteen fixed types plus custom.
            case 17: {
                Rect rect = new Rect();
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog contactSaveDialog = new Dialog(this.activity, R.style.AppDialog);
                contactSaveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Relation-type dialog; the group is passed to the negative button's listener to
                // read the selection.
                RadioGroup have = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(contactSaveDialog, false, true, R.layout.layout_0071, 2), (int) ((rect.width() * 0.9)), -2, contactSaveDialog, R.id.radioGroup);

                // Each of these ids must exist in layout_0071, since the chain below calls
                // setChecked on them without checking for null.
                final RadioButton assistantRadio = contactSaveDialog.findViewById(R.id.assistant);
                final RadioButton brotherRadio = contactSaveDialog.findViewById(R.id.brother);
                final RadioButton childRadio = contactSaveDialog.findViewById(R.id.child);
                final RadioButton domesticPartnerRadio = contactSaveDialog.findViewById(R.id.domesticpartner);
                final RadioButton fatherRadio = contactSaveDialog.findViewById(R.id.father);
                final RadioButton friendRadio = contactSaveDialog.findViewById(R.id.friend);
                final RadioButton managerRadio = contactSaveDialog.findViewById(R.id.manager);
                final RadioButton motherRadio = contactSaveDialog.findViewById(R.id.mother);
                final RadioButton parentRadio = contactSaveDialog.findViewById(R.id.parent);
                final RadioButton partnerRadio = contactSaveDialog.findViewById(R.id.partner);
                final RadioButton referredByRadio = contactSaveDialog.findViewById(R.id.referredby);
                final RadioButton relativeRadio = contactSaveDialog.findViewById(R.id.relative);
                final RadioButton sisterRadio = contactSaveDialog.findViewById(R.id.sister);
                final RadioButton spouseRadio = contactSaveDialog.findViewById(R.id.spouse);
                final RadioButton customRadio = contactSaveDialog.findViewById(R.id.custom);
                // Defaults to "Assistant". Comparisons are exact and case-sensitive, so "Domestic
                // partner" and "Referred by" must match the stored text character for character.
                String relatedString = this.activity.preferences.sharedPreferences.getString("save_relatedtype", "Assistant");
                // Example: a stored "Referred by" fails ten earlier tests before it matches.
                // "Referred By" with a capital B matches none of them and leaves every radio
                // unchecked.
                if (relatedString.equals("Assistant")) {
                    assistantRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Assistant");
                } else if (relatedString.equals("Brother")) {
                    brotherRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Brother");
                } else if (relatedString.equals("Child")) {
                    childRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Child");
                } else if (relatedString.equals("Domestic partner")) {
                    domesticPartnerRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Domestic partner");
                } else if (relatedString.equals("Father")) {
                    fatherRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Father");
                } else if (relatedString.equals("Friend")) {
                    friendRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Friend");
                } else if (relatedString.equals("Manager")) {
                    managerRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Manager");
                } else if (relatedString.equals("Mother")) {
                    motherRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Mother");
                } else if (relatedString.equals("Parent")) {
                    parentRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Parent");
                } else if (relatedString.equals("Partner")) {
                    partnerRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Partner");
                } else if (relatedString.equals("Referred by")) {
                    referredByRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Referred by");
                } else if (relatedString.equals("Relative")) {
                    relativeRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Relative");
                } else if (relatedString.equals("Sister")) {
                    sisterRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Sister");
                } else if (relatedString.equals("Spouse")) {
                    spouseRadio.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Spouse");
                } else if (relatedString.equals("Custom")) {
                    customRadio.setChecked(true);
                }

                // TitleDialogOpenClickListener handles both the custom radio, with 0, and the OK
                // button, with 1.
                customRadio.setOnClickListener(new TitleDialogOpenClickListener(this, contactSaveDialog, 0));
                FrameLayout okButton = (FrameLayout) contactSaveDialog.findViewById(R.id.positive_button);
                FrameLayout cancelButton = (FrameLayout) contactSaveDialog.findViewById(R.id.negative_button);

                okButton.setOnClickListener(new TitleDialogOpenClickListener(this, contactSaveDialog, 1));
                // Unlike the other type dialogs, the negative button here uses
                // DialogActionClickListener, given the group named have and code 1.
                cancelButton.setOnClickListener(new DialogActionClickListener(this, have, contactSaveDialog, 1));

                // The dialog is not stored in any field; after this branch returns, only its
                // listeners hold a reference to it.
                break;
            }
            // Shows the extra name fields and the email add button, and hides the phone add
            // button; default does the exact reverse.
            case 18: this.activity.middleNameField.setVisibility(View.VISIBLE); this.activity.lastNameField.setVisibility(View.VISIBLE); this.activity.anchorView.setVisibility(View.VISIBLE); this.activity.showLessButton.setVisibility(View.VISIBLE); this.activity.showMoreButton.setVisibility(View.GONE); break;
            // Every action not matched above lands here, so an unexpected action value collapses
            // the fields instead of doing nothing.
            default: this.activity.middleNameField.setVisibility(View.GONE); this.activity.lastNameField.setVisibility(View.GONE); this.activity.anchorView.setVisibility(View.GONE); this.activity.showLessButton.setVisibility(View.GONE); this.activity.showMoreButton.setVisibility(View.VISIBLE); break;
        }
    }
}
