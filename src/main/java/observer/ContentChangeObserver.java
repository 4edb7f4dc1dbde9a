/*
 * Runs CallActivity.loadLastCall on each content notification; the Handler given to the
 * constructor decides which thread onChange runs on.
 */
package observer;

import android.database.ContentObserver;
import android.os.Handler;

import mycontact.phonebook.contact.call.contact.CallDialog.CallActivity;

/** Shows the newest call again whenever the call log changes. */
public final class ContentChangeObserver extends ContentObserver {
    public final CallActivity activity;
    public final int kind;

    public ContentChangeObserver(CallActivity activity, Handler handler, int kind) {
        super(handler);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        // selfChange is ignored, so every notification reloads, whatever caused it; the activity
        // is passed back to its own method as the argument.
        activity.loadLastCall(activity);
    }
}
