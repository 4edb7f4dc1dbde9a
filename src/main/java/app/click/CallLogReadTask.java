/*
 * Queries the system call log and publishes the result; CallLogUpdateReceiver submits it to the
 * view model's executor. Each row becomes a CallLogEntry with number, cached name, date, a
 * readable call type and a label from formatRelativeTime. The finished list replaces the live data
 * value in one post.
 */
package app.click;

import android.app.Activity;
import android.database.Cursor;
import android.provider.CallLog;

import java.util.ArrayList;
import java.util.Date;

import app.calllog2.CallLogEntry;
import app.calllog2.CallLogViewModel;

/** Reads the call log, newest call first, into the view model's live data. */
public final class CallLogReadTask implements Runnable {
    public final CallLogViewModel viewModel;
    public final int kind;
    public final Activity activity;

    public CallLogReadTask(CallLogViewModel viewModel, int kind, Activity activity) {
        this.viewModel = viewModel;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList entries = new ArrayList();
        // The getters below read columns by index, so this order must stay as it is: number 0,
        // name 1, date 2, type 3.
        String[] columns = {CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.DATE, CallLog.Calls.TYPE};
        try (Cursor cursor = activity.getContentResolver().query(CallLog.Calls.CONTENT_URI, columns, null, null,
                CallLog.Calls.DATE + " DESC")) {
            // A null cursor skips the loop and an empty list is posted. Try-with-resources closes
            // the cursor only when it is not null.
            while (cursor != null && cursor.moveToNext()) {
                CallLogEntry entry = new CallLogEntry();
                entry.number = cursor.getString(0);
                entry.name = cursor.getString(1);
                entry.date = new Date(cursor.getLong(2));
                int type = cursor.getInt(3);
                // Any other type code, such as rejected or voicemail, becomes "Unknown".
                entry.callType = type == CallLog.Calls.INCOMING_TYPE ? "Incoming"
                        : type == CallLog.Calls.OUTGOING_TYPE ? "Outgoing"
                        : type == CallLog.Calls.MISSED_TYPE ? "Missed" : "Unknown";
                entry.label = CallLogViewModel.formatRelativeTime(entry.date.getTime());
                entries.add(entry);
            }
        }
        viewModel.initialized = true;
        // postValue may be called from any thread, and observers receive the list later on the
        // main thread. initialized is already true by the time they do.
        viewModel.store.postValue(entries);
    }
}
