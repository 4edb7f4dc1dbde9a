/*
 * Has a single method, so a lambda can provide the untyped value.
 */
package app.util.function;

/** Gives a value on request. */
public interface Supplier {
    Object get();
}
