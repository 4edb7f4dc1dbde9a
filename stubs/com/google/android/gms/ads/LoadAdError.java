/* Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves: requests never fill. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code the SDK reports when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
