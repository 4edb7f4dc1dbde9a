package permissions;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Whether a runtime permission is granted: 0 (PERMISSION_GRANTED) when it is. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int checkPermission(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
