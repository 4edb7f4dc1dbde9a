/*
 * Gives each thread its own value, which initialValue creates on first use.
 */
package support;

import java.util.Random;

/** A value made per thread on first use; kind 6 makes a Random. */
public final class LazyValue extends ThreadLocal<Object> {
    public final int kind;

    public LazyValue(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        // For any kind other than 6, the per-thread value is null.
        return kind == 6 ? new Random() : null;
    }
}
