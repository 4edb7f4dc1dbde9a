/*
 * Gates entry to the app on runtime permissions and on permission to draw over other apps, then
 * sends the user on to the next screen. onCreate picks the permission list for the running API
 * level into the permissions field and notes whether any entry is still missing. Results from the
 * system permission prompt, the Xiaomi permission editor and the overlay settings screen come back
 * through onRequestPermissionsResult and onActivityResult. Those callbacks chain
 * openAppPermissionSettings, then requestOverlayPermission, then navigateToNextScreen.
 * navigateToNextScreen chooses the default-dialer, language or main screen and clears the task.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import roles.RoleHelper;

import app.prefs.AppPreferences;

import app.contact.ui.AppSettingsClickListener;
import app.contact.ui.OverlayPermissionClickListener;
import app.contact.ui.PlatformCompat;

import androidx.appcompat.app.AppCompatDelegate;

import tasks.DelayedPermissionCheck;


import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import android.Manifest;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import mycontact.phonebook.contact.call.contact.R;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

/**
 * First-launch permission gate.
 */
public class PermissionActivity extends AppCompatActivity {

    /**
     * Created in onCreate; navigateToNextScreen reads hasLanguage from it, so it must be set
     * before any result callback can navigate.
     */
    public AppPreferences preferences;
    /**
     * Filled in onCreate and scanned again in onActivityResult for request code 132;
     * onRequestPermissionsResult has a parameter of the same name that hides this field inside
     * that method.
     */
    public String[] permissions;
    public ImageView themeImage;

