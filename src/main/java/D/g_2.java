package D;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import permissions.PermissionRequester;

/** ActivityCompat: c requests permissions, d asks whether to show the rationale. */
public final class g_2 {
    private g_2() {
    }

    public static void c(Activity activity, String[] permissions, int requestCode) {
        PermissionRequester.requestPermissions(activity, permissions, requestCode);
    }

    public static boolean d(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }
}
