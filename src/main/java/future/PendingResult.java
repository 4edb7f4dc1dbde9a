/*
 * A bare holder; all three fields are volatile, so writes are visible across threads.
 */
package future;

/** A result not yet set, with its listeners and waiting threads. */
public class PendingResult {
    public volatile Object value;
    public volatile ListenerNode listeners;
    public volatile WaiterNode waiters;
}
