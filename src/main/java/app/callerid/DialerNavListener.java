/*
 * Handles clicks on a CallActivity1 screen: mode 0 returns to the start screen, and any other mode
 * opens the system dialer. Both paths close the activity afterwards.
 */
package app.callerid;

import android.content.Intent;
import android.view.View;

import mycontact.phonebook.contact.call.contact.Activity.SplashActivity;
import mycontact.phonebook.contact.call.contact.CallDialog.CallActivity1;

public final class DialerNavListener implements View.OnClickListener {
    public final int mode;
    public final CallActivity1 activity;

    public DialerNavListener(CallActivity1 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // Go back to the app's start screen
                Intent intent = new Intent(activity, SplashActivity.class);
                // Starts the start screen in a new task, apart from the activity finished next.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default:
                // Open the system dialer
                activity.startActivity(new Intent(Intent.ACTION_DIAL));
                activity.finish();
                return;
        }
    }
}
