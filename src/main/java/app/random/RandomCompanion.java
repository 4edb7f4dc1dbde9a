/*
 * Forwards every int and long draw to RandomSource's DEFAULT_SOURCE instead of holding a generator
 * of its own.
 */
package app.random;

/** The shared random source, drawing from RandomSource.DEFAULT_SOURCE. */
public final class RandomCompanion extends RandomSource {
    @Override
    public int nextInt() {
        return DEFAULT_SOURCE.nextInt();
    }

    @Override
    public long nextLong() {
        return DEFAULT_SOURCE.nextLong();
    }
}
