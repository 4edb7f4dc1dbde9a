/*
 * Base activity that applies a saved language to its resources and hides the navigation bar during
 * onCreate. It also bridges the LoaderManager callbacks to three overridable hooks. The variant
 * passed to the constructor picks the onCreate path. Variant 0 also restarts loader 1 with this
 * activity as callbacks, so createPresenter supplies the loader, showItems receives its result as
 * a List, and refresh runs on reset. preferences is created in onCreate, so it is null before
 * then.
 */
package app.contact.ui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import java.util.List;
import java.util.Locale;

import app.prefs.AppPreferences;
import contacts.ContactLoader;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.appcompat.app.AppCompatActivity;

public abstract class LocalizedBaseActivity extends AppCompatActivity implements LoaderManager.LoaderCallbacks<Object> {

    /**
     * Fixed by the subclass constructor; onCreate and setLocale read it to choose their branch.
     */
    public final int variant;

    /**
     * Assigned in onCreate just before setLocale reads the language from it.
     */
    public AppPreferences preferences;

    public LocalizedBaseActivity(int i) {
        this.variant = i;
    }

    // Only the screens that start the contacts loader (variant 0) override these three.
    public ContactLoader createPresenter() { return null; }

    public void refresh() { }

    public void showItems(List list) { }


    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        // The result is cast to List without a check, so a loader that delivers another type
        // throws ClassCastException here.
        showItems((List) obj);
    }

    @Override
    public final Loader onCreateLoader(int i, Bundle args) {
        // The base createPresenter returns null, so a screen that restarts the loader depends on
        // its override returning a real loader.
        return createPresenter();
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        refresh();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Variant 0 differs only by the extra LoaderManager call after super.onCreate. Any other value
        // takes the default path.
        switch (variant) {
            case 0:
                super.onCreate(bundle);
                // restartLoader discards any existing loader with id 1 and starts a new one, so
                // each creation reloads instead of reusing an earlier result.
                LoaderManager.getInstance(this).restartLoader(1, null, this);
                setLocale((this.preferences = new AppPreferences(this)).getLanguage());

                View decorView = getWindow().getDecorView();
                // API 30 and later use WindowInsetsController; if the controller is null, the bars
                // are left as they are.
                if (Build.VERSION.SDK_INT >= 30) {
                    WindowInsetsController windowInsetsController = decorView.getWindowInsetsController();
                    if (windowInsetsController != null) {
                        windowInsetsController.hide(WindowInsets.Type.navigationBars());
                        PlatformCompat.setSystemBarsTransient(windowInsetsController);
                    }
                } else {
                    // Older releases branch on masked uiMode bits and set visibility flags on the
                    // decor view instead.
                    int i = getResources().getConfiguration().uiMode & 48;
                    if (i == 1 || i == 32) {
                        // clear the light status bar flag, keep navigation hidden
                        decorView.setSystemUiVisibility((decorView.getSystemUiVisibility() & -8193) | 4098);
                    } else {
                        // light status bar, sticky immersive, hidden navigation
                        decorView.setSystemUiVisibility(12290);
                    }
                }
                return;
            default:
                super.onCreate(bundle);
                setLocale((this.preferences = new AppPreferences(this)).getLanguage());

                View decorView2 = getWindow().getDecorView();
                if (Build.VERSION.SDK_INT >= 30) {
                    WindowInsetsController windowInsetsController2 = decorView2.getWindowInsetsController();
                    if (windowInsetsController2 != null) {
                        windowInsetsController2.hide(WindowInsets.Type.navigationBars());
                        PlatformCompat.setSystemBarsTransient(windowInsetsController2);
                    }
                } else {
                    int i2 = getResources().getConfiguration().uiMode & 48;
                    if (i2 == 1 || i2 == 32) {
                        decorView2.setSystemUiVisibility((decorView2.getSystemUiVisibility() & -8193) | 4098);
                    } else {
                        decorView2.setSystemUiVisibility(12290);
                    }
                }
        }

    }
    
    /**
     * Writes the locale and its layout direction into the Resources configuration and calls
     * updateConfiguration, so later lookups use that language; for example, "ar" also switches
     * layout to right-to-left. An empty string falls back to "en", and a null string throws on
     * equals. Both variant branches run the same steps.
     */
    public final void setLocale(String str) {
        switch (this.variant) {
            case 0:
                if (str.equals("")) {
                    str = "en";
                }
                Locale locale = new Locale(str);
                Resources localResources = getResources();
                DisplayMetrics localDisplayMetrics = localResources.getDisplayMetrics();
                Configuration localConfiguration = localResources.getConfiguration();
                localConfiguration.locale = locale;
                localConfiguration.setLayoutDirection(locale);
                localResources.updateConfiguration(localConfiguration, localDisplayMetrics);
                return;
            default:
                if (str.equals("")) {
                    str = "en";
                }
                Locale locale1 = new Locale(str);
                Resources localResources1 = getResources();
                DisplayMetrics localDisplayMetrics1 = localResources1.getDisplayMetrics();
                Configuration localConfiguration1 = localResources1.getConfiguration();
                localConfiguration1.locale = locale1;
                localConfiguration1.setLayoutDirection(locale1);
                localResources1.updateConfiguration(localConfiguration1, localDisplayMetrics1);
        }

    }


}
