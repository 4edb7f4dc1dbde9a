/*
 * Deletes raw contacts by contact id through the content resolver on whichever thread runs it.
 * Every UI change is posted to the runner's handler instead. The runner's handler, progress dialog
 * and context are read once, before the loop starts.
 */
package d0;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.provider.ContactsContract;

import java.util.ArrayList;

import contacts.Contact;
import tasks.ProgressTaskRunner;

/** Deletes the given contacts one by one, moving the runner's progress dialog on, then closes it and runs the listener. */
public final class ContactDeleteRunnable implements Runnable {
    public final ProgressTaskRunner runner;
    public final ArrayList contacts;
    public final Runnable listener;
    public final int kind;

    public ContactDeleteRunnable(ProgressTaskRunner runner, ArrayList contacts, Runnable listener, int kind) {
        this.runner = runner;
        this.contacts = contacts;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        Handler handler = runner.handler;
        ProgressDialog dialog = runner.progressDialog;
        Context context = runner.context;
        for (int i = 0; i < contacts.size(); i++) {
            // Deletes every raw contact whose CONTACT_ID matches, one call per contact, so
            // contacts before a failing call stay deleted.
            context.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI,
                    ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{((Contact) contacts.get(i)).contactId});
            // A fresh, effectively final copy of the count for the lambda; with three contacts the
            // bar is set to 1, then 2, then 3.
            int done = i + 1;
            handler.post(() -> dialog.setProgress(done));
        }
        // Posted last to the same handler, so it runs after every progress update; an empty list
        // just dismisses the dialog and calls the listener.
        handler.post(() -> {
            dialog.dismiss();
            listener.run();
        });
    }
}
