/*
 * Handles the buttons of a dialog shown by the permission activity, with the mode fixed at
 * construction choosing the action: mode 0 dismisses the dialog, and any other mode opens the
 * system app details screen for this package.
 */
package app.contact.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import mycontact.phonebook.contact.call.contact.Activity.PermissionActivity;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PermissionActivity activity;

    public AppSettingsClickListener(PermissionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int mode = this.mode;
        PermissionActivity activity = this.activity;
        switch (mode) {
            case 0:
                dialogInterface.dismiss();
                return;
            default:
                Context context = activity;
                // The package: scheme URI tells the details settings action which app's page to
                // open.
                Uri uri = Uri.parse("package:" + context.getPackageName());
                context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri));
        }

    }
}
