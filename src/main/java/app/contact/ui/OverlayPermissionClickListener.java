/*
 * Drives the overlay permission step of the permission activity through one listener with two
 * modes. Mode 0 builds and shows an explanatory dialog whose clickable text gets a mode 1
 * listener. Mode 1 first checks that each runtime permission in the activity's list is granted,
 * then asks for the overlay permission, and moves to the next screen only once both are in place.
 * The activity's needsPermissions flag decides whether missing permissions are requested in-app or
 * the user is sent to the app settings screen.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.dialog.DialogFactory;
import mycontact.phonebook.contact.call.contact.Activity.PermissionActivity;
import tasks.DelayedPermissionCheck;
import app.util.DialogUtils;
import androidx.core.content.ContextCompat;
import permissions.PermissionRequester;
import mycontact.phonebook.contact.call.contact.R;

public final class OverlayPermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final PermissionActivity activity;

    public OverlayPermissionClickListener(PermissionActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        PermissionActivity activity = this.activity;
        switch (mode) {
            case 0:
                int flag = PermissionActivity.DEFAULT_FLAG;
                activity.getClass();
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog dialog = new Dialog(activity, R.style.AppDialog);
                // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before the dialog
                // gets its content view.
                dialog.requestWindowFeature(1);
                Window window = DialogFactory.setUpDialog(dialog, false, true, R.layout.layout_00d7, 2);
                // The dialog width is 90% of the visible display frame, so a 1080 px wide frame
                // gives 972 px; the -2 on the next line is WRAP_CONTENT for the height.
                int width = (int)((double)rect.width() * 0.9D);
                TextView textView = (TextView)DialogUtils.sizeAndFindView(window, width, -2, dialog, R.id.id_00a6);
                textView.setOnClickListener(new OverlayPermissionClickListener(activity, 1));
                dialog.show();
                return;
            default:
                flag = PermissionActivity.DEFAULT_FLAG;
                String[] permissions = activity.permissions;
                int length = permissions.length;

                // Any missing runtime permission is handled before the overlay permission
                for(int i = 0; i < length; ++i) {
                    String permission = permissions[i];
                    // 0 is PERMISSION_GRANTED; the first missing permission ends the loop, and the
                    // whole list is passed on rather than just that one permission.
                    if (ContextCompat.checkSelfPermission(activity, permission) != 0) {
                        if (activity.needsPermissions) {
                            PermissionRequester.requestPermissions(activity, activity.permissions, 1);
                        } else {
                            activity.openAppPermissionSettings();
                        }

                        return;
                    }
                }

                if (!Settings.canDrawOverlays(activity)) {
                    Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName()));
                    // Request code 132 identifies this settings launch in the activity's result
                    // handling; the delayed check is posted 500 ms later.
                    activity.startActivityForResult(intent, 132);
                    (new Handler()).postDelayed(new DelayedPermissionCheck(activity, 29), 500L);
                } else {
                    activity.navigateToNextScreen();
                }
        }

    }
}
