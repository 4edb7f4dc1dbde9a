/*
 * Opens the contact editor's pickers for an event row. Kind 0 shows a radio dialog for the event
 * type, preselected from the saved "save_birthdaytype" preference. Its custom, cancel and save
 * buttons are wired to AddTypeDialogClickListener and TypePickerConfirmClickListener instances
 * that hold this listener and the same dialog. Any other kind opens a date picker seeded from the
 * activity's calendar. Both paths first store the clicked TextView in a field of the owning
 * activity.
 */
package app.contact.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;
import mycontact.phonebook.contact.call.contact.R;

public final class EventTypeClickListener implements View.OnClickListener {
    public final int kind;
    public final EditContactClickListener owner;

    public EventTypeClickListener(EditContactClickListener contactEditor, int kind) {
        this.kind = kind;
        this.owner = contactEditor;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Rect rect = new Rect();
                this.owner.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                EditContactActivity editContactActivity = this.owner.activity;
                // Both activity fields point to the clicked view, and the preset branches below
                // change its text through typeLabel.
                editContactActivity.typeLabel = editContactActivity.otherEventTypeText = (TextView) view;
                Dialog dialog = new Dialog(editContactActivity, R.style.Theme_PhoneBook);
                DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.choose_type_of_event).addFlags(2);
                RadioGroup radioGroup = (RadioGroup) DialogUtils.sizeAndFindView(dialog.getWindow(), (int) (rect.width() * 0.9d), -2, dialog, R.id.rg_type_event_group);
                RadioButton birthdayRadio = (RadioButton) dialog.findViewById(R.id.tv_birthday);
                RadioButton anniversaryRadio = (RadioButton) dialog.findViewById(R.id.tv_anniversary);
                RadioButton otherRadio = (RadioButton) dialog.findViewById(R.id.tv_other);
                RadioButton customRadio = (RadioButton) dialog.findViewById(R.id.tv_custom_s);
                // The preference defaults to "Birthday" when unset. For "Custom" the radio is
                // checked but the label text is left unchanged. Any other stored value checks no
                // radio at all.
                String str = editContactActivity.preferences.sharedPreferences.getString("save_birthdaytype", "Birthday");
                if (str.equals("Birthday")) {
                    birthdayRadio.setChecked(true);
                    editContactActivity.typeLabel.setText("Birthday");
                } else if (str.equals("Anniversary")) {
                    anniversaryRadio.setChecked(true);
                    editContactActivity.typeLabel.setText("Anniversary");
                } else if (str.equals("Other")) {
                    otherRadio.setChecked(true);
                    editContactActivity.typeLabel.setText("Other");
                } else if (str.equals("Custom")) {
                    customRadio.setChecked(true);
                }
                // Clicking the custom radio opens the new-label dialog and closes this one (kind
                // 0).
                customRadio.setOnClickListener(new AddTypeDialogClickListener(this, dialog, 0));
                FrameLayout textView = (FrameLayout) dialog.findViewById(R.id.fl_save);
                FrameLayout textView2 = (FrameLayout) dialog.findViewById(R.id.fl_cancel);
                // Cancel (kind 1) only dismisses the picker, so any text already written to the
                // label by the preset branches above stays.
                textView2.setOnClickListener(new AddTypeDialogClickListener(this, dialog, 1));
                textView.setOnClickListener(new TypePickerConfirmClickListener(this, radioGroup, dialog, 22));
                return;
            }
            default: {
                EditContactActivity editContactActivity = this.owner.activity;
                // The default kind keeps the clicked view in groupsSummaryView before the date
                // picker opens; DatePickerListener kind 4 receives the chosen date.
                editContactActivity.groupsSummaryView = (TextView) view;
                DatePickerListener listener = new DatePickerListener(this, 4);
                EditContactActivity dateActivity = this.owner.activity;
                int year = dateActivity.calendar.get(1);
                int monthOfYear = dateActivity.calendar.get(2);
                int dayOfMonth = dateActivity.calendar.get(5);
                editContactActivity.datePickerDialog = new DatePickerDialog(dateActivity, R.style.CustomTimePickerDialogTheme, listener, year, monthOfYear, dayOfMonth);
                // Capping the picker at the current time keeps future dates from being chosen.
                dateActivity.datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dateActivity.datePickerDialog.show();
                return;
            }
        }
    }
}
