/*
 * Handles the intro screen's buttons. Action 0 advances the pager from its first page or leaves
 * the intro. Any other action leaves at once and then starts loading an interstitial ad. Leaving
 * first writes show_intro as true, then picks the next screen by checking runtime permissions, the
 * default dialer role and a stored language in that order, and finishes the intro activity.
 * viewPager is a static field of IntroActivity, read here without an instance.
 */
package app.contact.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.prefs.AppPreferences;
import mycontact.phonebook.contact.call.contact.Activity.DefaultPermissionActivity;
import mycontact.phonebook.contact.call.contact.Activity.IntroActivity;
import mycontact.phonebook.contact.call.contact.Activity.LanguageActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;
import mycontact.phonebook.contact.call.contact.Activity.PermissionActivity;
import mycontact.phonebook.contact.call.contact.R;

public final class IntroNextClickListener implements View.OnClickListener {
    public final IntroActivity activity;
    /**
     * 0 selects the next-button behaviour; every other value skips straight to routing and the ad
     * load.
     */
    public final int action;

    public IntroNextClickListener(IntroActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        IntroActivity activity = this.activity;
        switch (i) {
            case 0: {
                AppPreferences pe = activity.permissionHelper;
                SharedPreferences.Editor editor = pe.editor;
                // Written in both branches before any page change or navigation; apply() saves in
                // the background, so the click does not wait on disk.
                editor.putBoolean("show_intro", true);
                editor.apply();

                // On page 0 the button only moves to page 1; on any other page it leaves the
                // intro, so the first press never navigates away.
                int currentIndex = IntroActivity.viewPager.getCurrentItem();
                if (currentIndex == 0) {
                    IntroActivity.viewPager.setCurrentItem(1);
                } else {
                    Intent intent;

                    // The checks run in a fixed order, so an earlier failing check wins. Example:
                    // with permissions granted and the app not the default dialer,
                    // DefaultPermissionActivity opens even if no language is stored.
                    if (!activity.arePermissionsGranted()) {
                        intent = new Intent(activity, PermissionActivity.class);
                        // NEW_TASK with CLEAR_TASK clears the existing task, so back from the
                        // permission screen cannot return here; the other targets rely on finish()
                        // alone.
                        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                        intent.addFlags(flags);
                    } else if (!activity.isDefaultDialer()) {
                        intent = new Intent(activity, DefaultPermissionActivity.class);
                    } else if (!activity.permissionHelper.hasLanguage()) {
                        intent = new Intent(activity, LanguageActivity.class);
                    } else {
                        intent = new Intent(activity, MainActivity.class);
                    }
                    activity.startActivity(intent);
                    // Finishing removes the intro from the back stack, so back from the next
                    // screen does not show it again.
                    activity.finish();
                }
                break;
            }
            default: {
                AppPreferences pe = activity.permissionHelper;
                SharedPreferences.Editor editor = pe.editor;
                editor.putBoolean("show_intro", true);
                editor.apply();

                // Same routing order as action 0, but with no page check, so this action works
                // from any page.
                Intent intent;
                if (!activity.arePermissionsGranted()) {
                    intent = new Intent(activity, PermissionActivity.class);
                    int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
                    intent.addFlags(flags);
                } else if (!activity.isDefaultDialer()) {
                    intent = new Intent(activity, DefaultPermissionActivity.class);
                } else if (!activity.permissionHelper.hasLanguage()) {
                    intent = new Intent(activity, LanguageActivity.class);
                } else {
                    intent = new Intent(activity, MainActivity.class);
                }
                activity.startActivity(intent);
                activity.finish();

                // An AdRequest with default settings; nothing is added to the builder before
                // build().
                AdRequest.Builder adb = new AdRequest.Builder();
                AdRequest alcbw = adb.build();

                // Reads a string resource by its numeric id and passes it to the ad loader. The
                // load is started after finish(), so InterstitialLoadListener runs once the intro is
                // already closing.
                String string = activity.getString(R.string.interstitial_id);
                // Action code 0 selects the callback's behaviour inside InterstitialLoadListener,
                // which also receives the finishing activity as its context.
                InterstitialLoadListener callback = new InterstitialLoadListener(activity, 0);

                InterstitialAd.load(activity, string, alcbw, callback);
                break;
            }
        }
    }
}
