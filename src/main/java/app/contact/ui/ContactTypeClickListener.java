/*
 * Builds and wires a single-choice label picker for a contact field row, choosing the list by
 * index: 0 and 1 give Home/Work/Other with different layouts, 2 gives event labels, 3 gives
 * relation labels, and any other index gives phone labels. Every branch takes the same steps. It
 * measures the activity's visible frame, creates a titleless dialog 90% of that width and
 * pre-checks the button that matches the current type. It then attaches a helper listener to the
 * custom button and to cancel, and a confirm listener carrying a mode number to done. The helper
 * and confirm listeners each receive this object as their host.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.DialogUtils;
import app.dialog.DialogFactory;
import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;
import mycontact.phonebook.contact.call.contact.R;

public final class ContactTypeClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 select the fixed lists; every other value, negative ones included, falls to
     * the phone list in the default branch.
     */
    public final int index;
    public final EditContactActivity activity;
    /**
     * Current label of the row. It must be non-null because every branch calls equals on it, and
     * matching is exact and case-sensitive, so "home" does not select the Home button.
     */
    public final String type;
    /**
     * Row's label view. A fixed match rewrites it with the matched text, while a custom type
     * checks the custom button only when the type already equals this view's text.
     */
    public final TextView label;

    public ContactTypeClickListener(EditContactActivity activity, String type, TextView label, int index) {
        this.index = index;
        this.activity = activity;
        this.type = type;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        // All five branches repeat the same dialog setup and differ only in layout, button set,
        // helper class and confirm listener, so a change to the shared steps has to be made in
        // each branch.
        switch (this.index) {
            case 0:
                Rect displayFrame = new Rect();
                EditContactActivity activity = this.activity;
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // The visible frame leaves out areas such as the status bar, so the dialog width
                // follows the space actually shown.
                decorView.getWindowVisibleDisplayFrame(displayFrame);
                Dialog dialog = new Dialog(activity, R.style.AppDialog);
                // Window features have to be requested before a dialog's content is added, so this
                // call must stay ahead of the setup call that takes the layout.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window dialogWindow = DialogFactory.setUpDialog(dialog, false, true, R.layout.layout_0070, 2);
                // The cast truncates: a 1081 px frame gives 972.9, stored as 972.
                int width = (int) (displayFrame.width() * 0.9);
                // The -2 argument equals WRAP_CONTENT; the radio group found here is the one later
                // handed to the confirm listener.
                RadioGroup radioGroup = (RadioGroup) DialogUtils.sizeAndFindView(dialogWindow, width, -2, dialog, R.id.radioGroup);
                RadioButton rbHome = (RadioButton) dialog.findViewById(R.id.home);
                RadioButton rbWork = (RadioButton) dialog.findViewById(R.id.work);
                RadioButton rbOther = (RadioButton) dialog.findViewById(R.id.other);
                RadioButton rbCustom = (RadioButton) dialog.findViewById(R.id.custom);
                String type = this.type;
                TextView label = this.label;
                // The fixed labels are tested before the custom case, so a type of "Work" always
                // checks the Work button even when the label view also reads "Work".
                if (type.equals("Home")) {
                    rbHome.setChecked(true);
                    label.setText("Home");
                } else if (type.equals("Work")) {
                    rbWork.setChecked(true);
                    label.setText("Work");
                } else if (type.equals("Other")) {
                    rbOther.setChecked(true);
                    label.setText("Other");
                } else if (type.equals(label.getText().toString())) {
                    rbCustom.setChecked(true);
                }
                // The helper listener gets index 0 on the custom button and index 1 on cancel, and
                // both receive this picker dialog.
                rbCustom.setOnClickListener(new EditRowEmailTypePickerClickListener(this, dialog, 0));
                // In every branch of this switch, the view with id positive_button is wired as
                // cancel and negative_button as done.
                FrameLayout cancelButton = (FrameLayout) dialog.findViewById(R.id.positive_button);
                FrameLayout doneButton = (FrameLayout) dialog.findViewById(R.id.negative_button);
                cancelButton.setOnClickListener(new EditRowEmailTypePickerClickListener(this, dialog, 1));
                // Cases 0 to 3 pass modes 0, 4, 8 and 12 respectively, so each fixed list reaches
                // the confirm listener with its own number.
                doneButton.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup, dialog, 0));
                break;
            // Same labels, checking order and label rewriting as case 0, but with a different
            // layout and CustomTypeDialogListener as helper.
            case 1:
                Rect displayFrame4 = new Rect();
                Window window4 = this.activity.getWindow();
                View decorView4 = window4.getDecorView();
                decorView4.getWindowVisibleDisplayFrame(displayFrame4);
                Dialog dialog4 = new Dialog(this.activity, R.style.AppDialog);
                dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window5 = DialogFactory.setUpDialog(dialog4, false, true, R.layout.layout_006e, 2);
                int width4 = (int) (displayFrame4.width() * 0.9);
                RadioGroup radioGroup4 = (RadioGroup) DialogUtils.sizeAndFindView(window5, width4, -2, dialog4, R.id.radioGroup);
                RadioButton rbHome4 = (RadioButton) dialog4.findViewById(R.id.home);
                RadioButton rbWork4 = (RadioButton) dialog4.findViewById(R.id.work);
                RadioButton rbOther4 = (RadioButton) dialog4.findViewById(R.id.other);
                RadioButton rbCustom4 = (RadioButton) dialog4.findViewById(R.id.custom);
                String type4 = this.type;
                TextView label4 = this.label;
                if (type4.equals("Home")) {
                    rbHome4.setChecked(true);
                    label4.setText("Home");
                } else if (type4.equals("Work")) {
                    rbWork4.setChecked(true);
                    label4.setText("Work");
                } else if (type4.equals("Other")) {
                    rbOther4.setChecked(true);
                    label4.setText("Other");
                } else if (type4.equals(label4.getText().toString())) {
                    rbCustom4.setChecked(true);
                }
                // With index 0, CustomTypeDialogListener opens a text-entry dialog for a custom
                // label and then closes this picker; with index 1 on cancel it only closes it.
                rbCustom4.setOnClickListener(new CustomTypeDialogListener(this, dialog4, 0));
                FrameLayout cancelButton4 = (FrameLayout) dialog4.findViewById(R.id.positive_button);
                FrameLayout doneButton4 = (FrameLayout) dialog4.findViewById(R.id.negative_button);
                cancelButton4.setOnClickListener(new CustomTypeDialogListener(this, dialog4, 1));
                // Done uses mode 4 here, while the custom text entered through
                // CustomTypeDialogListener is sent on with mode 3.
                doneButton4.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup4, dialog4, 4));
                break;
            // Event labels: Birthday, Anniversary and Other, plus custom, each rewriting the label
            // view on a fixed match.
            case 2:
                Rect displayFrame3 = new Rect();
                Window window2 = this.activity.getWindow();
                View decorView2 = window2.getDecorView();
                decorView2.getWindowVisibleDisplayFrame(displayFrame3);
                Dialog dialog2 = new Dialog(this.activity, R.style.AppDialog);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window3 = DialogFactory.setUpDialog(dialog2, false, true, R.layout.layout_006f, 2);
                int width2 = (int) (displayFrame3.width() * 0.9);
                RadioGroup radioGroup2 = (RadioGroup) DialogUtils.sizeAndFindView(window3, width2, -2, dialog2, R.id.radioGroup);
                RadioButton rbBirthday = (RadioButton) dialog2.findViewById(R.id.birthday);
                RadioButton rbAnniversary = (RadioButton) dialog2.findViewById(R.id.anniversary);
                RadioButton rbOther2 = (RadioButton) dialog2.findViewById(R.id.other);
                RadioButton rbCustom2 = (RadioButton) dialog2.findViewById(R.id.custom);
                String type2 = this.type;
                TextView label2 = this.label;
                if (type2.equals("Birthday")) {
                    rbBirthday.setChecked(true);
                    label2.setText("Birthday");
                } else if (type2.equals("Anniversary")) {
                    rbAnniversary.setChecked(true);
                    label2.setText("Anniversary");
                } else if (type2.equals("Other")) {
                    rbOther2.setChecked(true);
                    label2.setText("Other");
                } else if (type2.equals(label2.getText().toString())) {
                    rbCustom2.setChecked(true);
                }
                // The event list uses its own helper class, with index 0 for custom and index 1
                // for cancel.
                rbCustom2.setOnClickListener(new EditRowEventTypePickerClickListener(this, dialog2, 0));
                FrameLayout cancelButton2 = (FrameLayout) dialog2.findViewById(R.id.positive_button);
                FrameLayout doneButton2 = (FrameLayout) dialog2.findViewById(R.id.negative_button);
                cancelButton2.setOnClickListener(new EditRowEventTypePickerClickListener(this, dialog2, 1));
                doneButton2.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup2, dialog2, 8));
                break;
            // Relation labels: fourteen fixed choices plus custom, in a larger layout.
            case 3:
                Rect displayFrame2 = new Rect();
                EditContactActivity activity2 = this.activity;
                Window window6 = activity2.getWindow();
                View decorView3 = window6.getDecorView();
                decorView3.getWindowVisibleDisplayFrame(displayFrame2);
                Dialog dialog3 = new Dialog(activity2, R.style.AppDialog);
                dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window dialogWindow2 = DialogFactory.setUpDialog(dialog3, false, true, R.layout.layout_0071, 2);
                int width3 = (int) (displayFrame2.width() * 0.9);
                RadioGroup radioGroup3 = (RadioGroup) DialogUtils.sizeAndFindView(dialogWindow2, width3, -2, dialog3, R.id.radioGroup);

                // The generic findViewById returns the target type directly, so this branch writes
                // no casts.
                RadioButton rbAssistant = dialog3.findViewById(R.id.assistant);
                RadioButton rbBrother = dialog3.findViewById(R.id.brother);
                RadioButton rbChild = dialog3.findViewById(R.id.child);
                RadioButton rbDomesticPartner = dialog3.findViewById(R.id.domesticpartner);
                RadioButton rbFather = dialog3.findViewById(R.id.father);
                RadioButton rbFriend = dialog3.findViewById(R.id.friend);
                RadioButton rbManager = dialog3.findViewById(R.id.manager);
                RadioButton rbMother = dialog3.findViewById(R.id.mother);
                RadioButton rbParent = dialog3.findViewById(R.id.parent);
                RadioButton rbPartner = dialog3.findViewById(R.id.partner);
                RadioButton rbReferredBy = dialog3.findViewById(R.id.referredby);
                RadioButton rbRelative = dialog3.findViewById(R.id.relative);
                RadioButton rbSister = dialog3.findViewById(R.id.sister);
                RadioButton rbSpouse = dialog3.findViewById(R.id.spouse);
                RadioButton rbCustom3 = dialog3.findViewById(R.id.custom);

                String selectedType = this.type;
                TextView labelView = this.label;
                // Matches need the exact strings, including the spaces in "Domestic partner" and
                // "Referred by"; any other spelling falls through to the custom test.
                if (selectedType.equals("Assistant")) {
                    rbAssistant.setChecked(true);
                    labelView.setText("Assistant");
                } else if (selectedType.equals("Brother")) {
                    rbBrother.setChecked(true);
                    labelView.setText("Brother");
                } else if (selectedType.equals("Child")) {
                    rbChild.setChecked(true);
                    labelView.setText("Child");
                } else if (selectedType.equals("Domestic partner")) {
                    rbDomesticPartner.setChecked(true);
                    labelView.setText("Domestic partner");
                } else if (selectedType.equals("Father")) {
                    rbFather.setChecked(true);
                    labelView.setText("Father");
                } else if (selectedType.equals("Friend")) {
                    rbFriend.setChecked(true);
                    labelView.setText("Friend");
                } else if (selectedType.equals("Manager")) {
                    rbManager.setChecked(true);
                    labelView.setText("Manager");
                } else if (selectedType.equals("Mother")) {
                    rbMother.setChecked(true);
                    labelView.setText("Mother");
                } else if (selectedType.equals("Parent")) {
                    rbParent.setChecked(true);
                    labelView.setText("Parent");
                } else if (selectedType.equals("Partner")) {
                    rbPartner.setChecked(true);
                    labelView.setText("Partner");
                } else if (selectedType.equals("Referred by")) {
                    rbReferredBy.setChecked(true);
                    labelView.setText("Referred by");
                } else if (selectedType.equals("Relative")) {
                    rbRelative.setChecked(true);
                    labelView.setText("Relative");
                } else if (selectedType.equals("Sister")) {
                    rbSister.setChecked(true);
                    labelView.setText("Sister");
                } else if (selectedType.equals("Spouse")) {
                    rbSpouse.setChecked(true);
                    labelView.setText("Spouse");
                } else if (selectedType.equals(labelView.getText().toString())) {
                    rbCustom3.setChecked(true);
                }
                // As in the other fixed lists, the relation helper gets index 0 for custom and
                // index 1 for cancel.
                rbCustom3.setOnClickListener(new EditRowRelationTypePickerClickListener(this, dialog3, 0));
                FrameLayout cancelButton3 = (FrameLayout) dialog3.findViewById(R.id.positive_button);
                FrameLayout doneButton3 = (FrameLayout) dialog3.findViewById(R.id.negative_button);
                cancelButton3.setOnClickListener(new EditRowRelationTypePickerClickListener(this, dialog3, 1));
                // Mode 12 identifies the relation list to the confirm listener.
                doneButton3.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup3, dialog3, 12));
                break;
            // Any index other than 0 to 3 lands here and opens the phone list of eight fixed
            // labels plus custom.
            default:
                Rect displayFrame5 = new Rect();
                EditContactActivity activity5 = this.activity;
                Window window7 = activity5.getWindow();
                View decorView5 = window7.getDecorView();
                decorView5.getWindowVisibleDisplayFrame(displayFrame5);
                Dialog dialog5 = new Dialog(activity5, R.style.AppDialog);
                dialog5.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Window window8 = DialogFactory.setUpDialog(dialog5, false, true, R.layout.layout_0072, 2);
                int width5 = (int) (displayFrame5.width() * 0.9);
                RadioGroup radioGroup5 = (RadioGroup) DialogUtils.sizeAndFindView(window8, width5, -2, dialog5, R.id.radioGroup);
                RadioButton rbMobile = (RadioButton) dialog5.findViewById(R.id.mobile);
                RadioButton rbHome5 = (RadioButton) dialog5.findViewById(R.id.home);
                RadioButton rbWork5 = (RadioButton) dialog5.findViewById(R.id.work);
                RadioButton rbMain = (RadioButton) dialog5.findViewById(R.id.main);
                RadioButton rbWorkFax = (RadioButton) dialog5.findViewById(R.id.workfax);
                RadioButton rbHomeFax = (RadioButton) dialog5.findViewById(R.id.homefax);
                RadioButton rbPager = (RadioButton) dialog5.findViewById(R.id.pager);
                RadioButton rbOther5 = (RadioButton) dialog5.findViewById(R.id.other);
                RadioButton rbCustom5 = (RadioButton) dialog5.findViewById(R.id.custom);
                String type5 = this.type;
                TextView label5 = this.label;
                if (type5.equals("Mobile")) {
                    rbMobile.setChecked(true);
                    label5.setText("Mobile");
                } else if (type5.equals("Home")) {
                    rbHome5.setChecked(true);
                    label5.setText("Home");
                } else if (type5.equals("Work")) {
                    rbWork5.setChecked(true);
                    label5.setText("Work");
                } else if (type5.equals("Main")) {
                    rbMain.setChecked(true);
                    label5.setText("Main");
                } else if (type5.equals("Work Fax")) {
                    rbWorkFax.setChecked(true);
                    label5.setText("Work Fax");
                } else if (type5.equals("Home Fax")) {
                    rbHomeFax.setChecked(true);
                    label5.setText("Home Fax");
                } else if (type5.equals("Pager")) {
                    rbPager.setChecked(true);
                    label5.setText("Pager");
                } else if (type5.equals("Other")) {
                    rbOther5.setChecked(true);
                    label5.setText("Other");
                } else if (type5.equals(label5.getText().toString())) {
                    rbCustom5.setChecked(true);
                }
                // This list's helper is TextDialogOpenClickListener, with index 0 for custom and
                // index 1 for cancel.
                rbCustom5.setOnClickListener(new TextDialogOpenClickListener(this, dialog5, 0));
                FrameLayout cancelButton5 = (FrameLayout) dialog5.findViewById(R.id.positive_button);
                FrameLayout doneButton5 = (FrameLayout) dialog5.findViewById(R.id.negative_button);
                cancelButton5.setOnClickListener(new TextDialogOpenClickListener(this, dialog5, 1));
                // Only this default list sends Done to DialogActionClickListener; the four fixed
                // cases use TypePickerConfirmClickListener.
                doneButton5.setOnClickListener(new DialogActionClickListener(this, radioGroup5, dialog5, 5));
                break;
        }
    }
}
