/*
 * checkNotNull returns its argument unchanged, so a check and an assignment fit in one expression.
 */
package checks;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
