/*
 * Declares an abstract source of int and long values, with a shared static companion and a default
 * source obtained from platform support.
 */
package app.random;

import platform.PlatformSupport;

public abstract class RandomSource {

    public RandomSource() {
    }

    public abstract int nextInt();

    public abstract long nextLong();

    public static final RandomCompanion COMPANION = new RandomCompanion();
    public static final RandomSource DEFAULT_SOURCE = PlatformSupport.INSTANCE.defaultRandom();
}
