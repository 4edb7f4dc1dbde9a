/*
 * Handles taps on a call-log row's call buttons, picking the action from the mode given to the
 * constructor. Mode 0 places a direct phone call, and any other mode tries a video call. A direct
 * call needs CALL_PHONE. Without it, the listener either requests the permission or shows a dialog
 * that leads to Settings. The video path first looks for an activity that handles a carrier
 * video-call action. If none resolves, it falls back to an intent bound to a fixed package, and
 * any launch failure is reported with a toast.
 */
package app.calllog2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.contact.ui.AppSettingsListener;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import permissions.PermissionRequester;

public final class CallActionListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 places a phone call, and every other value starts a video
     * call.
     */
    public final int mode;
    public final CallLogAdapter adapter;
    public final CallLogEntry contact;

    public CallActionListener(CallLogAdapter adapter, CallLogEntry contact, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        CallLogAdapter adapter = this.adapter;
        CallLogEntry contact = this.contact;
        switch (mode) {
            case 0:
                String number = contact.number;
                // The permission is checked again on every tap, because the user can revoke it in
                // Settings between taps.
                if (ContextCompat.checkSelfPermission(adapter.context, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                    // ACTION_CALL dials at once without showing the dialer, which is why
                    // CALL_PHONE must be held before this intent is sent.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + number));
                    adapter.context.startActivity(intent);
                    return;
                } else {
                    // The adapter's context is cast to Activity. Any other kind of context throws
                    // ClassCastException here, before either the dialog or the request.
                    final Activity activity = (Activity) adapter.context;
                    // When shouldShowRequestPermissionRationale returns false after an earlier request, the dialog links to Settings. Otherwise the permission
                    // is requested with code 101; CallLogFragment.onRequestPermissionsResult handles only code 100.
                    if (PermissionRequester.wasRequested(activity, "android.permission.CALL_PHONE") && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CALL_PHONE")) {
                        new AlertDialog.Builder(adapter.context)
                                .setTitle("Permission Required")
                                .setMessage("Phone call permission is needed to make calls. Please enable it in Settings.")
                                .setPositiveButton("Go to Settings", new AppSettingsListener(this, 9))
                                .setNegativeButton("Cancel", null)
                                .show();
                    } else {
                        PermissionRequester.requestPermissions(activity, new String[]{"android.permission.CALL_PHONE"}, 101);
                    }
                    return;
                }
            default:
                // The adapter's shared selection index is reset to -1 before the launch is tried,
                // so it stays cleared even if the launch fails.
                CallLogAdapter.selectedPosition = -1;
                try {
                    Intent carrierIntent = new Intent("com.android.phone.videocall");
                    carrierIntent.putExtra("videocall", true);
                    carrierIntent.setData(Uri.parse("tel:" + contact.number));
                    // resolveActivity returns null when no installed app handles the carrier
                    // video-call action, and that null selects the fallback intent.
                    ComponentName component = carrierIntent.resolveActivity(adapter.context.getPackageManager());
                    Intent finalIntent = null;
                    if (component != null) {
                        finalIntent = carrierIntent;
                    } else {
                        Intent googleIntent = new Intent();
                        googleIntent.setPackage("com.google.android.apps.tachyon");
                        googleIntent.setAction("com.google.android.apps.tachyon.action.CALL");
                        googleIntent.setData(Uri.parse("tel:" + contact.number));
                        finalIntent = googleIntent;
                    }
                    // If the fallback package is not installed, startActivity throws
                    // ActivityNotFoundException, and the catch below turns it into the toast.
                    adapter.context.startActivity(finalIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(adapter.context, "Video Call is not Supported", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
