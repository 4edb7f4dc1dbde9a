/* Stand-in for the Google Mobile Ads SDK (play-services-ads), which no registry here serves: requests never fill. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /**
     * The SDK types these values as AdapterStatus; here they are plain Object.
     */
    Map<String, Object> getAdapterStatusMap();
}