    /** Set in onCreate() – true when at least one permission is not yet granted. */
    public static final int DEFAULT_FLAG = 0;
    public boolean needsPermissions = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 132 moves on only when overlay drawing is already allowed and every entry
        // in permissions is granted. The scan stops at the first miss. Example: overlay allowed
        // but CALL_PHONE denied leaves the user on this screen.
        if (requestCode == 132) {
            if (Settings.canDrawOverlays(this)) {
                boolean allGranted = true;
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    // With everything granted the chain continues; on non-Xiaomi devices this
                    // reaches requestOverlayPermission, which finds the overlay already allowed
                    // and calls navigateToNextScreen.
                    openAppPermissionSettings();
                }
            }
        }

        // A separate if from the 132 check, so these codes are handled on their own. 55 is the
        // return from the Xiaomi editor started in openAppPermissionSettings, and the overlay step
        // follows whatever its result code. 42389 is the return from the overlay settings screen
        // and moves on only if drawing over other apps is now allowed.
        if (requestCode == 55) {
            requestOverlayPermission();
        } else if (requestCode == 42389) {
            if (Settings.canDrawOverlays(this)) {
                navigateToNextScreen();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        View mainContainer = findViewById(R.id.main_container);
        ViewCompat.setOnApplyWindowInsetsListener(
                mainContainer,
                new ComponentDispatcher(15));

        // API 30 and up hides the navigation bar through WindowInsetsController; a null controller
        // leaves the bars as they are. Older versions use system UI visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController ctrl = getWindow().getDecorView().getWindowInsetsController();
            if (ctrl != null) {
                ctrl.hide(WindowInsets.Type.navigationBars());
                PlatformCompat.setSystemBarsTransient(ctrl);
            }
        } else {
            View decorView = getWindow().getDecorView();
            int currentNightMode = getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            // Night mode keeps the current flags but clears the light-status-bar flag, so status
            // icons draw light on a dark bar; any other value replaces all flags with the
            // light-status-bar set. & binds tighter than |, so only that one flag is masked out.
            // Both branches add hidden navigation with sticky immersive mode.
            switch (currentNightMode) {
                case 1:
                case Configuration.UI_MODE_NIGHT_YES:
                    decorView.setSystemUiVisibility(
                            decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    break;
                default:
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    break;
            }
        }

        themeImage = findViewById(R.id.theme_image);
        int themeMode = AppCompatDelegate.getDefaultNightMode();
        System.out.println("nightMode::>>" + themeMode);

        // 2: night mode
        if (themeMode == 2) {
            themeImage.setImageResource(R.drawable.big_permi_dark);
        } else {
            themeImage.setImageResource(R.drawable.big_permi);
        }

        preferences = new AppPreferences(this);
        RelativeLayout layoutDisPlay = findViewById(R.id.layoutDisPlay);
        layoutDisPlay.setOnClickListener(new OverlayPermissionClickListener(this, 0));

        // Build the permission list and check whether any are still missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CALL_LOG};
        } else {
            // Below API 33 the two external-storage permissions are checked as well as the
            // contact, phone and call-log ones.
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_CALL_LOG};
        }

        // Stops at the first permission not granted; when all are granted needsPermissions stays
        // false.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                needsPermissions = true;
                break;
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        // Here permissions is the parameter, not the field.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first denial shows the dialog and returns, so at most one dialog appears per result.
        // An empty grantResults, an interrupted request, leaves the user on this screen.
        if (requestCode == 1) {
            if (grantResults.length == 0) {
                return;
            }
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    dialogBuilder.setMessage("Permission needed to use this Application");
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setPositiveButton("Settings", new AppSettingsClickListener(this, 1));
                    dialogBuilder.setNegativeButton("Cancel", new AppSettingsClickListener(this, 0));
                    dialogBuilder.setTitle("Permission needed");
                    dialogBuilder.show();
                    return;
                }
            }
            // Reached only when grantResults is non-empty and every entry in it is granted.
            openAppPermissionSettings();
        }
    }

    public final void openAppPermissionSettings() {
        String manufacturer = Build.MANUFACTURER;
        // The manufacturer match ignores case, so "Xiaomi" and "XIAOMI" both take the MIUI path;
        // every other device goes straight to the overlay step.
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", getPackageName());
                // Started for result with code 55, so onActivityResult moves on to the overlay
                // request when the user returns.
                startActivityForResult(intent, 55);
            } catch (Exception e) {
                // If the MIUI editor cannot be started, the standard app-details screen opens with
                // plain startActivity; no result comes back from it, so onActivityResult does not
                // continue the chain from this path.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            }
        } else {
            requestOverlayPermission();
        }
    }

    public final void navigateToNextScreen() {
        // Devices below Android 10, and any exception during the role lookup, count as already
        // holding the dialer role, so a failed check never blocks navigation.
        boolean isDefaultDialer;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
                isDefaultDialer = RoleHelper.isRoleHeld(roleManager);
            } else {
                isDefaultDialer = true;
            }
        } catch (Exception e) {
            isDefaultDialer = true;
        }

        Intent nextIntent;
        // Checks run in order: dialer role first, then a saved language, then the main screen.
        // Example: role held but no language saved opens LanguageActivity.
        if (!isDefaultDialer) {
            nextIntent = new Intent(PermissionActivity.this, DefaultPermissionActivity.class);
        } else if (!preferences.hasLanguage()) {
            nextIntent = new Intent(PermissionActivity.this, LanguageActivity.class);
        } else {
            nextIntent = new Intent(PermissionActivity.this, MainActivity.class);
        }
        // NEW_TASK together with CLEAR_TASK empties the task, so Back on the next screen cannot
        // return here; finish() also ends this instance.
        nextIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(nextIntent);
        finish();
    }

    public final void requestOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            startActivityForResult(
                    new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName())),
                    42389);
            // Runs right after the overlay screen is launched for result code 42389, on a Handler
            // bound to the looper of the calling thread, 500 ms later.
            new Handler().postDelayed(
                    new DelayedPermissionCheck(this, 10),
                    500);
        } else {
            navigateToNextScreen();
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity, so Back leaves the app instead of revealing an earlier screen.
        finishAffinity();
    }
}
