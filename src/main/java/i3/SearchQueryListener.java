/*
 * Feeds both submitted and typed text to the filter of GroupsActivity's static groupsAdapter, so
 * the list narrows on each key press. Both methods return true, marking the event as handled.
 */
package i3;

import androidx.appcompat.widget.SearchView;

import mycontact.phonebook.contact.call.contact.Activity.GroupsActivity;

/** The groups screen's search: narrows the groups to the titles holding the text. */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final GroupsActivity activity;
    public final int kind;

    public SearchQueryListener(GroupsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        GroupsActivity.groupsAdapter.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Android's Filter does its filtering asynchronously, so the narrowed list appears after
        // this returns.
        GroupsActivity.groupsAdapter.getFilter().filter(newText);
        return true;
    }
}
