/*
 * Lazily computes a value once from the delegate given to the constructor, then returns that
 * cached value on every later get while keeping the delegate.
 */
package app.util.function;

import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {

    public final Supplier delegate;
    /**
     * Both caching fields are transient, so a deserialized copy starts uninitialized and calls the
     * delegate again on its first get. The final delegate is itself serialized, so it must be
     * serializable.
     */
    public transient volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    public transient Object value;

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // A throwing delegate leaves initialized false, so later calls retry.
                    Object t = delegate.get();
                    value = t;
                    initialized = true;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        Object description;
        StringBuilder builder;
        // Before the first get the text shows the delegate; afterwards it shows the cached value,
        // e.g. Suppliers.memoize(<supplier that returned 5>).
        if (initialized) {
            String returned = String.valueOf(this.value);
            builder = new StringBuilder(returned.length() + 25);
            builder.append("<supplier that returned ");
            builder.append(returned);
            builder.append(">");
            description = builder.toString();
        } else {
            description = this.delegate;
        }

        String text = String.valueOf(description);
        builder = new StringBuilder(text.length() + 19);
        builder.append("Suppliers.memoize(");
        builder.append(text);
        builder.append(")");
        return builder.toString();
    }
}
