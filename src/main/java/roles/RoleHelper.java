/*
 * Wraps the two RoleManager calls for the call-screening role: one checks whether the app holds
 * it, the other builds the system intent that asks the user for it.
 */
package roles;

import android.app.role.RoleManager;
import android.content.Intent;

/** The role this app asks for: call screening, which its SimpleCallScreeningService serves. */
public final class RoleHelper {
    private RoleHelper() {
    }

    public static boolean isRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
    }

    public static Intent createRoleRequestIntent(RoleManager roleManager) {
        // The intent is meant to be started for a result; the role is granted only if the user
        // accepts in the system dialog.
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
    }
}
