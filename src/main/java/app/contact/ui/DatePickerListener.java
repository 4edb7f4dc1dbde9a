/*
 * Receives the date chosen in a DatePickerDialog and shows it in a text field of the screen that
 * opened the picker. The mode fixed at construction decides which listener type the stored
 * OnClickListener is cast to and which TextView gets the text. A mode must therefore be paired
 * with the matching owner, or the cast throws ClassCastException. Each branch writes year, month
 * and day into the owning activity's calendar, then formats that calendar as dd/MM/yyyy.
 */
package app.contact.ui;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import listeners.DialogButtonListener;
import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final int mode;
    /**
     * This is the listener that opened the picker, and its real type must match what mode expects.
     */
    public final View.OnClickListener listener;

    public DatePickerListener(View.OnClickListener contactDateClickListener, int mode) {

        this.mode = mode;
        this.listener = contactDateClickListener;
    }


    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {

        int mode = this.mode;
        View.OnClickListener OnClickListener = this.listener;
        switch (mode) {
            case 0:
                ContactDateClickListener contactDateClickListener = (ContactDateClickListener) OnClickListener;
                // Only the date fields change, so the time-of-day fields of calendar keep their
                // earlier values. The month arrives zero-based, as Calendar.MONTH also expects, so
                // it is stored unchanged.
                contactDateClickListener.holder.activity.calendar.set(Calendar.YEAR, year);
                contactDateClickListener.holder.activity.calendar.set(Calendar.MONTH, month);
                contactDateClickListener.holder.activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // A fixed Locale.US makes the output independent of the device locale. For year
                // 1990, month 4 and day 7 the text is 07/05/1990, because MM prints the zero-based
                // month plus one.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                contactDateClickListener.holder.activity.dateField.setText(simpleDateFormat.format(contactDateClickListener.holder.activity.calendar.getTime()));
                break;
            // Mode 1 targets secondDateField on the activity reached through
            // CreateContactClickListener.
            case 1:
                CreateContactClickListener contactEditClickListener = (CreateContactClickListener) OnClickListener;
                contactEditClickListener.activity.calendar.set(Calendar.YEAR, year);
                contactEditClickListener.activity.calendar.set(Calendar.MONTH, month);
                contactEditClickListener.activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                contactEditClickListener.activity.secondDateField.setText(simpleDateFormat2.format(contactEditClickListener.activity.calendar.getTime()));
                break;
            case 2:
                // Mode 2 takes both the activity (host, cast to EditContactActivity) and the field
                // (target, cast to TextView) from DialogButtonListener.
                DialogButtonListener dialogButtonListener = (DialogButtonListener) OnClickListener;
                ((EditContactActivity) dialogButtonListener.host).calendar.set(Calendar.YEAR, year);
                ((EditContactActivity) dialogButtonListener.host).calendar.set(Calendar.MONTH, month);
                ((EditContactActivity) dialogButtonListener.host).calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                ((TextView) dialogButtonListener.target).setText(simpleDateFormat3.format(((EditContactActivity) dialogButtonListener.host).calendar.getTime()));
                break;
            case 3:
                // Mode 3 fills primaryEventLabel on the activity held by EditContactClickListener.
                EditContactClickListener contactEditClickListener2 = (EditContactClickListener) OnClickListener;
                contactEditClickListener2.activity.calendar.set(Calendar.YEAR, year);
                contactEditClickListener2.activity.calendar.set(Calendar.MONTH, month);
                contactEditClickListener2.activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                contactEditClickListener2.activity.primaryEventLabel.setText(simpleDateFormat4.format(contactEditClickListener2.activity.calendar.getTime()));
                break;
            // Any mode other than 0 to 3 is treated as an EventTypeClickListener, and its owner's
            // activity receives the date in groupsSummaryView.
            default:
                EventTypeClickListener eventTypeClickListener = (EventTypeClickListener) OnClickListener;
                eventTypeClickListener.owner.activity.calendar.set(Calendar.YEAR, year);
                eventTypeClickListener.owner.activity.calendar.set(Calendar.MONTH, month);
                eventTypeClickListener.owner.activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                eventTypeClickListener.owner.activity.groupsSummaryView.setText(simpleDateFormat5.format(eventTypeClickListener.owner.activity.calendar.getTime()));
                break;
        }
    }
}
