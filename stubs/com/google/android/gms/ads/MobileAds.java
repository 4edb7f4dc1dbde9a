/* Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves: requests never fill. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    private MobileAds() {
    }

    /** Completes at once and reports a status with no mediation adapters. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = Collections::emptyMap;
        // Calls back before returning; the SDK calls the listener later, asynchronously.
        if (listener != null) {
            listener.onInitializationComplete(status);
        }
    }
}
