/*
 * Routes one View click to one of several behaviours, chosen by an integer action fixed at
 * construction and paired with an untyped target object. Actions 11, 12, 14, 15 and 17 to 20 open
 * a dimmed picker dialog as wide as 90% of the host window's visible frame, check the radio button
 * that matches a type stored in shared preferences, and wire the custom, cancel and OK buttons to
 * further listeners that are handed this handler. Actions 13 and 21 open a text-entry dialog the
 * same way, while 16, 22, 23 and the default branch act on the target directly. The target's
 * runtime class must match the cast in the chosen case, or onClick throws ClassCastException.
 */
package app.click;


import static app.util.DialogUtils.setUpDialog;
import static app.util.DialogUtils.sizeAndFindView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;


import app.callerid.CallerIdPopup;
import app.contact.ui.EditAddedPhoneTypePickerClickListener;
import app.contact.ui.EditAddedAddressTypePickerClickListener;
import app.contact.ui.EditAddedEmailTypePickerClickListener;
import app.contact.ui.EditAddedRelationTypePickerClickListener;
import app.contact.ui.ConfirmClickListener;
import app.contact.ui.EditContactClickListener;
import app.contact.ui.CreateContactClickListener;
import app.contact.ui.TypePickerConfirmClickListener;
import app.contact.ui.EditDialogClick;
import app.contact.ui.CreateAddedEmailTypePickerClickListener;
import app.contact.ui.EditTextDialogListener;
import app.contact.ui.FifthDialogClickListener;
import app.contact.ui.MultiActionClickListener;
import app.contacts.list.ContactsAdapter;
import listeners.DialogButtonListener;


import mycontact.phonebook.contact.call.contact.R;
import mycontact.phonebook.contact.call.contact.Activity.CreateNewContactActivity;
import mycontact.phonebook.contact.call.contact.Activity.DefaultPermissionActivity;
import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;
import mycontact.phonebook.contact.call.contact.Activity.PopUpActivity;

