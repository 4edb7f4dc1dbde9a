/*
 * An Optional that always holds a value: isPresent is always true, and get returns the stored
 * reference. equals and hashCode call the reference's own methods, so they need it non-null.
 */
package app.util.function;

public final class PresentOptional extends Optional {
    public final Object reference;

    public PresentOptional(Object reference) {
        this.reference = reference;
    }

    @Override
    public final Object get() {
        return this.reference;
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PresentOptional that) {
            return this.reference.equals(that.reference);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Adds a fixed offset to the held object's hash.
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String text = String.valueOf(this.reference);
        StringBuilder builder;
        (builder = new StringBuilder(text.length() + 13)).append("Optional.of(");
        builder.append(text);
        builder.append(")");
        return builder.toString();
    }
}
