/*
 * Takes the time picker's choice and writes it into the one text view given at construction.
 */
package fragments;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Shows the time picked, as "hh:mm a". */
public final class TimeTextSetter implements TimePickerDialog.OnTimeSetListener {
    public final TextView textView;

    public TimeTextSetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Starts from the current date and time; only the hour and minute are replaced, and the
        // other fields are not shown.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hourOfDay);
        time.set(Calendar.MINUTE, minute);
        // hh gives a 12-hour clock with an am/pm marker, so 14:05 shows as 02:05 PM in an English
        // default locale.
        textView.setText(new SimpleDateFormat("hh:mm a").format(time.getTime()));
    }
}
