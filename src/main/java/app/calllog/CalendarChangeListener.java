/*
 * Writes each day the CalendarView reports into the fragment's selectedDate, which
 * ReminderSaveListener reads when a reminder is saved.
 */
package app.calllog;

import android.widget.CalendarView;

import java.util.Locale;

import app.calls.CallLogFragment;

/** Keeps the reminder page's selected date, as yyyy-MM-dd, in step with the calendar. */
public final class CalendarChangeListener implements CalendarView.OnDateChangeListener {
    public final CallLogFragment fragment;

    public CalendarChangeListener(CallLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
        // CalendarView months count from 0, hence the +1, so month 0 and day 5 give -01-05. %04d
        // pads the year to four digits, and Locale.US keeps the digits Western whatever the device
        // locale.
        fragment.selectedDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
    }
}
