/*
 * Reacts to phone-state broadcasts once a call goes idle, and only when the app may draw overlays.
 * At that point it tells in-process listeners to close the caller popup and refresh the call log,
 * then opens an after-call screen. Which screen opens depends on whether five call and contact
 * permissions are all granted. Every broadcast, whatever its action, first clears the ad flag on
 * MyApplication.
 */
package mycontact.phonebook.contact.call.contact.CallDialog;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import mycontact.phonebook.contact.call.contact.MyApplication;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.util.Objects;

public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs before any check, so even a broadcast that is otherwise ignored turns ads off.
        MyApplication.showAds=false;

        // Check for overlay permission
        if (!Settings.canDrawOverlays(context)){
            // Without overlay permission there is nothing to show
        }
        else if (Objects.equals(intent.getAction(), "android.intent.action.PHONE_STATE")) {

            String phoneState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String callerId = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

            // Only the idle state does work; ringing, off-hook and a missing or unknown state
            // extra all fall through, since Objects.equals tolerates null.
            if (Objects.equals(phoneState, TelephonyManager.EXTRA_STATE_RINGING)) {
                // Nothing to do while ringing
            } else if (Objects.equals(phoneState, TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                // Nothing to do while off hook
            } else if (Objects.equals(phoneState, TelephonyManager.EXTRA_STATE_IDLE)) {
                Log.d("CallState123", "Call ended");
                Intent dismissPopup = new Intent("DISMISS_CALLER_ID_POPUP");
                // Both broadcasts go through LocalBroadcastManager, so only receivers registered
                // in this process get them.
                LocalBroadcastManager.getInstance(context).sendBroadcast(dismissPopup);
                Intent updateCallLog = new Intent("UPDATE_CALL_LOG");
                LocalBroadcastManager.getInstance(context).sendBroadcast(updateCallLog);
                Intent afterCall;
                // CallActivity opens only when all five permissions are granted; missing any one
                // of them sends the user to CallActivity1 instead.
                if (context.checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    afterCall = new Intent(context, CallActivity.class);

                } else {
                    afterCall = new Intent(context, CallActivity1.class);
                }
                // A receiver's context is not an activity, so the new-task flag is needed to start
                // an activity from it.
                afterCall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(afterCall);
            }
        }
    }
}
