/*
 * Wraps the runtime permission request so that each permission name is first written as true into
 * a private preferences file, which wasRequested later reads back.
 */
package permissions;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.core.app.ActivityCompat;

/** Asks for runtime permissions and remembers which were asked for. */
public final class PermissionRequester {
    /**
     * Name of the preferences file; each key in it is a permission string.
     */
    private static final String REQUESTED = "requested_permissions";

    private PermissionRequester() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // One editor collects every name so they land in a single apply; an empty array still
        // applies an empty edit.
        SharedPreferences.Editor requested = activity.getSharedPreferences(REQUESTED, Activity.MODE_PRIVATE).edit();
        for (String permission : permissions) {
            requested.putBoolean(permission, true);
        }
        requested.apply();
        // The names are recorded before the request, so the mark holds even if the user leaves
        // without answering; the answer comes back to the activity with requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Whether the app asked for this permission before. The rationale check is false both before the
     * first request and after a permanent refusal; only the second sends the user to Settings.
     */
    public static boolean wasRequested(Activity activity, String permission) {
        // False for any name never passed to requestPermissions.
        return activity.getSharedPreferences(REQUESTED, Activity.MODE_PRIVATE).getBoolean(permission, false);
    }
}
