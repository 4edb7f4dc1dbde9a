/*
 * A started service that shows overlay dialogs based on a "state" extra. On RINGING it shows a
 * caller-ID dialog that cannot be cancelled, one at a time. On IDLE it dismisses that dialog and
 * shows a call-ended dialog that can be cancelled. Binding is not supported.
 */
package mycontact.phonebook.contact.call.contact.CallDialog;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import android.app.AlertDialog;

public class CallService extends Service {
    public AlertDialog callDialog = null;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String state = intent != null ? intent.getStringExtra("state") : null;
        if (state != null) {
            switch (state) {
                case "RINGING":
                    String incomingNumber = intent.getStringExtra("incomingNumber");
                    // The null check stops repeated RINGING intents from stacking dialogs; the
                    // IDLE branch clears the field.
                    if (callDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Incoming Call");
                        builder.setMessage("Caller ID: " + incomingNumber);
                        builder.setCancelable(false);

                        callDialog = builder.create();
                        // 2038 is the application overlay window type
                        callDialog.getWindow().setType(2038);
                        callDialog.show();
                    }
                    break;

                case "IDLE":
                    if (callDialog != null) {
                        callDialog.dismiss();
                        callDialog = null;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("Call Ended");
                    builder.setMessage("Call information...");
                    builder.setCancelable(true);


                    // This local variable shadows the field, so the call-ended dialog is not
                    // tracked and a later IDLE does not dismiss it.
                    Dialog callDialog = builder.create();
                    callDialog.getWindow().setType(2038);
                    callDialog.show();
                    break;
            }
        }
        // If the process is killed, the service is not recreated until a new start command
        // arrives.
        return START_NOT_STICKY;
    }

}
