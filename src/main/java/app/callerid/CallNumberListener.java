/*
 * Handles clicks on a CallActivity screen, with the integer mode chosen at construction deciding
 * the action. Mode 0 returns to the start screen and closes the activity. Any other mode reads the
 * last call's number from the activity and dials it directly, or shows a toast when no number is
 * available.
 */
package app.callerid;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import mycontact.phonebook.contact.call.contact.Activity.SplashActivity;
import mycontact.phonebook.contact.call.contact.CallDialog.CallActivity;

public final class CallNumberListener implements View.OnClickListener {
    public final int mode;
    public final CallActivity activity;

    public CallNumberListener(CallActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Go back to the app's start screen
                Intent intent = new Intent(activity, SplashActivity.class);
                // Asks the system to start the start screen in a new task, apart from the call
                // screen that finish() closes next.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default: {
                // Call back the number of the last call
                String phone = (String) activity.loadLastCall(activity).first;

                if (phone != null && !phone.isEmpty()) {
                    try {
                        // ACTION_CALL places the call without a dialer step; any exception from
                        // starting it, such as a refused call permission, is caught below.
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else {
                    Toast.makeText(activity, "Invalid phone number", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }
}
