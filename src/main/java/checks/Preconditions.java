/*
 * Unlike Checks.checkNotNull, nothing is returned; the expression text the caller passes becomes
 * the start of the exception message.
 */
package checks;

/** Null checks with the failing expression named in the message. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
