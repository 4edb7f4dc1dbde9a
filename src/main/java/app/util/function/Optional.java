/*
 * Each subclass decides presence; callers check isPresent before relying on get.
 */
package app.util.function;

/** A value that may be absent; PresentOptional is the present case. */
public abstract class Optional {
    public abstract Object get();

    public abstract boolean isPresent();
}
