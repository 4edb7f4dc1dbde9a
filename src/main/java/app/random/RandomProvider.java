/*
 * Hands out a java.util.Random taken from a lazily held value, checking the value is non-null
 * before casting it to Random.
 */
package app.random;

import checks.Preconditions;

import java.util.Random;

import support.LazyValue;

public final class RandomProvider extends RandomBase {

    public final LazyValue implStorage = new LazyValue(6);

    @Override
    public final Random getImpl() {
        Object impl = implStorage.get();
        Preconditions.checkExpressionNotNull(impl, "implStorage.get()");
        return (Random) impl;
    }
}
