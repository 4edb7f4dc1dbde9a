/*
 * Inflates a fresh native ad view each time an ad loads and fills it through one of
 * NativeAdHelper's three binders. The filled view then replaces whatever the container held.
 */
package listeners;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.NativeAdHelper;
import mycontact.phonebook.contact.call.contact.R;

/**
 * Shows a loaded native ad in its slot: mode 0 with the plain binding, 1 with the logged one, 2 with the medium
 * one (no media).
 */
public final class NativeAdInflateListener implements NativeAd.OnNativeAdLoadedListener {
    public final LayoutInflater inflater;
    public final FrameLayout container;
    public final int mode;

    public NativeAdInflateListener(LayoutInflater inflater, FrameLayout container, int mode) {
        this.inflater = inflater;
        this.container = container;
        this.mode = mode;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Inflated without a parent, so the layout root's own layout parameters are dropped and
        // addView gives it the container's defaults.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.native_ad_view, null);
        if (mode == 0) {
            NativeAdHelper.populateNativeAdView(nativeAd, adView);
        } else if (mode == 1) {
            NativeAdHelper.populateNativeAdViewLogged(nativeAd, adView);
        } else {
            NativeAdHelper.populateMediumNativeAdView(nativeAd, adView);
        }
        // Clearing first keeps exactly one ad view in the slot when another ad loads later.
        container.removeAllViews();
        container.addView(adView);
    }
}
