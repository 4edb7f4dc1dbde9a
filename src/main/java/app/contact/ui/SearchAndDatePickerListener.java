/*
 * Click handler whose action code decides how the target is used. Actions 0 and 1 expand the
 * search view of GroupsActivity or MainActivity. Action 2 builds a date-and-time dialog for a
 * CallLogFragment, and any other value dismisses a dialog passed as the target. Action 2 wires the
 * dialog's views to CalendarChangeListener, MultiActionClick, ReminderSaveListener and a new
 * instance of this class with action 3, and that instance closes the same dialog.
 */
package app.contact.ui;

import android.view.View;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.calllog.CalendarChangeListener;
import app.calls.CallLogFragment;
import app.calllog.ReminderSaveListener;
import mycontact.phonebook.contact.call.contact.Activity.GroupsActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;
import androidx.appcompat.app.AlertDialog;
import mycontact.phonebook.contact.call.contact.R;
import androidx.appcompat.app.AppCompatDialog;

public final class SearchAndDatePickerListener implements View.OnClickListener
{
    public final int action;
    public final Object target;

    public SearchAndDatePickerListener(Object obj, int i) {
        this.action=i;
        this.target = obj;

    }

    @Override
    public final void onClick(View view) {
        switch (this.action){
            case 0:
                ((GroupsActivity) this.target).searchView.setIconified(false);
                return;
            case 1:
                ((MainActivity) this.target).searchView.setIconified(false);
                return;
            case  2:
                CallLogFragment callLogFragment = (CallLogFragment) this.target;
                int i = CallLogFragment.mode;
                AlertDialog.Builder builder = new AlertDialog.Builder(callLogFragment.requireContext(), R.style.AppAlertDialog);
                View inflate = callLogFragment.getActivity().getLayoutInflater().inflate(R.layout.layout_00c5, null);
                builder.setView(inflate);
                EditText editText = (EditText) inflate.findViewById(R.id.id_0342);
                CalendarView calendarView = (CalendarView) inflate.findViewById(R.id.id_0340);
                TextView textView = (TextView) inflate.findViewById(R.id.id_0424);
                TextView textView2 = (TextView) inflate.findViewById(R.id.id_041e);
                TextView textView3 = (TextView) inflate.findViewById(R.id.id_0422);
                calendarView.setDate(System.currentTimeMillis(), false, true);
                // The custom view is set on the builder before create() makes the dialog, so the
                // dialog carries it.
                AlertDialog d = builder.create();
                Calendar calendar = Calendar.getInstance();
                // The time label starts at the current time in 12-hour form; for example, 14:05
                // shows as 02:05 PM in an English locale.
                textView.setText(new SimpleDateFormat("hh:mm a").format(calendar.getTime()));
                calendarView.setDate(System.currentTimeMillis(), false, true);
                Calendar instance = Calendar.getInstance();
                // Seeded with today's date as zero-padded year-month-day before any calendar
                // change is made.
                callLogFragment.selectedDate = new SimpleDateFormat("yyyy-MM-dd").format(instance.getTime());
                calendarView.setOnDateChangeListener(new CalendarChangeListener(callLogFragment));
                textView.setOnClickListener(new MultiActionClick(callLogFragment,2, textView));
                // Action 3 has no case of its own, so this listener falls to the default branch
                // and dismisses d.
                textView2.setOnClickListener(new SearchAndDatePickerListener(d, 3));
                textView3.setOnClickListener(new ReminderSaveListener(callLogFragment, textView, editText, d));
                d.show();
                return;
            default:
                // An AlertDialog from action 2 qualifies here because it extends AppCompatDialog.
                AppCompatDialog baseDialog = (AppCompatDialog) this.target;
                int i2 = CallLogFragment.mode;
                baseDialog.dismiss();
        }

    }
}
