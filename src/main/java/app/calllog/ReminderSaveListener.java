/*
 * Saves a reminder when the dialog's button is tapped. It reads the title and time text and the
 * date last stored in selectedDate, and appends a CallEntry to the fragment's items. It then sorts
 * the list, redraws it and closes the dialog.
 */
package app.calllog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collections;

import app.calls.CallEntry;
import app.calls.CallLogFragment;

/** The reminder dialog's save button: adds the reminder with its title, time and date to the page's list. */
public final class ReminderSaveListener implements View.OnClickListener {
    public final CallLogFragment fragment;
    public final TextView timeView;
    public final EditText titleView;
    public final Dialog dialog;

    public ReminderSaveListener(CallLogFragment fragment, TextView timeView, EditText titleView, Dialog dialog) {
        this.fragment = fragment;
        this.timeView = timeView;
        this.titleView = titleView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The title goes into CallEntry.name and the time text into CallEntry.number, the order
        // the CallEntry constructor takes.
        fragment.items.add(new CallEntry(titleView.getText().toString(), timeView.getText().toString(), fragment.selectedDate));
        // In the adapter's order before the rows are bound again.
        Collections.sort(fragment.items, new CallEntryComparator(1));
        // A full notifyDataSetChanged fits here because sorting can move any row. refreshView and
        // dismiss follow only once the list is final.
        fragment.adapter.notifyDataSetChanged();
        fragment.refreshView();
        dialog.dismiss();
    }
}
