/*
 * Handles clicks on the event fields of the contact-creation screen, with the caseIndex fixed at
 * construction choosing the behaviour. Index 0 opens a dialog of event-type radio buttons,
 * preselected from a stored preference, and wires its buttons to ContactDialogClickListener and
 * ConfirmClickListener. Any other index opens a date picker, and DatePickerListener in mode 0
 * writes the chosen date back. Both paths first store the clicked TextView on the shared
 * CreateNewContactActivity, so the later listeners know which field to fill.
 */
package app.contact.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.Activity.CreateNewContactActivity;
import mycontact.phonebook.contact.call.contact.R;

public final class ContactDateClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 opens the event-type dialog, and any other value opens the
     * date picker.
     */
    public final int caseIndex;
    /**
     * Gives access to the CreateNewContactActivity whose fields, preferences and calendar both
     * branches read and write.
     */
    public final CreateContactClickListener holder;

    public ContactDateClickListener(CreateContactClickListener contactEditClickListener, int caseIndex) {
        this.caseIndex = caseIndex;
        this.holder = contactEditClickListener;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        CreateContactClickListener contactEditClickListener = this.holder;
        switch (caseIndex) {
            case 0:
                // Event type chooser, preselected from the saved type
                contactEditClickListener.activity.typeLabel = contactEditClickListener.activity.emailField = (TextView) view;
                // The visible display frame of the activity window supplies the width that sizes
                // the dialog.
                Rect rect = new Rect();
                Window window = contactEditClickListener.activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog dialog = new Dialog(contactEditClickListener.activity, R.style.DialogStyle);
                DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.activity_calender_event).addFlags(2);
                int width = rect.width();
                Window window2 = dialog.getWindow();
                // The dialog is 90% of that width, truncated to int, so a 1080 px frame gives a
                // 972 px dialog.
                RadioGroup radioGroup = (RadioGroup) DialogUtils.sizeAndFindView(window2, (int) (width * 0.9d), -2, dialog, R.id.event_radio_group);
                RadioButton radioButton = (RadioButton) dialog.findViewById(R.id.rb_birthday);
                RadioButton radioButton2 = (RadioButton) dialog.findViewById(R.id.rb_anniversary);
                RadioButton radioButton3 = (RadioButton) dialog.findViewById(R.id.rb_other);
                RadioButton radioButton4 = (RadioButton) dialog.findViewById(R.id.rb_custom);
                // The stored value defaults to "Birthday". A value matching none of the four
                // strings checks no button and leaves the label text unchanged.
                String string = contactEditClickListener.activity.preferences.sharedPreferences.getString("save_birthdaytype", "Birthday");
                if (string.equals("Birthday")) {
                    radioButton.setChecked(true);
                    contactEditClickListener.activity.typeLabel.setText("Birthday");
                } else if (string.equals("Anniversary")) {
                    radioButton2.setChecked(true);
                    contactEditClickListener.activity.typeLabel.setText("Anniversary");
                } else if (string.equals("Other")) {
                    radioButton3.setChecked(true);
                    contactEditClickListener.activity.typeLabel.setText("Other");
                } else if (string.equals("Custom")) {
                    // Custom only checks its button, and the label keeps whatever text it already
                    // had.
                    radioButton4.setChecked(true);
                }
                radioButton4.setOnClickListener(new ContactDialogClickListener(this, dialog, 0));
                FrameLayout frameLayout2 = (FrameLayout) dialog.findViewById(R.id.cancel);
                FrameLayout frameLayout3 = (FrameLayout) dialog.findViewById(R.id.ok);
                frameLayout2.setOnClickListener(new ContactDialogClickListener(this, dialog, 1));
                // The radio group is handed to the confirm listener so it can read which button is
                // checked.
                frameLayout3.setOnClickListener(new ConfirmClickListener(this, radioGroup, dialog, 7));
                break;
            // Any caseIndex other than 0 lands here.
            default:
                CreateNewContactActivity createNewContactActivity = contactEditClickListener.activity;
                // This is stored before the picker opens, because DatePickerListener mode 0 writes
                // its formatted date into activity.dateField.
                createNewContactActivity.dateField = (TextView) view;
                DatePickerListener datePickerOnDateSetListener = new DatePickerListener(this, 0);
                CreateNewContactActivity createNewContactActivity2 = contactEditClickListener.activity;
                // The picker opens on the date held in activity.calendar, so a date chosen earlier
                // is shown again the next time it opens.
                createNewContactActivity.datePickerDialog = new DatePickerDialog(createNewContactActivity2, R.style.DatePickerTheme, datePickerOnDateSetListener, createNewContactActivity2.calendar.get(1), contactEditClickListener.activity.calendar.get(2), contactEditClickListener.activity.calendar.get(5));
                // Dates after the current moment cannot be picked.
                contactEditClickListener.activity.datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                contactEditClickListener.activity.datePickerDialog.show();
                break;
        }
    }
}
