package future;

/** A listener registered on a PendingResult. */
public final class ListenerNode {
}
