/*
 * Turns a java.util.Random into a RandomSource: subclasses supply the generator, and both draws
 * just forward to it.
 */
package app.random;

import java.util.Random;

/** A RandomSource that draws from a java.util.Random. */
public abstract class RandomBase extends RandomSource {
    public abstract Random getImpl();

    @Override
    public int nextInt() {
        return getImpl().nextInt();
    }

    @Override
    public long nextLong() {
        return getImpl().nextLong();
    }
}
