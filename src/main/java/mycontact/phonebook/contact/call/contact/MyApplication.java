/*
 * Sets up process-wide state at startup. It registers for activity lifecycle callbacks, starts the
 * Mobile Ads SDK and observes the process lifecycle. It then applies the saved language to the
 * app's resources and picks the night mode from a saved preference. The resume and destroy
 * callbacks keep a static reference to the most recently resumed activity. When the process
 * lifecycle reaches ON_START, onMoveToForeground uses that reference to request an interstitial
 * ad. It skips the request when no activity is tracked, when one of four start-up screens is
 * current, or when either ad flag blocks it.
 */
package mycontact.phonebook.contact.call.contact;

import common.AdLoadListener;
import app.prefs.AppPreferences;
import common.InitListener;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Locale;

import mycontact.phonebook.contact.call.contact.Activity.DefaultPermissionActivity;
import mycontact.phonebook.contact.call.contact.Activity.IntroActivity;
import mycontact.phonebook.contact.call.contact.Activity.PermissionActivity;
import mycontact.phonebook.contact.call.contact.Activity.SplashActivity;

import flags.AdFlags;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks,
        LifecycleObserver {
    public static boolean adsEnabled = true;
    /**
     * Set on every resume and cleared on destroy only while it still points to the destroyed
     * activity; read by onMoveToForeground.
     */
    public static Activity currentActivity;
    public static int startCount;
    public AppPreferences prefs;
    /**
     * Checked together with AdFlags.adsDisabled before each foreground interstitial request.
     */
    public static boolean showAds = true;

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);

        InitListener adsInitializer = new InitListener();
        MobileAds.initialize(this, adsInitializer);

        // This registration is what makes the process's ON_START, raised when the first activity
        // of the process starts, call onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        prefs = new AppPreferences(this);
        String language = prefs.getLanguage();

        // A missing language preference, read back as an empty string, falls back to English.
        if (language.equals("")) {
            language = "en";
        }
        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // Layout direction follows the same locale, so a right-to-left language also mirrors
        // layouts.
        conf.setLayoutDirection(myLocale);
        res.updateConfiguration(conf, dm);

        // Defaults to the literal "Light"; if the stored value matches none of the three localized
        // option strings, no night mode is set and AppCompat keeps its own default.
        final String selectedDarkOption = prefs.sharedPreferences.getString("dark_mode", "Light");
        if (selectedDarkOption.equals(getString(R.string.global_utils_dark_theme_on))) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            System.out.println("selectedDarkOption:::>>>" + selectedDarkOption);
        } else if (selectedDarkOption.equals(getString(R.string.global_utils_dark_theme_off))) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (selectedDarkOption.equals(getString(R.string.global_utils_dark_theme_mode_battery))) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        currentActivity = activity;

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // The identity check keeps a newer reference when an older activity is destroyed late: A
        // resumes, B resumes, then A is destroyed, and currentActivity stays B.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {

        // Null when no activity has resumed yet or the tracked one was destroyed; in that case
        // nothing is loaded.
        if (currentActivity != null) {

            // The empty branch means these four screens never trigger a load.
            if (currentActivity instanceof SplashActivity || currentActivity instanceof IntroActivity
                    || currentActivity instanceof PermissionActivity || currentActivity
                    instanceof DefaultPermissionActivity) {

            } else {

                // load interstitial ad when the app comes to the foreground, except on the start-up screens
                if (showAds && !AdFlags.adsDisabled) {
                    AdRequest.Builder adRequest = new AdRequest.Builder();
                    AdRequest load = adRequest.build();
                    // The load result goes to a new AdLoadListener; this method neither waits for
                    // the ad nor shows it.
                    InterstitialAd.load(this, getString(R.string.interstitial_id), load, new AdLoadListener());
                }
            }
        }

    }
}
