/*
 * Observer whose onChanged branches on kind. Kind 17 forwards the value to the owning
 * ContactsFragment. Any other kind treats owner as a CallLogFragment and updates its static
 * adapter, list, empty state and thumbnails.
 */
package app.observers;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.calllog2.CallLogAdapter;
import app.calllog2.CallLogEntry;
import app.calllog2.CallLogFragment;
import app.calllog2.ThumbnailLoadTask;
import app.contacts.ui.ContactsFragment;

/**
 * Hands a loaded list to the screen that observes it: kind 17 is the contacts tab, kind 18 the call log, which
 * shows the calls and fetches their photos.
 */
public final class ContactsObserver implements Observer<Object> {
    public final Object owner;
    public final int kind;

    public ContactsObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Only 17 is tested, so every other kind takes the call-log path, not just 18.
        if (kind == 17) {
            ((ContactsFragment) owner).onContactsLoaded((List) value);
            return;
        }
        CallLogFragment fragment = (CallLogFragment) owner;
        // Values that arrive after the fragment is detached are dropped, because the steps below
        // need its activity.
        if (!fragment.isAdded()) {
            return;
        }
        ArrayList calls = (ArrayList) value;
        CallLogFragment.contacts = calls;
        fragment.setLoading(false);
        // The adapter lives in a static field and is created only once, so it outlives fragment
        // instances. Its context and prefs are therefore reassigned on every change.
        if (CallLogFragment.adapter == null) {
            CallLogFragment.adapter = new CallLogAdapter();
            CallLogFragment.adapter.items = new ArrayList();
        }
        CallLogAdapter adapter = CallLogFragment.adapter;
        adapter.context = fragment.getActivity();
        adapter.prefs = fragment.settings;
        // Attaching only when the list holds a different adapter avoids replacing the layout
        // manager, and losing the scroll position, on every update.
        if (CallLogFragment.contactsList.getAdapter() != adapter) {
            CallLogFragment.contactsList.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
            CallLogFragment.contactsList.setAdapter(adapter);
        }
        adapter.updateWithDiff(calls);
        CallLogFragment.showEmptyState(calls.isEmpty());
        // One ThumbnailLoadTask starts per call entry, each given a single-element array. Every
        // element of calls must therefore be a CallLogEntry.
        for (Object call : calls) {
            new ThumbnailLoadTask(fragment).execute(new CallLogEntry[]{(CallLogEntry) call});
        }
    }
}
