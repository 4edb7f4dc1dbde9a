/*
 * Waiters form a singly linked list through next; both fields are volatile.
 */
package future;

/** A thread waiting on a PendingResult, linked to the next waiter. */
public final class WaiterNode {
    public volatile Thread thread;
    public volatile WaiterNode next;
}