/**
 * One instance serves one button, and both fields are final, so a handler cannot be retargeted. To
 * change what a button does, build a new ClickHandler and attach that instead.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 11 to 23 have their own cases, and any other value,
     * including 0 or a negative number, falls to the default branch, which treats target as a
     * CallerIdPopup.
     */
    public final int action;
    /**
     * Declared as Object because each action expects a different class here. The cases cast it to
     * CreateContactClickListener (11 to 15), DefaultPermissionActivity (16),
     * EditContactClickListener (17 to 20), MultiActionClickListener (21), PopUpActivity (22),
     * ContactsAdapter (23) or CallerIdPopup (default). The field is public, so listeners that
     * receive this handler can read it.
     */
    public final Object target;

    /**
     * Nothing is validated here. A target that does not fit the action is only detected when the
     * button is clicked and the cast in onClick fails.
     */
    public ClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * The clicked view matters only in the picker cases, where it is kept on the host activity as
     * the label to update. Cases 13, 16 and 21 to 23 and the default branch ignore it.
     */
    @Override
    public final void onClick(View view) {
        // The action selects which click behaviour applies to the target
        switch (action) {
            // Address-type picker for the create-contact screen. It reads and writes the same
            // "save_addresstype" key as case 19.
            case 11: {
                // Starts empty and is filled by getWindowVisibleDisplayFrame, which reports the
                // part of the window not covered by system bars or the keyboard. That width drives
                // the dialog width below.
                Rect rectf = new Rect();
                CreateContactClickListener host = (CreateContactClickListener) target;
                // The chained assignment makes both activity fields refer to the clicked TextView.
                // The preselection below writes into it through addressTypeLabel, and later
                // listeners can reach the same view through either field.
                host.activity.addressTypeLabel = host.activity.phoneField = (TextView) view;
                host.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectf);
                // The dialog is bound to the host activity as its context and styled with
                // DialogTheme. It lives only as long as that activity's window.
                Dialog dialog = new Dialog(host.activity, R.style.DialogTheme);
                // FLAG_DIM_BEHIND is added to whatever setUpDialog returns, so content behind the
                // dialog is darkened while it is up.
                setUpDialog(dialog, 1, false, true, R.layout.select_address_type).addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Width example: a visible frame 1080 px wide gives 1080 × 0.9 = 972.0, which the
                // int cast truncates to 972. The -2 equals ViewGroup.LayoutParams.WRAP_CONTENT.
                // The radio group is looked up under address_type_radio_group in every picker
                // layout in this class, so each of those layouts must define that id.
                RadioGroup radioGroup = (RadioGroup) sizeAndFindView(dialog.getWindow(), (int) (rectf.width() * 0.9), -2, dialog, R.id.address_type_radio_group);
                RadioButton button1 = dialog.findViewById(R.id.home_radio_button);
                RadioButton button2 = dialog.findViewById(R.id.work_radio_button);
                RadioButton button4 = dialog.findViewById(R.id.other_radio_button);
                RadioButton button5 = dialog.findViewById(R.id.custom_radio_button);
                // Missing key falls back to "Home". The comparisons below use case-sensitive
                // equals, so a stored "home" matches no branch.
                String savedType = host.activity.preferences.sharedPreferences.getString("save_addresstype", "Home");
                // For a known type, the matching button is checked and the label shows the stored
                // text immediately, before the user confirms anything. An unrecognised value
                // checks nothing and leaves the label untouched.
                if (savedType.equals("Home")) {
                    button1.setChecked(true);
                    host.activity.addressTypeLabel.setText("Home");
                } else if (savedType.equals("Work")) {
                    button2.setChecked(true);
                    host.activity.addressTypeLabel.setText("Work");
                } else if (savedType.equals("Other")) {
                    button4.setChecked(true);
                    host.activity.addressTypeLabel.setText("Other");
                } else if (savedType.equals("Custom")) {
                    button5.setChecked(true);
                }
                // Flag 0 marks the custom-button listener, and the cancel listener below gets flag
                // 1 from the same class. Both receive this handler and the dialog, so they can
                // reach the host through this.target and close or replace the dialog.
                button5.setOnClickListener(new EditDialogClick(this, dialog, 0));
                View cancelButton = (FrameLayout) dialog.findViewById(R.id.cancel_button);
                View okButton = (FrameLayout) dialog.findViewById(R.id.ok_button);
                cancelButton.setOnClickListener(new EditDialogClick(this, dialog, 1));
                // The OK listener gets the radio group so it can read the checked button when
                // pressed. The 5 selects its behaviour inside ConfirmClickListener, and the same
                // class is used with 9, 10, 22 and 24 for the other create-contact dialogs.
                okButton.setOnClickListener(new ConfirmClickListener(this, radioGroup, dialog, 5));
                break;
            }
            // Relation-type picker for the create-contact screen. It shares the "save_relatedtype"
            // key with case 20 and defaults to "Assistant".
            case 12: {
                Rect rectf = new Rect();
                CreateContactClickListener host = (CreateContactClickListener) target;
                // The clicked view becomes both relatedTypeLabel and addressField on the activity.
                // Only relatedTypeLabel is written in this case.
                host.activity.relatedTypeLabel = host.activity.addressField = (TextView) view;
                host.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectf);
                Dialog dialog = new Dialog(host.activity, R.style.DialogTheme);
                setUpDialog(dialog, 1, false, true, R.layout.select_related_type).addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                RadioGroup radioGroup1 = (RadioGroup) sizeAndFindView(dialog.getWindow(), (int) (rectf.width() * 0.9), -2, dialog, R.id.address_type_radio_group);
                RadioButton button6 = dialog.findViewById(R.id.assistant_radio_button);
                RadioButton button7 = dialog.findViewById(R.id.brother_radio_button);
                RadioButton button8 = dialog.findViewById(R.id.child_radio_button);
                RadioButton button9 = dialog.findViewById(R.id.domestic_partner_radio_button);
                RadioButton button10 = dialog.findViewById(R.id.father_radio_button);
                RadioButton button11 = dialog.findViewById(R.id.friend_radio_button);
                RadioButton button12 = dialog.findViewById(R.id.manager_radio_button);
                RadioButton button13 = dialog.findViewById(R.id.mother_radio_button);
                RadioButton button14 = dialog.findViewById(R.id.parent_radio_button);
                RadioButton button15 = dialog.findViewById(R.id.partner_radio_button);
                RadioButton button16 = dialog.findViewById(R.id.referred_radio_button);
                RadioButton button17 = dialog.findViewById(R.id.relative_radio_button);
                RadioButton button18 = dialog.findViewById(R.id.sister_radio_button);
                RadioButton button19 = dialog.findViewById(R.id.spouse_radio_button);
                RadioButton button20 = dialog.findViewById(R.id.custom_radio_button);
                // The fourteen labels below must match the stored strings exactly, including the
                // spaces in "Domestic partner" and "Referred by". A mismatch leaves no button
                // checked.
                String savedType = host.activity.preferences.sharedPreferences.getString("save_relatedtype", "Assistant");
                if (savedType.equals("Assistant")) {
                    button6.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Assistant");
                } else if (savedType.equals("Brother")) {
                    button7.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Brother");
                } else if (savedType.equals("Child")) {
                    button8.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Child");
                } else if (savedType.equals("Domestic partner")) {
                    button9.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Domestic partner");
                } else if (savedType.equals("Father")) {
                    button10.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Father");
                } else if (savedType.equals("Friend")) {
                    button11.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Friend");
                } else if (savedType.equals("Manager")) {
                    button12.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Manager");
                } else if (savedType.equals("Mother")) {
                    button13.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Mother");
                } else if (savedType.equals("Parent")) {
                    button14.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Parent");
                } else if (savedType.equals("Partner")) {
                    button15.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Partner");
                } else if (savedType.equals("Referred by")) {
                    button16.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Referred by");
                } else if (savedType.equals("Relative")) {
                    button17.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Relative");
                } else if (savedType.equals("Sister")) {
                    button18.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Sister");
                } else if (savedType.equals("Spouse")) {
                    button19.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Spouse");
                } else if (savedType.equals("Custom")) {
                    button20.setChecked(true);
                }
                // The custom and cancel buttons use EditTextDialogListener with flags 0 and 1,
                // following the same pattern as case 11 with a different listener class.
                button20.setOnClickListener(new EditTextDialogListener(this, dialog, 0));
                View cancelButton = (FrameLayout) dialog.findViewById(R.id.cancel_button);
                FrameLayout frameLayout5 = (FrameLayout) dialog.findViewById(R.id.ok_button);
                cancelButton.setOnClickListener(new EditTextDialogListener(this, dialog, 1));
                // Code 9 tells ConfirmClickListener that this is the relation picker. It is read
                // through the same radioGroup id lookup as the other pickers.
                frameLayout5.setOnClickListener(new ConfirmClickListener(this, radioGroup1, dialog, 9));
                break;
            }
            // Free-text dialog for the create-contact screen. Unlike the pickers, it reads no
            // preference and does not capture the clicked view.
            case 13: {
                Rect rectf = new Rect();
                CreateContactClickListener host = (CreateContactClickListener) target;
                host.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectf);
                Dialog dialog = new Dialog(host.activity, R.style.DialogTheme);
                setUpDialog(dialog, 1, false, true, R.layout.add_event_dialog).addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // The layout's single EditText is returned here at 90% width and handed to the OK
                // listener, which reads the typed text only when OK is pressed.
                EditText editText2 = (EditText) sizeAndFindView(dialog.getWindow(), (int) (rectf.width() * 0.9), -2, dialog, R.id.edit_text);
                FrameLayout button21 = dialog.findViewById(R.id.cancel_button);
                FrameLayout button22 = dialog.findViewById(R.id.ok_button);
                // Code 10 routes ConfirmClickListener to its text-entry path, as opposed to the
                // radio-group paths used by the pickers.
                button22.setOnClickListener(new ConfirmClickListener(this, editText2, dialog, 10));
                // Cancel uses DialogButtonListener with code 9 and the dialog. Note that the
                // argument order (code before dialog) differs from the picker cancel listeners.
                button21.setOnClickListener(new DialogButtonListener(this, 9, dialog));
                break;
            }
            // Phone-type picker for the create-contact screen. It uses the "save_type" key with
            // default "Mobile", which case 17 also reads.
            case 14: {
                Rect rectf = new Rect();
                CreateContactClickListener host = (CreateContactClickListener) target;
                // Both phoneTypeLabel and eventField now point at the clicked TextView. The
                // branches below write the preselected type into it through phoneTypeLabel.
                host.activity.phoneTypeLabel = host.activity.eventField = (TextView) view;
                host.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectf);
                Dialog dialog = new Dialog(host.activity, R.style.DialogTheme);
                setUpDialog(dialog, 1, false, true, R.layout.select_phone_type).addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                RadioGroup radioGroup2 = (RadioGroup) sizeAndFindView(dialog.getWindow(), (int) (rectf.width() * 0.9), -2, dialog, R.id.address_type_radio_group);
                RadioButton button23 = dialog.findViewById(R.id.mobile_radio_button);
                RadioButton button24 = dialog.findViewById(R.id.home_radio_button);
                RadioButton button25 = dialog.findViewById(R.id.work_radio_button);
                RadioButton button26 = dialog.findViewById(R.id.main_radio_button);
                RadioButton button27 = dialog.findViewById(R.id.work_fax_radio_button);
                RadioButton button28 = dialog.findViewById(R.id.home_fax_radio_button);
                RadioButton button29 = dialog.findViewById(R.id.pager_radio_button);
                RadioButton button30 = dialog.findViewById(R.id.other_radio_button);
                RadioButton button31 = dialog.findViewById(R.id.custom_radio_button);
                // Nine buttons cover the eight named types plus Custom. Two-word types such as
                // "Work Fax" and "Home Fax" must be stored with exactly that spacing and
                // capitalisation.
                String savedType = host.activity.preferences.sharedPreferences.getString("save_type", "Mobile");
                if (savedType.equals("Mobile")) {
                    button23.setChecked(true);
                    host.activity.phoneTypeLabel.setText("Mobile");
                } else if (savedType.equals("Home")) {
                    button24.setChecked(true);
                    host.activity.phoneTypeLabel.setText("Home");
                } else if (savedType.equals("Work")) {
                    button25.setChecked(true);
                    host.activity.phoneTypeLabel.setText("Work");
                } else if (savedType.equals("Main")) {
                    button26.setChecked(true);
                    host.activity.phoneTypeLabel.setText("Main");
                } else if (savedType.equals("Work Fax")) {
                    button27.setChecked(true);
                    host.activity.phoneTypeLabel.setText("Work Fax");
                } else if (savedType.equals("Home Fax")) {
                    button28.setChecked(true);
                    host.activity.phoneTypeLabel.setText("Home Fax");
                } else if (savedType.equals("Pager")) {
                    button29.setChecked(true);
                    host.activity.phoneTypeLabel.setText("Pager");
                } else if (savedType.equals("Other")) {
                    button30.setChecked(true);
                    host.activity.phoneTypeLabel.setText("Other");
                } else if (savedType.equals("Custom")) {
                    button31.setChecked(true);
                }
                // FifthDialogClickListener handles the custom (0) and cancel (1) buttons for this
                // picker.
                button31.setOnClickListener(new FifthDialogClickListener(this, dialog, 0));
                View cancelButton = (FrameLayout) dialog.findViewById(R.id.cancel_button);
                View okButton = (FrameLayout) dialog.findViewById(R.id.ok_button);
                cancelButton.setOnClickListener(new FifthDialogClickListener(this, dialog, 1));
                // Code 22 is the phone-type path of ConfirmClickListener.
                okButton.setOnClickListener(new ConfirmClickListener(this, radioGroup2, dialog, 22));
                break;
            }
            // Email-type picker for the create-contact screen. It shares the "save_emailtype" key
            // and default "Home" with case 18.
            case 15: {
                Rect rectf = new Rect();
                CreateContactClickListener host = (CreateContactClickListener) target;
                // The clicked view is kept as both emailTypeLabel and imField.
                host.activity.emailTypeLabel = host.activity.imField = (TextView) view;
                host.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectf);
                Dialog dialog = new Dialog(host.activity, R.style.DialogTheme);
                setUpDialog(dialog, 1, false, true, R.layout.select_email_type).addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                RadioGroup radioGroup3 = (RadioGroup) sizeAndFindView(dialog.getWindow(), (int) (rectf.width() * 0.9), -2, dialog, R.id.address_type_radio_group);
                RadioButton button32 = dialog.findViewById(R.id.home_radio_button);
                RadioButton button33 = dialog.findViewById(R.id.work_radio_button);
                RadioButton button34 = dialog.findViewById(R.id.other_radio_button);
                RadioButton button35 = dialog.findViewById(R.id.custom_radio_button);
                String savedType = host.activity.preferences.sharedPreferences.getString("save_emailtype", "Home");
                if (savedType.equals("Home")) {
                    button32.setChecked(true);
                    host.activity.emailTypeLabel.setText("Home");
                } else if (savedType.equals("Work")) {
                    button33.setChecked(true);
                    host.activity.emailTypeLabel.setText("Work");
                } else if (savedType.equals("Other")) {
                    button34.setChecked(true);
                    host.activity.emailTypeLabel.setText("Other");
                } else if (savedType.equals("Custom")) {
                    button35.setChecked(true);
                }
                // CreateAddedEmailTypePickerClickListener with flags 0 and 1 serves the custom and
                // cancel buttons of this dialog.
                button35.setOnClickListener(new CreateAddedEmailTypePickerClickListener(this, dialog, 0));
                View cancelButton = (FrameLayout) dialog.findViewById(R.id.cancel_button);
                View okButton = (FrameLayout) dialog.findViewById(R.id.ok_button);
                cancelButton.setOnClickListener(new CreateAddedEmailTypePickerClickListener(this, dialog, 1));
                // Code 24 here belongs to ConfirmClickListener. Case 20 also passes 24, but to
                // TypePickerConfirmClickListener, so the two codes are read by different classes.
                okButton.setOnClickListener(new ConfirmClickListener(this, radioGroup3, dialog, 24));
                break;
            }
            // Delegates entirely to the activity. No dialog is built and the clicked view is not
            // used.
            case 16: {
                DefaultPermissionActivity host = (DefaultPermissionActivity) target;
                host.requestDefaultRole();
                break;
            }
            // Phone-type picker for the edit-contact screen. It mirrors case 14 but is reached
            // through EditContactClickListener and confirmed by TypePickerConfirmClickListener.
            case 17: {
                Rect rectf = new Rect();
                EditContactClickListener host = (EditContactClickListener) target;
                // On the edit screen, the clicked view is stored as prefixLabel and
                // relationTypeText. The preselection writes the phone type into prefixLabel.
                host.activity.prefixLabel = host.activity.relationTypeText = (TextView) view;
                host.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectf);
                Dialog dialog = new Dialog(host.activity, R.style.DialogTheme);
                // Same select_phone_type layout as case 14, so the button ids and the radio group
                // id must stay in step between the two cases.
                setUpDialog(dialog, 1, false, true, R.layout.select_phone_type).addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                RadioGroup radioGroup3 = (RadioGroup) sizeAndFindView(dialog.getWindow(), (int) (rectf.width() * 0.9), -2, dialog, R.id.address_type_radio_group);
                RadioButton button36 = dialog.findViewById(R.id.mobile_radio_button);
                RadioButton button37 = dialog.findViewById(R.id.home_radio_button);
                RadioButton button38 = dialog.findViewById(R.id.work_radio_button);
                RadioButton button39 = dialog.findViewById(R.id.main_radio_button);
                RadioButton button40 = dialog.findViewById(R.id.work_fax_radio_button);
                RadioButton button41 = dialog.findViewById(R.id.home_fax_radio_button);
                RadioButton button42 = dialog.findViewById(R.id.pager_radio_button);
                RadioButton button43 = dialog.findViewById(R.id.other_radio_button);
                RadioButton button44 = dialog.findViewById(R.id.custom_radio_button);
                // Reads the same "save_type" key as case 14, so a type saved from either screen
                // preselects here as well.
                String savedType = host.activity.preferences.sharedPreferences.getString("save_type", "Mobile");
                if (savedType.equals("Mobile")) {
                    button36.setChecked(true);
                    host.activity.prefixLabel.setText("Mobile");
                } else if (savedType.equals("Home")) {
                    button37.setChecked(true);
                    host.activity.prefixLabel.setText("Home");
                } else if (savedType.equals("Work")) {
                    button38.setChecked(true);
                    host.activity.prefixLabel.setText("Work");
                } else if (savedType.equals("Main")) {
                    button39.setChecked(true);
                    host.activity.prefixLabel.setText("Main");
                } else if (savedType.equals("Work Fax")) {
                    button40.setChecked(true);
                    host.activity.prefixLabel.setText("Work Fax");
                } else if (savedType.equals("Home Fax")) {
                    button41.setChecked(true);
                    host.activity.prefixLabel.setText("Home Fax");
                } else if (savedType.equals("Pager")) {
                    button42.setChecked(true);
                    host.activity.prefixLabel.setText("Pager");
                } else if (savedType.equals("Other")) {
                    button43.setChecked(true);
                    host.activity.prefixLabel.setText("Other");
                } else if (savedType.equals("Custom")) {
                    button44.setChecked(true);
                }
                // EditAddedPhoneTypePickerClickListener takes flag 0 for the custom button and 1
                // for cancel.
                button44.setOnClickListener(new EditAddedPhoneTypePickerClickListener(this, dialog, 0));
                View cancelButton = (FrameLayout) dialog.findViewById(R.id.cancel_button);
                View okButton = (FrameLayout) dialog.findViewById(R.id.ok_button);
                cancelButton.setOnClickListener(new EditAddedPhoneTypePickerClickListener(this, dialog, 1));
                // Code 16 selects the phone-type path in TypePickerConfirmClickListener. The
                // edit-screen pickers use 16, 18, 20 and 24, and the text dialog uses 25.
                okButton.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup3, dialog, 16));
                break;
            }
            // Email-type picker for the edit-contact screen, parallel to case 15.
            case 18: {
                Rect rectf = new Rect();
                EditContactClickListener host = (EditContactClickListener) target;
                // The clicked view is stored as emailTypeLabel and otherPhoneTypeText on the edit
                // activity.
                host.activity.emailTypeLabel = host.activity.otherPhoneTypeText = (TextView) view;
                host.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectf);
                Dialog dialog = new Dialog(host.activity, R.style.DialogTheme);
                setUpDialog(dialog, 1, false, true, R.layout.select_email_type).addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                RadioGroup radioGroup3 = (RadioGroup) sizeAndFindView(dialog.getWindow(), (int) (rectf.width() * 0.9), -2, dialog, R.id.address_type_radio_group);
                RadioButton button45 = dialog.findViewById(R.id.home_radio_button);
                RadioButton button46 = dialog.findViewById(R.id.work_radio_button);
                RadioButton button47 = dialog.findViewById(R.id.other_radio_button);
                RadioButton button48 = dialog.findViewById(R.id.custom_radio_button);
                // Same key and default as case 15. "Custom" or an unknown value leaves
                // emailTypeLabel unchanged.
                String savedType = host.activity.preferences.sharedPreferences.getString("save_emailtype", "Home");
                if (savedType.equals("Home")) {
                    button45.setChecked(true);
                    host.activity.emailTypeLabel.setText("Home");
                } else if (savedType.equals("Work")) {
                    button46.setChecked(true);
                    host.activity.emailTypeLabel.setText("Work");
                } else if (savedType.equals("Other")) {
                    button47.setChecked(true);
                    host.activity.emailTypeLabel.setText("Other");
                } else if (savedType.equals("Custom")) {
                    button48.setChecked(true);
                }
                button48.setOnClickListener(new EditAddedEmailTypePickerClickListener(this, dialog, 0));
                View cancelButton = (FrameLayout) dialog.findViewById(R.id.cancel_button);
                FrameLayout frameLayout9 = (FrameLayout) dialog.findViewById(R.id.ok_button);
                cancelButton.setOnClickListener(new EditAddedEmailTypePickerClickListener(this, dialog, 1));
                // Code 18 is the email path of TypePickerConfirmClickListener, which reads the
                // checked button from radioGroup3.
                frameLayout9.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup3, dialog, 18));
                break;
            }
            // Address-type picker for the edit-contact screen, parallel to case 11.
            case 19: {
                Rect rectf = new Rect();
                EditContactClickListener host = (EditContactClickListener) target;
                // The clicked view becomes addressTypeLabel and otherAddressTypeText.
                host.activity.addressTypeLabel = host.activity.otherAddressTypeText = (TextView) view;
                host.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectf);
                Dialog dialog = new Dialog(host.activity, R.style.DialogTheme);
                setUpDialog(dialog, 1, false, true, R.layout.select_address_type).addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                RadioGroup radioGroup3 = (RadioGroup) sizeAndFindView(dialog.getWindow(), (int) (rectf.width() * 0.9), -2, dialog, R.id.address_type_radio_group);
                RadioButton button49 = dialog.findViewById(R.id.home_radio_button);
                RadioButton button50 = dialog.findViewById(R.id.work_radio_button);
                RadioButton button51 = dialog.findViewById(R.id.other_radio_button);
                RadioButton button52 = dialog.findViewById(R.id.custom_radio_button);
                // Shares "save_addresstype" with case 11, defaulting to "Home".
                String savedType = host.activity.preferences.sharedPreferences.getString("save_addresstype", "Home");
                if (savedType.equals("Home")) {
                    button49.setChecked(true);
                    host.activity.addressTypeLabel.setText("Home");
                } else if (savedType.equals("Work")) {
                    button50.setChecked(true);
                    host.activity.addressTypeLabel.setText("Work");
                } else if (savedType.equals("Other")) {
                    button51.setChecked(true);
                    host.activity.addressTypeLabel.setText("Other");
                } else if (savedType.equals("Custom")) {
                    button52.setChecked(true);
                }
                button52.setOnClickListener(new EditAddedAddressTypePickerClickListener(this, dialog, 0));
                View cancelButton = (FrameLayout) dialog.findViewById(R.id.cancel_button);
                View okButton = (FrameLayout) dialog.findViewById(R.id.ok_button);
                cancelButton.setOnClickListener(new EditAddedAddressTypePickerClickListener(this, dialog, 1));
                // Code 20 is the address path of TypePickerConfirmClickListener.
                okButton.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup3, dialog, 20));
                break;
            }
            // Relation-type picker for the edit-contact screen, parallel to case 12 with the same
            // fourteen labels plus Custom.
            case 20: {
                Rect rectf = new Rect();
                EditContactClickListener host = (EditContactClickListener) target;
                // The clicked view is stored as relatedTypeLabel and otherEmailTypeText. Only
                // relatedTypeLabel receives the preselected text.
                host.activity.relatedTypeLabel = host.activity.otherEmailTypeText = (TextView) view;
                host.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectf);
                Dialog dialog = new Dialog(host.activity, R.style.DialogTheme);
                setUpDialog(dialog, 1, false, true, R.layout.select_related_type).addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                RadioGroup radioGroup3 = (RadioGroup) sizeAndFindView(dialog.getWindow(), (int) (rectf.width() * 0.9), -2, dialog, R.id.address_type_radio_group);
                RadioButton button53 = dialog.findViewById(R.id.assistant_radio_button);
                RadioButton button54 = dialog.findViewById(R.id.brother_radio_button);
                RadioButton button55 = dialog.findViewById(R.id.child_radio_button);
                RadioButton button56 = dialog.findViewById(R.id.domestic_partner_radio_button);
                RadioButton button57 = dialog.findViewById(R.id.father_radio_button);
                RadioButton button58 = dialog.findViewById(R.id.friend_radio_button);
                RadioButton button59 = dialog.findViewById(R.id.manager_radio_button);
                RadioButton button60 = dialog.findViewById(R.id.mother_radio_button);
                RadioButton button61 = dialog.findViewById(R.id.parent_radio_button);
                RadioButton button62 = dialog.findViewById(R.id.partner_radio_button);
                RadioButton button63 = dialog.findViewById(R.id.referred_radio_button);
                RadioButton button64 = dialog.findViewById(R.id.relative_radio_button);
                RadioButton button65 = dialog.findViewById(R.id.sister_radio_button);
                RadioButton button66 = dialog.findViewById(R.id.spouse_radio_button);
                RadioButton button67 = dialog.findViewById(R.id.custom_radio_button);
                // Same "save_relatedtype" key and "Assistant" default as case 12, and the same
                // exact-string matching.
                String savedType = host.activity.preferences.sharedPreferences.getString("save_relatedtype", "Assistant");
                if (savedType.equals("Assistant")) {
                    button53.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Assistant");
                } else if (savedType.equals("Brother")) {
                    button54.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Brother");
                } else if (savedType.equals("Child")) {
                    button55.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Child");
                } else if (savedType.equals("Domestic partner")) {
                    button56.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Domestic partner");
                } else if (savedType.equals("Father")) {
                    button57.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Father");
                } else if (savedType.equals("Friend")) {
                    button58.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Friend");
                } else if (savedType.equals("Manager")) {
                    button59.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Manager");
                } else if (savedType.equals("Mother")) {
                    button60.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Mother");
                } else if (savedType.equals("Parent")) {
                    button61.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Parent");
                } else if (savedType.equals("Partner")) {
                    button62.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Partner");
                } else if (savedType.equals("Referred by")) {
                    button63.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Referred by");
                } else if (savedType.equals("Relative")) {
                    button64.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Relative");
                } else if (savedType.equals("Sister")) {
                    button65.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Sister");
                } else if (savedType.equals("Spouse")) {
                    button66.setChecked(true);
                    host.activity.relatedTypeLabel.setText("Spouse");
                } else if (savedType.equals("Custom")) {
                    button67.setChecked(true);
                }
                button67.setOnClickListener(new EditAddedRelationTypePickerClickListener(this, dialog, 0));
                View cancelButton = (FrameLayout) dialog.findViewById(R.id.cancel_button);
                View okButton = (FrameLayout) dialog.findViewById(R.id.ok_button);
                cancelButton.setOnClickListener(new EditAddedRelationTypePickerClickListener(this, dialog, 1));
                // Code 24 is the relation path of TypePickerConfirmClickListener.
                okButton.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup3, dialog, 24));
                break;
            }
            // Free-text dialog for the edit-contact screen, parallel to case 13. The host's owner
            // field is cast to EditContactActivity, so the owner must be that activity.
            case 21: {
                Rect rectf = new Rect();
                MultiActionClickListener host = (MultiActionClickListener) target;
                ((EditContactActivity) host.owner).getWindow().getDecorView().getWindowVisibleDisplayFrame(rectf);
                Dialog dialog = new Dialog((EditContactActivity) host.owner, R.style.DialogTheme);
                setUpDialog(dialog, 1, false, true, R.layout.add_event_dialog).addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Sized exactly like the create-screen text dialog: 90% of the visible width and
                // -2 for height.
                EditText editText3 = (EditText) sizeAndFindView(dialog.getWindow(), (int) (rectf.width() * 0.9), -2, dialog, R.id.edit_text);
                FrameLayout button68 = dialog.findViewById(R.id.cancel_button);
                FrameLayout button69 = dialog.findViewById(R.id.ok_button);
                // Code 25 routes TypePickerConfirmClickListener to its text-entry path, which
                // receives editText3.
                button69.setOnClickListener(new TypePickerConfirmClickListener(this, editText3, dialog, 25));
                // Cancel gets a new MultiActionClickListener with code 11 and the dialog, in the
                // (handler, code, dialog) order that DialogButtonListener uses in case 13.
                button68.setOnClickListener(new MultiActionClickListener(this, 11, dialog));
                break;
            }
            // Closes the popup activity passed as target. The clicked view is not used.
            case 22: {
                PopUpActivity host = (PopUpActivity) target;
                host.finish();
                break;
            }
            // Opens the new-contact screen from the contacts list, seeded with the adapter's
            // current query.
            case 23: {
                ContactsAdapter host = (ContactsAdapter) target;
                // The adapter's context must be an Activity for both casts here to succeed. An
                // application context would throw ClassCastException before startActivity is
                // reached.
                Intent intent = new Intent((Activity) host.context, CreateNewContactActivity.class);
                // The query is passed under the key "phoneNumber", so the receiving screen must
                // read that key. A null query is stored as a null extra.
                intent.putExtra("phoneNumber", host.query);
                Activity activity = (Activity) host.context;
                activity.startActivity(intent);
                break;
            }
            // Catch-all for every action not listed above, so an unintended action value lands
            // here and requires the target to be a CallerIdPopup.
            default: {
                // A target of any other class fails this cast with ClassCastException. A matching
                // target is dismissed.
                CallerIdPopup host = (CallerIdPopup) target;
                host.dismiss();
                break;
            }
        }
    }

}
