/*
 * Holds one untyped reference to the owning page, fixed at construction.
 */
package callbacks;

/** Lets a reminder row reach the list it belongs to: owner is the after-call reminder page. */
public final class ItemCallback {
    public final Object owner;

    public ItemCallback(Object owner) {
        this.owner = owner;
    }
}
