/*
 * Handles a tap that places a phone call to the contact's number. With the CALL_PHONE permission
 * granted it starts an ACTION_CALL intent on a tel: URI. If the permission was asked for before
 * and the platform no longer offers a rationale, it shows a dialog whose Go to Settings button
 * gets an AppSettingsListener holding this listener; otherwise it asks for the permission through
 * PermissionRequester. Every path casts adapter.context to Activity, so the adapter must have been
 * built with an Activity. The two mode branches differ only in the history flag on the call intent
 * and the number given to AppSettingsListener.
 */
package app.contacts.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import contacts.Contact;
import app.contact.ui.AppSettingsListener;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import permissions.PermissionRequester;

public final class CallClickListener implements View.OnClickListener {

    /**
     * Chosen at construction and fixed; 0 selects the first branch of onClick, and any other value
     * selects the second.
     */
    public final int mode;
    public final ContactsAdapter adapter;
    public final Contact contact;

    public CallClickListener(ContactsAdapter adapter, Contact contact, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // Checked on every tap, not cached, because the user can grant or revoke the
                // permission in Settings between taps.
                if (ContextCompat.checkSelfPermission((Activity) adapter.context, android.Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + contact.phone));
                    // NO_HISTORY keeps the call screen out of the back stack once the user leaves
                    // it; setFlags replaces any flags already on the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    ((Activity) adapter.context).startActivity(intent);
                } else if (PermissionRequester.wasRequested((Activity) adapter.context, android.Manifest.permission.CALL_PHONE) && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) adapter.context, android.Manifest.permission.CALL_PHONE)) {
                    // Reached when a request was already made and
                    // shouldShowRequestPermissionRationale is false, which the platform reports
                    // once further prompts will not appear, so asking again would show nothing.
                    new AlertDialog.Builder((Activity) adapter.context)
                            .setTitle("Permission Required")
                            .setMessage("Phone call permission is needed to make calls. Please enable it in Settings.")
                            .setPositiveButton("Go to Settings", new AppSettingsListener(this, 3))
                            .setNegativeButton("Cancel", null)
                            .show();
                } else {
                    // Runs for a first request, or for a later one while a rationale may still be
                    // shown; 101 is passed through as the request code.
                    PermissionRequester.requestPermissions(
                            (Activity) adapter.context,
                            new String[]{android.Manifest.permission.CALL_PHONE},
                            101);
                }
                return;
            default:
                if (ContextCompat.checkSelfPermission((Activity) adapter.context, android.Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + contact.phone));
                    ((Activity) adapter.context).startActivity(intent);
                } else if (PermissionRequester.wasRequested((Activity) adapter.context, android.Manifest.permission.CALL_PHONE) && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) adapter.context, android.Manifest.permission.CALL_PHONE)) {
                    new AlertDialog.Builder((Activity) adapter.context)
                            .setTitle("Permission Required")
                            .setMessage("Phone call permission is needed to make calls. Please enable it in Settings.")
                            .setPositiveButton("Go to Settings", new AppSettingsListener(this, 4))
                            .setNegativeButton("Cancel", null)
                            .show();
                } else {
                    PermissionRequester.requestPermissions(
                            (Activity) adapter.context,
                            new String[]{android.Manifest.permission.CALL_PHONE},
                            101);
                }
                return;
        }
    }

    public void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI names this app, so the details screen that opens belongs to this app,
        // where the user can grant the permission.
        Uri uri = Uri.fromParts("package", ((Activity) adapter.context).getPackageName(), null);
        intent.setData(uri);
        ((Activity) adapter.context).startActivity(intent);
    }
}
