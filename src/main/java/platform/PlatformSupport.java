/*
 * Hands out the random source through one shared INSTANCE that holds no state.
 */
package platform;

import app.random.RandomProvider;
import app.random.RandomSource;

/** Picks the platform's random source: a Random per thread. */
public final class PlatformSupport {
    public static final PlatformSupport INSTANCE = new PlatformSupport();

    public RandomSource defaultRandom() {
        // Builds a new RandomProvider on every call.
        return new RandomProvider();
    }
}
