/*
 * Reacts to the full-screen lifecycle of an interstitial ad for one of three cases, picked by
 * kind. Kinds 0 and 1 belong to IntroActivity and MainActivity. For them, showing an ad sets
 * MyApplication.showAds to false, dismissing it sets the flag back to true and clears that
 * screen's cached ad, and a failed show only clears the cache. Kind 1 also requests a fresh ad on
 * dismissal; any other kind only resets AdDisplayState.showing.
 */
package app.contact.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import mycontact.phonebook.contact.call.contact.Activity.IntroActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;
import mycontact.phonebook.contact.call.contact.MyApplication;
import state.AdDisplayState;
import mycontact.phonebook.contact.call.contact.R;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final int kind;
    public final AdLoadCallback loadCallback;

    public FullScreenAdCallback(AdLoadCallback adLoadCallback, int i) {
        this.kind = i;
        this.loadCallback = adLoadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int i = this.kind;
        AdLoadCallback adLoadCallback = this.loadCallback;
        switch (i) {
            case 0:
                MyApplication.showAds = true;
                IntroActivity.interstitialAd = null;
                return;
            case 1:
                MyApplication.showAds = true;
                MainActivity.interstitialAd = null;
                // The load callback must be the InterstitialLoadListener that created this object,
                // because its activity is reused as the MainActivity for the reload.
                MainActivity mainActivity = (MainActivity) ((InterstitialLoadListener) adLoadCallback).activity;
                mainActivity.getClass();
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                // Reusing kind 1 means the new ad's callbacks come back to this class. As a
                // result, each dismissal in MainActivity starts the next load.
                InterstitialAd.load(mainActivity, mainActivity.getString(R.string.interstitial_id), adRequest, new InterstitialLoadListener(mainActivity, 1));
                return;
            default:
                AdDisplayState.showing = false;
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        switch (this.kind) {
            case 0:
                IntroActivity.interstitialAd = null;
                return;
            case 1:
                MainActivity.interstitialAd = null;
                return;
            default:
                AdDisplayState.showing = false;
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int i = this.kind;
        switch (i) {
            case 0:
                MyApplication.showAds = false;
                return;
            case 1:
                MyApplication.showAds = false;
                return;
            default:
                return;
        }
    }
}
