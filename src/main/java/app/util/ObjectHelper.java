/*
 * Compares by identity first, so two nulls are equal, and otherwise uses the first object's
 * equals.
 */
package app.util;

/** Null-safe equality for the function helpers. */
public final class ObjectHelper {
    private ObjectHelper() {
    }

    public static boolean equal(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
