/*
 * Callback through which a caller reports a contact count to its implementer.
 */
package app.listeners;

/** The screen that shows how many contacts there are. */
public interface ContactCountListener {
    void setContactCount(int count);
}
