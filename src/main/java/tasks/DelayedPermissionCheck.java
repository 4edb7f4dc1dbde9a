/*
 * One Runnable serves two delayed jobs, picked by kind; the host is held as Object and cast only
 * where it is needed.
 */
package tasks;

import android.os.Process;
import android.provider.Settings;

import mycontact.phonebook.contact.call.contact.Activity.PermissionActivity;

/**
 * Runs half a second after a screen hands over: kind 28, after the main screen finished every activity, ends the
 * app's process; otherwise the permission screen checks again whether it may draw over other apps, and moves on if
 * so.
 */
public final class DelayedPermissionCheck implements Runnable {
    public final Object host;
    public final int kind;

    public DelayedPermissionCheck(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 28) {
            // Ends the current process at once; nothing after this line runs.
            Process.killProcess(Process.myPid());
            return;
        }
        // Every kind other than 28 needs a PermissionActivity as its host.
        PermissionActivity activity = (PermissionActivity) host;
        // The isFinishing check stops a closing screen from moving on; canDrawOverlays is checked
        // again because that permission is granted on a Settings screen, not through a dialog.
        if (!activity.isFinishing() && Settings.canDrawOverlays(activity)) {
            activity.navigateToNextScreen();
        }
    }
}
