/*
 * Closes a CallerIdPopup in response to broadcasts, with the mode fixed at construction. Mode 0
 * reacts only to a phone-state change into IDLE, when no call is active. Every other mode
 * dismisses on any broadcast received.
 */
package app.callerid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public final class PhoneStateReceiver extends BroadcastReceiver {
    public final int mode;
    public final CallerIdPopup popup;

    public PhoneStateReceiver(CallerIdPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (mode) {
            case 0:
                // Close the popup once the call has ended
                if ("android.intent.action.PHONE_STATE".equals(intent.getAction())) {
                    String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                    // RINGING and OFFHOOK states leave the popup open.
                    if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                        popup.dismiss();
                    }
                }
                return;
            default:
                popup.dismiss();
                return;
        }
    }
}
