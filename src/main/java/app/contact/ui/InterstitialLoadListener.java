/*
 * Receives interstitial load results and stores the ad in one screen's static slot. Kind 0 targets
 * IntroActivity, and every other kind targets MainActivity. A loaded ad gets a
 * FullScreenAdCallback with the matching kind, 0 or 1, plus this listener so the callback can
 * reach the activity later. A failed load clears the slot.
 */
package app.contact.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.app.Activity;
import mycontact.phonebook.contact.call.contact.Activity.IntroActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final int kind;
    /**
     * Only FullScreenAdCallback reads this field, to reload for MainActivity. Neither callback in
     * this class uses it.
     */
    public final Activity activity;

    public InterstitialLoadListener(Activity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.kind) {
            case 0:
                IntroActivity.interstitialAd = null;
                return;
            default:
                MainActivity.interstitialAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd adLoader) {
        switch (this.kind) {
            case 0:
                IntroActivity.interstitialAd = adLoader;
                adLoader.setFullScreenContentCallback(new FullScreenAdCallback(this, 0));
                return;
            default:
                MainActivity.interstitialAd = adLoader;
                adLoader.setFullScreenContentCallback(new FullScreenAdCallback(this, 1));
                return;
        }
    }
}
