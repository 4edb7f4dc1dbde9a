/*
 * Lets each screened call proceed with a default response. When the "showcallerid" preference is
 * on, which is the default, it schedules a caller-ID popup half a second later, labelled by the
 * call's direction. With the preference off it shows a short toast instead.
 */
package mycontact.phonebook.contact.call.contact.CallDialog;

import callerid.ShowCallerIdTask;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallScreeningService;
import android.util.Log;
import android.widget.Toast;

import mycontact.phonebook.contact.call.contact.R;

public class SimpleCallScreeningService extends CallScreeningService {

    @Override
    public void onScreenCall(Call.Details details) {

        String incomingNumber = "";
        int callDirection = details.getCallDirection();
        if (details.getHandle() != null) {
            // The scheme-specific part drops the URI scheme, so a handle of tel:+15550100 yields
            // +15550100; with no handle the number stays an empty string.
            incomingNumber = details.getHandle().getSchemeSpecificPart();

        }

        // The call goes on as the system would let it; the popup only shows who calls.
        respondToCall(details, new CallResponse.Builder().build());
        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), 0);
        SharedPreferences.Editor editor = preferences.edit();
        boolean isDisplayCallerId = preferences.getBoolean("showcallerid", true);

        if (isDisplayCallerId) {

            String callState;
            // Any direction other than incoming or outgoing, such as unknown, gets the "Unknown
            // Call" label.
            switch (callDirection) {
                case Call.Details.DIRECTION_INCOMING:
                    callState = "Incoming Call";
                    break;
                case Call.Details.DIRECTION_OUTGOING:
                    callState = "Outgoing Call";
                    break;
                default:
                    callState = "Unknown Call";
                    break;
            }
            try {
                // The task is posted on the current thread's looper; if the thread has none, no
                // popup is scheduled and nothing is reported.
                Looper looper = Looper.myLooper();
                if (looper != null) {
                    new Handler(looper).postDelayed(new ShowCallerIdTask( SimpleCallScreeningService.this,  incomingNumber, callState,  "", "0", 2), 500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }else
        {

            Toast.makeText(this, "123", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.e("onTaskRemoved-------------->", "onTaskRemoved");
    }
}
