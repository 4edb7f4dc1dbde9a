/*
 * Shows a two-page onboarding pager, with a permission prompt page followed by a contacts loading
 * page, plus skip and next buttons and two page indicator images. It also hides the navigation
 * bar. Page changes and button taps go to listener classes that receive this activity. The
 * activity also offers two public checks: a role check through RoleManager, and whether every
 * needed permission, including drawing over other apps, is granted. The pager and the interstitial
 * ad are static fields, and the ad is reset to null on each create.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import roles.RoleHelper;

import app.prefs.AppPreferences;

import app.contact.ui.IntroNextClickListener;
import app.contact.ui.TabPagerAdapter;
import app.contact.ui.PagerChangeListener;


import app.contacts.ui.PermissionPromptFragment;
import app.contacts.ui.ContactsLoadingFragment;

import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import android.Manifest;
import android.app.role.RoleManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;


import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.NativeAdHelper;

import mycontact.phonebook.contact.call.contact.R;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class IntroActivity extends AppCompatActivity {
    public static ViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public ImageView skipButton;
    public ImageView nextButton;
    public ImageView pageIndicatorFirst;
    public ImageView pageIndicatorSecond;
    public AppPreferences permissionHelper;

    /**
     * Static, so it outlives any one activity; onCreate clears it, which drops any ad left by an
     * earlier instance.
     */
    public static InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        View mainView = findViewById(R.id.constraintLayout);

        ViewCompat.setOnApplyWindowInsetsListener(mainView, new ComponentDispatcher(9));

        NativeAdHelper.addBannerAd(this, findViewById(R.id.adContainer), findViewById(R.id.bannerAdFallback), findViewById(R.id.shimmerAdContainer));

        interstitialAd = null;

        permissionHelper = new AppPreferences(this);
// Get the decorView of the window
        View decorView = getWindow().getDecorView();

// Check the device's API level
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // API level 30
            // On API 30 and up the controller hides only the navigation bars, and with
            // show-transient-by-swipe an edge swipe shows them briefly before they hide again; a
            // null controller leaves them visible.
            WindowInsetsController insetsController = decorView.getWindowInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.navigationBars());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                }
            }
        } else { // For older devices (API level < 30)
            // Check if the device is in dark theme
            int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

            // Because & binds tighter than |, the dark branch keeps the current flags minus
            // light-status-bar and then adds hide-navigation and immersive-sticky; the light
            // branch replaces all flags with its three.
            if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
                // Dark theme
                decorView.setSystemUiVisibility(
                        decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | // Set status bar icons to LIGHT (white) in dark theme
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            } else {
                // Light theme
                decorView.setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );

            }
        }

        // Initialize views
        viewPager = findViewById(R.id.viewPager);
        skipButton = findViewById(R.id.skipButton);
        nextButton = findViewById(R.id.nextButton);
        pageIndicatorFirst = findViewById(R.id.pageIndicatorFirst);
        pageIndicatorSecond = findViewById(R.id.pageIndicatorSecond);

        // Initialize the ViewPager and adapter
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Each fragment is added together with an empty title, so the two lists stay the same
        // length; page 0 is the permission prompt and page 1 the loading page.
        pagerAdapter.fragments.add(new PermissionPromptFragment());
        pagerAdapter.titles.add("");
        pagerAdapter.fragments.add(new ContactsLoadingFragment());
        pagerAdapter.titles.add("");
        viewPager.setAdapter(pagerAdapter);

        // Set up page change listener
        viewPager.addOnPageChangeListener(new PagerChangeListener(this,4));

        // Skip button listener
        skipButton.setOnClickListener(new IntroNextClickListener(this,0));

        // Next button listener
        nextButton.setOnClickListener(new IntroNextClickListener(this,1));
    }

    /**
     * On API 29 and up the result comes from RoleHelper.isRoleHeld with the RoleManager; below 29,
     * and on any exception, it returns true.
     */
    public Boolean isDefaultDialer() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
                return roles.RoleHelper.isRoleHeld(roleManager);
            } else {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
    }
    /**
     * Checks five runtime permissions on API 33 and up, or seven below that, where external
     * storage read and write are added. It then checks the overlay permission in both cases. While
     * overlay drawing is not allowed, each call opens the overlay settings screen and returns
     * false, even if every runtime permission is granted.
     */
    public Boolean arePermissionsGranted() {
        boolean areAllPermissionsGranted = true;

        if (Build.VERSION.SDK_INT >= 33) {
            // Check permissions for API 33 or higher
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
            ) {
                areAllPermissionsGranted = true;
            } else {
                areAllPermissionsGranted = false;
            }
            if (!Settings.canDrawOverlays(this)) {
                areAllPermissionsGranted = false;
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                startActivity(intent);
            }

        } else {
            // Check permissions for API lower than 33
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
            ) {
                areAllPermissionsGranted = true;
            } else {
                areAllPermissionsGranted = false;
            }
            if (!Settings.canDrawOverlays(this)) {
                areAllPermissionsGranted = false;
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                startActivity(intent);
            }
        }

        // Never null, despite the boxed return type.
        return areAllPermissionsGranted;
    }

}
