/*
 * Lazily computes a value once from a delegate Supplier assigned straight to its field, then
 * returns the cached value on every later call.
 */
package app.util.function;

import java.util.Objects;

public final class MemoizedOnceSupplier implements Supplier {
    /**
     * Must be set before the first get, which otherwise throws NullPointerException; it is cleared
     * once the value is stored.
     */
    public volatile Supplier delegate;
    public volatile boolean initialized;
    public Object value;

    @Override
    public final Object get() {
        Supplier suppliedDelegate;
        if (!this.initialized) {
            synchronized (this) {
                if (!this.initialized) {
                    suppliedDelegate = this.delegate;
                    Objects.requireNonNull(suppliedDelegate);
                    // If the delegate throws, initialized stays false and the delegate is kept, so
                    // the next get tries again.
                    value = suppliedDelegate.get();
                    // value is written before the volatile flag, so a thread that sees true on the
                    // unlocked read also sees the value.
                    this.initialized = true;
                    this.delegate = null;
                    return value;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        Object description = this.delegate;
        if (description == null) {
            String returned = String.valueOf(this.value);
            StringBuilder valueBuilder = new StringBuilder(returned.length() + 25);
            valueBuilder.append("<supplier that returned ");
            valueBuilder.append(returned);
            valueBuilder.append(">");
            description = valueBuilder.toString();
        }
        String text = String.valueOf(description);
        StringBuilder builder = new StringBuilder(text.length() + 19);
        builder.append("Suppliers.memoize(");
        builder.append(text);
        builder.append(")");
        return builder.toString();
    }
}
