/*
 * Shows the interstitial as soon as it finishes loading, on the activity that MyApplication last
 * recorded as current. If no activity is recorded at that moment, the loaded ad is simply dropped.
 */
package common;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import mycontact.phonebook.contact.call.contact.MyApplication;

/** The interstitial loaded when the app comes back to the foreground: shown on the screen in front, if any. */
public final class AdLoadListener extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd ad) {
        if (MyApplication.currentActivity != null) {
            ad.show(MyApplication.currentActivity);
        }
    }
}
