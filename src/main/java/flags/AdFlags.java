/*
 * A mutable static switch, false until some code sets it.
 */
package flags;

/** Turns off the interstitial the app loads when it comes back to the foreground. */
public final class AdFlags {
    public static boolean adsDisabled;

    private AdFlags() {
    }
}
