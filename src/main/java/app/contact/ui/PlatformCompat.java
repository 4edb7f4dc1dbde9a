/*
 * Static one-call wrappers around platform APIs: reading SDK extension versions, creating and
 * building a route discovery preference, and setting the system bars behavior that
 * LocalizedBaseActivity uses.
 */
package app.contact.ui;

import android.media.RouteDiscoveryPreference;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;
import java.util.List;


public abstract class PlatformCompat {

    public static int getSdkExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static int getSdkExtensionVersion31() {
        return SdkExtensions.getExtensionVersion(31);
    }

    public static RouteDiscoveryPreference.Builder newDiscoveryPreferenceBuilder(List<String> features) {
        // The false argument is the builder's active-scan flag.
        return new RouteDiscoveryPreference.Builder(features, false);
    }

    public static void doNothing() {
    }

    public static void buildPreference(RouteDiscoveryPreference.Builder builder) {
        builder.build();
    }

    // 2: system bars reappear transiently on swipe
    public static void setSystemBarsTransient(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(2);
    }
}
