/*
 * Runs a full-screen step that loads a native ad and waits on a continue control before leading to
 * the next screen. On Android 11 and later the navigation bar is hidden through the insets
 * controller, and older versions use the legacy system UI flags. requestDefaultRole asks the
 * system, through RoleManager and RoleHelper, for a role only on Android 10 and later and only
 * when it is not held yet; otherwise it moves on at once. Accepted or refused, the role prompt
 * ends in openNextScreen, which picks the next screen from saved preferences and finishes this
 * activity.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import roles.RoleHelper;

import app.prefs.AppPreferences;

import app.contact.ui.PlatformCompat;

import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import app.ads.NativeAdHelper;

import app.click.ClickHandler;

import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import mycontact.phonebook.contact.call.contact.R;
import androidx.appcompat.app.AppCompatActivity;

public class DefaultPermissionActivity extends AppCompatActivity {
    /**
     * Tags the role request so onActivityResult reacts only to the result of that request and
     * ignores every other request code.
     */
    private static final int REQUEST_CODE_DEFAULT = 111;

    public AppPreferences prefs;

    public RelativeLayout continueLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_permission);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new ComponentDispatcher(4));
        FrameLayout nativeContainer = findViewById(R.id.native_ad_container);
        RelativeLayout nativeShimmer = findViewById(R.id.native_shimmer);
        ShimmerFrameLayout shimmerLayout = findViewById(R.id.shimmerFrameLayout);
        NativeAdHelper.loadAndShowNativeAdAlt(this, nativeContainer, nativeShimmer, shimmerLayout);
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
            WindowInsetsController insetsController = decorView.getWindowInsetsController();
            if (insetsController != null) {
                // Only the navigation bar is hidden on this path, while the fallback below also
                // sets the fullscreen flag, which hides the status bar on older versions.
                insetsController.hide(WindowInsets.Type.navigationBars());
                PlatformCompat.setSystemBarsTransient(insetsController);
            }
        } else {
            // Fallback for older versions
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
            );
        }
        // Read by openNextScreen to check whether a language was already saved.
        prefs = new AppPreferences(DefaultPermissionActivity.this);
        continueLayout = findViewById(R.id.continue_layout);
        TextView titleText = findViewById(R.id.titleText);
        continueLayout.setOnClickListener(new ClickHandler(DefaultPermissionActivity.this, 16));

    }

    public void openNextScreen() {
        // Without a saved language the user sees LanguageActivity first, otherwise MainActivity
        // directly; both paths finish this activity so Back does not return to it.
        if (!prefs.hasLanguage()) {
            Intent i = new Intent(DefaultPermissionActivity.this, LanguageActivity.class);
            startActivity(i);
            finish();

        } else {
            Intent i = new Intent(DefaultPermissionActivity.this, MainActivity.class);
            startActivity(i);
            finish();

        }
    }


    public void requestDefaultRole() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
            // When the role is already held, no system prompt is shown and the flow continues;
            // below Android 10 RoleManager does not exist, so the outer else skips the request
            // entirely.
            if (!RoleHelper.isRoleHeld(roleManager)) {
                Intent intent = RoleHelper.createRoleRequestIntent(roleManager);
                startActivityForResult(intent, REQUEST_CODE_DEFAULT);
            } else {
                openNextScreen();
            }
        } else {
            openNextScreen();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes fall through untouched, and no branch here handles
        // versions below Android 10 because no request is made there.
        if (requestCode == REQUEST_CODE_DEFAULT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
                if (roleManager != null && RoleHelper.isRoleHeld(roleManager)) {
                    openNextScreen();
                } else {
                    // Refused: the app goes on without the role, and the start screen asks again
                    // next time instead of repeating the request here.
                    openNextScreen();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, so Back does not land on an earlier screen.
        finishAffinity();
    }
}
