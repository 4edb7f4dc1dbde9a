/*
 * Sets up a type picker dialog for one field of the contact editor when its view is clicked. The
 * kind chosen at construction selects the layout, the radio ids and the activity label view: 0
 * email, 1 address, 2 event, 3 relation, and any other value phone. Each branch measures the
 * activity's visible frame, creates a title-less dialog at 90% of that width, checks the radio
 * button matching label while writing preset names back to the activity's label view, and then
 * wires the last radio button and the two frame buttons to listeners that receive this object and
 * reach the activity and label through its public fields.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.dialog.DialogFactory;
import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;
import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.R;

// Opens the type picker dialog for the contact field chosen by kind and preselects the current label.
public final class PrimaryTypeClickListener implements View.OnClickListener
{
    /**
     * 0 email, 1 address, 2 event, 3 relation; any other value, negative ones included, means
     * phone.
     */
    public final int kind;
    /**
     * Shared with every listener created in onClick, which reach the activity through this field.
     */
    public final EditContactActivity activity;
    /**
     * The type currently held for the field, matched against the preset names of the chosen
     * picker.
     */
    public final String label;
    
    /**
     * Stores the arguments as given. kind selects which picker onClick builds, and label must not
     * be null because onClick calls equals on it.
     */
    public PrimaryTypeClickListener(final EditContactActivity activity, final String label, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.label = label;
    }
    
    /**
     * Each call builds a new picker for the stored kind; nothing is cached between clicks, and
     * each branch returns as soon as its listeners are wired.
     */
    @Override
    public final void onClick(final View view) {
        // The default branch comes first in the source, but Java still tries cases 0 to 3 before
        // it. So every kind outside 0..3 gets the phone type picker, not just one reserved value.
        switch (this.kind) {
            default: {
                // A fresh Rect and a fresh Dialog are built on every click, so each tap opens a
                // new picker and nothing carries over from an earlier one.
                final Rect screenInfo = new Rect();
                // Points the activity's shared typeLabel at the phone label view before the picker
                // opens. In this method only the phone branch assigns typeLabel, so for kinds 0 to
                // 3 it keeps whatever an earlier click set.
                this.activity.typeLabel = this.activity.primaryPhoneTypeLabel;
                // The dialog width comes from the window's visible display frame rather than the
                // full display size, so it is measured against the area the window currently has.
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenInfo);
                // The dialog uses the AppDialog style, the same one the email and phone free-text
                // dialogs use.
                final Dialog dialog = new Dialog(this.activity, R.style.AppDialog);
                // Feature 1 is Window.FEATURE_NO_TITLE; Android requires window features to be
                // requested before content is set, so this call stays ahead of setUpDialog, which
                // receives the layout.
                dialog.requestWindowFeature(1);
                // The window returned by DialogFactory.setUpDialog is sized to 90% of the visible
                // width, e.g. a 1081 px frame gives 972.9, truncated to 972, with -2
                // (WRAP_CONTENT) height; the RadioGroup found in it is later handed to the
                // negative button's listener.
                final RadioGroup radioGroup = (RadioGroup)DialogUtils.sizeAndFindView(
                        DialogFactory.setUpDialog(dialog, false, true, R.layout.layout_0072, 2), (int) (screenInfo.width() * 0.9), -2, dialog, R.id.radioGroup);
                // findViewById returns null when an id is absent from the inflated layout. Each id
                // looked up here must therefore exist in the layout given to setUpContent, or
                // setChecked or setOnClickListener below will throw.
                final RadioButton radioButton = (RadioButton)dialog.findViewById(R.id.mobile);
                // Only mobile through other are preset matches; the custom button serves the
                // fallback and carries its own listener.
                final RadioButton radioButton2 = (RadioButton)dialog.findViewById(R.id.home);
                final RadioButton radioButton3 = (RadioButton)dialog.findViewById(R.id.work);
                final RadioButton radioButton4 = (RadioButton)dialog.findViewById(R.id.main);
                final RadioButton radioButton5 = (RadioButton)dialog.findViewById(R.id.workfax);
                final RadioButton radioButton6 = (RadioButton)dialog.findViewById(R.id.homefax);
                final RadioButton radioButton7 = (RadioButton)dialog.findViewById(R.id.pager);
                final RadioButton radioButton8 = (RadioButton)dialog.findViewById(R.id.other);
                final RadioButton radioButton9 = (RadioButton)dialog.findViewById(R.id.custom);
                // Matching uses String.equals, so it is exact and case sensitive: "mobile" or
                // "Mobile " fall through to the final comparison. A null label throws here, before
                // any button is checked.
                if (this.label.equals("Mobile")) {
                    // Each preset match also writes the same word back into the activity's label,
                    // so the screen text and the checked button agree when the dialog opens.
                    radioButton.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Mobile");
                }
                else if (this.label.equals("Home")) {
                    // The chain stops at the first match, and the eight preset names differ, so at
                    // most one preset button is checked.
                    radioButton2.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Home");
                }
                else if (this.label.equals("Work")) {
                    radioButton3.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Work");
                }
                else if (this.label.equals("Main")) {
                    radioButton4.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Main");
                }
                else if (this.label.equals("Work Fax")) {
                    radioButton5.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Work Fax");
                }
                else if (this.label.equals("Home Fax")) {
                    radioButton6.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Home Fax");
                }
                else if (this.label.equals("Pager")) {
                    radioButton7.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Pager");
                }
                else if (this.label.equals("Other")) {
                    radioButton8.setChecked(true);
                    this.activity.primaryPhoneTypeLabel.setText("Other");
                }
                else if (this.label.equals(this.activity.primaryPhoneTypeLabel.getText().toString())) {
                    // Reached only when label is none of the eight preset names and equals the
                    // phone label's current text, e.g. label "Car" with the screen showing "Car".
                    // A non-preset label that differs from that text leaves every button unchecked
                    // and the text unchanged.
                    radioButton9.setChecked(true);
                }
                // Each listener receives this holder and the dialog, which gives it access to the
                // activity and the label that opened the picker. The trailing integer is passed as
                // given and differs between the two uses of the same listener class.
                radioButton9.setOnClickListener(new LabelDialogOpenClickListener(this, dialog, 0));
                // The view is cast to FrameLayout but kept as a View, because only
                // setOnClickListener is called on it.
                final View viewById = (FrameLayout)dialog.findViewById(R.id.positive_button);
                // The negative button is the one handed the RadioGroup below; the positive button
                // shares its listener class with the last radio button.
                final FrameLayout frameLayout = (FrameLayout)dialog.findViewById(R.id.negative_button);
                viewById.setOnClickListener(new LabelDialogOpenClickListener(this, dialog, 1));
                // Only this listener receives the RadioGroup, so it is the one place here where
                // the checked choice can be read back from the dialog.
                frameLayout.setOnClickListener(new DialogActionClickListener(this, radioGroup, dialog, 3));
                // Returning here skips the remaining cases; the default block is written first, so
                // without it control would fall through into case 0 and build a second, email
                // picker.
                return;
            }
            // Email picker: layout_0070 and the activity's email type label.
            case 0: {
                final Rect screenInfo2 = new Rect();
                // Measured on each click, so the width tracks the visible frame at that moment.
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenInfo2);
                final Dialog dialog2 = new Dialog(this.activity, R.style.AppDialog);
                // Title feature requested before setUpDialog, as in the phone branch.
                dialog2.requestWindowFeature(1);
                final RadioGroup radioGroup2 = (RadioGroup)DialogUtils.sizeAndFindView(
                        DialogFactory.setUpDialog(dialog2, false, true, R.layout.layout_0070, 2), (int)(screenInfo2.width() * 0.9), -2, dialog2, R.id.radioGroup);
                // The email picker looks up the same ids as the phone picker for Home, Work, Other
                // and the last button, while using its own layout.
                final RadioButton radioButton10 = (RadioButton)dialog2.findViewById(R.id.home);
                final RadioButton radioButton11 = (RadioButton)dialog2.findViewById(R.id.work);
                final RadioButton radioButton12 = (RadioButton)dialog2.findViewById(R.id.other);
                final RadioButton radioButton13 = (RadioButton)dialog2.findViewById(R.id.custom);
                // Only Home, Work and Other are presets here; a phone name such as "Mobile" falls
                // through to the comparison with the email label text.
                if (this.label.equals("Home")) {
                    radioButton10.setChecked(true);
                    this.activity.primaryEmailTypeLabel.setText("Home");
                }
                else if (this.label.equals("Work")) {
                    radioButton11.setChecked(true);
                    this.activity.primaryEmailTypeLabel.setText("Work");
                }
                else if (this.label.equals("Other")) {
                    radioButton12.setChecked(true);
                    this.activity.primaryEmailTypeLabel.setText("Other");
                }
                else if (this.label.equals(this.activity.primaryEmailTypeLabel.getText().toString())) {
                    // Checked when a non-preset label matches the email label text; otherwise
                    // nothing is checked.
                    radioButton13.setChecked(true);
                }
                // Mode 0 of EditEmailTypePickerClickListener replaces this picker with a free-text
                // label dialog and then dismisses it.
                radioButton13.setOnClickListener(new EditEmailTypePickerClickListener(this, dialog2, 0));
                final View viewById2 = (FrameLayout)dialog2.findViewById(R.id.positive_button);
                final FrameLayout frameLayout2 = (FrameLayout)dialog2.findViewById(R.id.negative_button);
                // With mode 1 the positive button only dismisses this picker.
                viewById2.setOnClickListener(new EditEmailTypePickerClickListener(this, dialog2, 1));
                // ConfirmClickListener is also built by the email free-text dialog with an
                // EditText and 27; here it gets the RadioGroup and 28.
                frameLayout2.setOnClickListener(new ConfirmClickListener(this, radioGroup2, dialog2, 28));
                return;
            }
            // Address picker: layout_006e and the activity's address type label.
            case 1: {
                final Rect screenInfo3 = new Rect();
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenInfo3);
                final Dialog dialog3 = new Dialog(this.activity, R.style.AppDialog);
                dialog3.requestWindowFeature(1);
                final RadioGroup radioGroup3 = (RadioGroup)DialogUtils.sizeAndFindView(
                        DialogFactory.setUpDialog(dialog3, false, true, R.layout.layout_006e, 2), (int)(screenInfo3.width() * 0.9), -2, dialog3, R.id.radioGroup);
                // The address picker repeats the email picker's ids and checks, but reads and
                // writes the activity's address type label instead.
                final RadioButton radioButton14 = (RadioButton)dialog3.findViewById(R.id.home);
                final RadioButton radioButton15 = (RadioButton)dialog3.findViewById(R.id.work);
                final RadioButton radioButton16 = (RadioButton)dialog3.findViewById(R.id.other);
                final RadioButton radioButton17 = (RadioButton)dialog3.findViewById(R.id.custom);
                if (this.label.equals("Home")) {
                    radioButton14.setChecked(true);
                    this.activity.primaryAddressTypeLabel.setText("Home");
                }
                else if (this.label.equals("Work")) {
                    radioButton15.setChecked(true);
                    this.activity.primaryAddressTypeLabel.setText("Work");
                }
                else if (this.label.equals("Other")) {
                    radioButton16.setChecked(true);
                    this.activity.primaryAddressTypeLabel.setText("Other");
                }
                else if (this.label.equals(this.activity.primaryAddressTypeLabel.getText().toString())) {
                    // A label such as "Billing" is checked here only if the address label already
                    // shows "Billing".
                    radioButton17.setChecked(true);
                }
                // ContactLabelDialogListener receives this object and the dialog; the last radio
                // button uses 0 and the positive button 1, the same pairing the other pickers use.
                radioButton17.setOnClickListener(new ContactLabelDialogListener(this, dialog3, 0));
                final View viewById3 = (FrameLayout)dialog3.findViewById(R.id.positive_button);
                final FrameLayout frameLayout3 = (FrameLayout)dialog3.findViewById(R.id.negative_button);
                viewById3.setOnClickListener(new ContactLabelDialogListener(this, dialog3, 1));
                // The address and event pickers both use TypePickerConfirmClickListener, each with its
                // own integer, while the phone and email pickers use different listener classes
                // for this button.
                frameLayout3.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup3, dialog3, 2));
                return;
            }
            // Event picker: layout_006f and the activity's event type label.
            case 2: {
                final Rect screenInfo4 = new Rect();
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenInfo4);
                final Dialog dialog4 = new Dialog(this.activity, R.style.AppDialog);
                dialog4.requestWindowFeature(1);
                final RadioGroup radioGroup4 = (RadioGroup)DialogUtils.sizeAndFindView(
                        DialogFactory.setUpDialog(dialog4, false, true, R.layout.layout_006f, 2), (int)(screenInfo4.width() * 0.9), -2, dialog4, R.id.radioGroup);
                // Birthday and Anniversary have ids of their own, but the Other and last-button
                // ids are shared with the other pickers.
                final RadioButton radioButton18 = (RadioButton)dialog4.findViewById(R.id.birthday);
                final RadioButton radioButton19 = (RadioButton)dialog4.findViewById(R.id.anniversary);
                final RadioButton radioButton20 = (RadioButton)dialog4.findViewById(R.id.other);
                final RadioButton radioButton21 = (RadioButton)dialog4.findViewById(R.id.custom);
                // Presets are Birthday, Anniversary and Other, matched exactly; any other label
                // goes to the comparison with the event label text.
                if (this.label.equals("Birthday")) {
                    radioButton18.setChecked(true);
                    this.activity.primaryEventTypeLabel.setText("Birthday");
                }
                else if (this.label.equals("Anniversary")) {
                    radioButton19.setChecked(true);
                    this.activity.primaryEventTypeLabel.setText("Anniversary");
                }
                else if (this.label.equals("Other")) {
                    radioButton20.setChecked(true);
                    this.activity.primaryEventTypeLabel.setText("Other");
                }
                else if (this.label.equals(this.activity.primaryEventTypeLabel.getText().toString())) {
                    radioButton21.setChecked(true);
                }
                radioButton21.setOnClickListener(new ContactLabelDialogListener(this, dialog4, 0));
                final View viewById4 = (FrameLayout)dialog4.findViewById(R.id.positive_button);
                final FrameLayout frameLayout4 = (FrameLayout)dialog4.findViewById(R.id.negative_button);
                viewById4.setOnClickListener(new ContactLabelDialogListener(this, dialog4, 1));
                // 6 is this picker's code for TypePickerConfirmClickListener; the address picker
                // passed 2 and the relation picker passes 10.
                frameLayout4.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup4, dialog4, 6));
                return;
            }
            // Relation picker: layout_0071 with fourteen preset names and the activity's relation
            // type label.
            case 3: {
                final Rect screenInfo5 = new Rect();
                this.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screenInfo5);
                final Dialog dialog5 = new Dialog(this.activity, R.style.AppDialog);
                dialog5.requestWindowFeature(1);
                // Same sizing as the other branches: a 1200 px visible frame gives a 1080 px wide
                // dialog with wrapped height.
                final RadioGroup radioGroup5 = (RadioGroup)DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog5, false, true, R.layout.layout_0071, 2), (int)(screenInfo5.width() * 0.9), -2, dialog5, R.id.radioGroup);
                // All fourteen preset buttons are looked up even though at most one is checked,
                // because any one of them may be the match.
                final RadioButton radioButton22 = (RadioButton)dialog5.findViewById(R.id.assistant);
                final RadioButton radioButton23 = (RadioButton)dialog5.findViewById(R.id.brother);
                final RadioButton radioButton24 = (RadioButton)dialog5.findViewById(R.id.child);
                final RadioButton radioButton25 = (RadioButton)dialog5.findViewById(R.id.domesticpartner);
                final RadioButton radioButton26 = (RadioButton)dialog5.findViewById(R.id.father);
                final RadioButton radioButton27 = (RadioButton)dialog5.findViewById(R.id.friend);
                final RadioButton radioButton28 = (RadioButton)dialog5.findViewById(R.id.manager);
                final RadioButton radioButton29 = (RadioButton)dialog5.findViewById(R.id.mother);
                final RadioButton radioButton30 = (RadioButton)dialog5.findViewById(R.id.parent);
                final RadioButton radioButton31 = (RadioButton)dialog5.findViewById(R.id.partner);
                final RadioButton radioButton32 = (RadioButton)dialog5.findViewById(R.id.referredby);
                final RadioButton radioButton33 = (RadioButton)dialog5.findViewById(R.id.relative);
                final RadioButton radioButton34 = (RadioButton)dialog5.findViewById(R.id.sister);
                final RadioButton radioButton35 = (RadioButton)dialog5.findViewById(R.id.spouse);
                // The last button uses the same id in all five pickers, and every branch gives it
                // a listener built with 0.
                final RadioButton radioButton36 = (RadioButton)dialog5.findViewById(R.id.custom);
                // The fourteen relation names are distinct, so at most one preset branch can
                // match. Any other label falls through to the comparison with the activity's
                // relation type text.
                if (this.label.equals("Assistant")) {
                    radioButton22.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Assistant");
                }
                else if (this.label.equals("Brother")) {
                    radioButton23.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Brother");
                }
                else if (this.label.equals("Child")) {
                    radioButton24.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Child");
                }
                else if (this.label.equals("Domestic partner")) {
                    radioButton25.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Domestic partner");
                }
                else if (this.label.equals("Father")) {
                    radioButton26.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Father");
                }
                else if (this.label.equals("Friend")) {
                    radioButton27.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Friend");
                }
                else if (this.label.equals("Manager")) {
                    radioButton28.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Manager");
                }
                else if (this.label.equals("Mother")) {
                    radioButton29.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Mother");
                }
                else if (this.label.equals("Parent")) {
                    radioButton30.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Parent");
                }
                else if (this.label.equals("Partner")) {
                    radioButton31.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Partner");
                }
                else if (this.label.equals("Referred by")) {
                    radioButton32.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Referred by");
                }
                else if (this.label.equals("Relative")) {
                    radioButton33.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Relative");
                }
                else if (this.label.equals("Sister")) {
                    radioButton34.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Sister");
                }
                else if (this.label.equals("Spouse")) {
                    radioButton35.setChecked(true);
                    this.activity.primaryRelationTypeLabel.setText("Spouse");
                }
                else if (this.label.equals(this.activity.primaryRelationTypeLabel.getText().toString())) {
                    // Checked only for a non-preset label equal to the relation label text, e.g.
                    // "Coach"; the fourteen presets always take an earlier branch.
                    radioButton36.setChecked(true);
                }
                // EditRelationTypePickerClickListener with 0 opens its label dialog and then
                // dismisses this picker; that dialog's negative and positive buttons carry codes 9
                // and 27.
                radioButton36.setOnClickListener(new EditRelationTypePickerClickListener(this, dialog5, 0));
                final View viewById5 = (FrameLayout)dialog5.findViewById(R.id.positive_button);
                final FrameLayout frameLayout5 = (FrameLayout)dialog5.findViewById(R.id.negative_button);
                // With 1 the same class only dismisses this picker.
                viewById5.setOnClickListener(new EditRelationTypePickerClickListener(this, dialog5, 1));
                // As in the other branches, only the negative button's listener is given the
                // RadioGroup; 10 is the code this picker passes.
                frameLayout5.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup5, dialog5, 10));
                return;
            }
        }
    }
}
