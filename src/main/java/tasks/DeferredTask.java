/*
 * Posted to run after layout; it then scrolls the history list to its end.
 */
package tasks;

import mycontact.phonebook.contact.call.contact.History.ShowHistoryActivity;

/** Runs once the history list is laid out: shows its last, newest call. */
public final class DeferredTask implements Runnable {
    public final ShowHistoryActivity activity;
    public final int kind;

    public DeferredTask(ShowHistoryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The end is the item count minus one; for example, 12 calls scroll to position 11.
        activity.historyList.scrollToPosition(activity.historyList.getAdapter().getItemCount() - 1);
    }
}
