package mycontact.phonebook.contact.call.contact;

import common.AdLoadListener;
import app.prefs.AppPreferences;
import common.InitListener;

import startup.AdsInitializer;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatDelegate;

import theme.CustomEventHolder;

import com.google.android.gms.internal.ads.zzbct;
import com.google.android.gms.internal.ads.zzbdc;
import com.google.android.gms.internal.ads.zzbfa;
import com.google.android.gms.internal.ads.zzbpk;

import ads.AdLoadCallbackWrapper;
import ads.AdRequestBuilder;
import ads.AdRequestConfig;
import ads.AdsContextHelper;

import adformats.InterstitialAdLoader;

import java.util.Locale;

import lifecycle.LifecycleEvent;
import lifecycle.LifecycleListener;
import lifecycle.OnLifecycle;
import lifecycle.ProcessLifecycle;

import mycontact.phonebook.contact.call.contact.Activity.DefaultPermissionActivity;
import mycontact.phonebook.contact.call.contact.Activity.IntroActivity;
import mycontact.phonebook.contact.call.contact.Activity.PermissionActivity;
import mycontact.phonebook.contact.call.contact.Activity.SplashActivity;

import adsinit.AdsInitTask;
import adsinit.AdsManager;
import adsinit.InitStatusListener;
import adsinit.RequestConfigParcel;
import adsinit.SettingsHolder;

import adsutil.AdsExecutors;
import adsutil.AdsLogger;

import flags.ObjectHelper;

/**
 * Registers itself for activity callbacks and process lifecycle events, so it can track the
 * resumed activity and load an interstitial when the app returns to the foreground.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks,
        LifecycleListener {
    public static boolean adsEnabled = true;
    public static Activity currentActivity;
    public static int startCount;
    public AppPreferences prefs;
    public static boolean showAds = true;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Registered first, so every activity started afterwards updates currentActivity.
        registerActivityLifecycleCallbacks(this);

        AdsInitializer.initialize(this);

        InitListener adsInitializer = new InitListener();
        AdsManager adsManager = AdsManager.getInstance();

        // Start the ads SDK initialization unless it is already running or done
        boolean startInitialization = false;
        // Only the first caller sets initializing and starts setup. Later callers only queue their
        // listener while setup is running. Once setup is done, they only read the status. The
        // setup itself runs after this block, so adsManager.lock is not held during it.
        synchronized (adsManager.lock) {
            if (adsManager.initializing) {
                adsManager.pendingListeners.add(adsInitializer);
            } else if (!adsManager.initialized) {
                adsManager.initializing = true;
                adsManager.pendingListeners.add(adsInitializer);
                startInitialization = true;
            } else {
                adsManager.getInitializationStatus();
            }
        }
        if (startInitialization) {
            // settingsLock is held for the whole client setup and the choice of initialization
            // thread.
            synchronized (adsManager.settingsLock) {
                try {
                    adsManager.ensureClient(this);
                    adsManager.client.zzs(new InitStatusListener(adsManager));
                    adsManager.client.zzo(new zzbpk());
                    AdRequestConfig requestConfiguration = adsManager.requestConfiguration;
                    // The parcel is sent only when at least one of the two tags differs from -1.
                    if (requestConfiguration.tagForChildDirectedTreatment != -1
                            || requestConfiguration.tagForUnderAgeOfConsent != -1) {
                        try {
                            adsManager.client.zzu(new RequestConfigParcel(requestConfiguration));
                        } catch (RemoteException e) {
                            AdsLogger.error("Unable to set request configuration parcel.", e);
                        }
                    }
                } catch (RemoteException e) {
                    AdsLogger.warn("MobileAdsSettingManager initialization failed", e);
                }
                zzbdc.zza(this);
                zzbct initOnBackgroundFlag = zzbdc.zzlt;
                // Both checks use the same initOnBackgroundFlag. If neither branch applies,
                // initialization runs synchronously on the calling thread, which for
                // Application.onCreate is the main thread.
                if ((Boolean) zzbfa.zza.zze() && (Boolean) SettingsHolder.INSTANCE.flags.zzb(initOnBackgroundFlag)) {
                    AdsLogger.debug("Initializing on bg thread");
                    AdsExecutors.BACKGROUND.execute(new AdsInitTask(adsManager, 0));
                } else if ((Boolean) zzbfa.zzb.zze() && (Boolean) SettingsHolder.INSTANCE.flags.zzb(initOnBackgroundFlag)) {
                    AdsExecutors.ALTERNATE.execute(new AdsInitTask(adsManager, 1));
                } else {
                    AdsLogger.debug("Initializing on calling thread");
                    adsManager.initializeNow();
                }
                AdsContextHelper.prepare(this);
                getApplicationContext();
                AdsContextHelper.prepare(this);
                getApplicationContext();
                AdsContextHelper.prepare(this);
                getApplicationContext();
            }
        }

        // Without this observer, onMoveToForeground never receives ON_START.
        ProcessLifecycle.INSTANCE.registry.addObserver(this);
        prefs = new AppPreferences(this);
        String language = prefs.getLanguage();

        // getLanguage must not return null. An empty value falls back to "en".
        if (language.equals("")) {
            language = "en";
        }
        Locale myLocale = new Locale(language);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The layout direction follows the locale, so right-to-left languages mirror layouts. The
        // change is applied before any activity is created.
        conf.locale = myLocale;
        conf.setLayoutDirection(myLocale);
        res.updateConfiguration(conf, dm);

        // A stored value that matches none of the three strings leaves the night mode unchanged
        // here.
        final String selectedDarkOption = prefs.sharedPreferences.getString("dark_mode", "Light");
        if (selectedDarkOption.equals(getString(R.string.global_utils_dark_theme_on))) {
            CustomEventHolder.setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            System.out.println("selectedDarkOption:::>>>" + selectedDarkOption);
        } else if (selectedDarkOption.equals(getString(R.string.global_utils_dark_theme_off))) {
            CustomEventHolder.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (selectedDarkOption.equals(getString(R.string.global_utils_dark_theme_mode_battery))) {
            CustomEventHolder.setNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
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
        // Holds the most recently resumed activity, which decides whether a foreground ad loads.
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
        // Cleared only if it is the same activity, because another one may already have resumed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    /**
     * Does nothing if no activity has resumed yet, or if the current one is a start-up screen.
     */
    @OnLifecycle(LifecycleEvent.ON_START)
    public void onMoveToForeground() {

        if (currentActivity != null) {

            if (currentActivity instanceof SplashActivity || currentActivity instanceof IntroActivity
                    || currentActivity instanceof PermissionActivity || currentActivity
                    instanceof DefaultPermissionActivity) {

            } else {

                // load interstitial ad when the app comes to the foreground, except on the start-up screens
                if (showAds && !ObjectHelper.adsDisabled) {
                    AdRequestBuilder adRequest = new AdRequestBuilder();
                    AdLoadCallbackWrapper load = new AdLoadCallbackWrapper(adRequest);
                    InterstitialAdLoader.load(this, getString(R.string.interstitial_id), load, new AdLoadListener());
                }
            }
        }

    }
}
