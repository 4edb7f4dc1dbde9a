/* Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves: requests never fill. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Answers every ad request with the SDK's no-fill failure, on the main thread as the SDK does. */
public final class NoFill {
    private NoFill() {
    }

    public static void answer(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }

    public static LoadAdError error() {
        return LoadAdError.noFill();
    }
}
