/*
 * Wraps one fixed object as a serializable Supplier. get returns that same reference every time,
 * and two instances are equal when ObjectHelper.equal judges their held objects equal.
 */
package app.util.function;

import app.util.ObjectHelper;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Supplier, Serializable {
    public final Object instance;

    public ConstantSupplier(Object instance) {
        this.instance = instance;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ConstantSupplier) {
            final ConstantSupplier that;
            return ObjectHelper.equal(this.instance, (that = (ConstantSupplier) other).instance);
        }
        return false;
    }

    @Override
    public final Object get() {
        return this.instance;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode over one element gives 31 plus the element's hash, or 31 for a null
        // instance.
        return Arrays.hashCode(new Object[]{this.instance});
    }

    @Override
    public final String toString() {
        String text = String.valueOf(this.instance);
        // 22 is the exact length of the prefix plus the closing parenthesis, so the builder never
        // grows.
        StringBuilder builder = new StringBuilder(text.length() + 22);
        builder.append("Suppliers.ofInstance(");
        builder.append(text);
        builder.append(")");
        return builder.toString();
    }
}
