/*
 * Starts multi-select on a long press in the same four lists as ContactClickListener, chosen by
 * mode. Each branch sets the owning screen's static selection flag and adds the contact to its
 * static selection list if it is not yet there. Where the screen supports it, the branch starts an
 * action mode once and refreshes the title, then calls notifyDataSetChanged so every bound row
 * redraws. Every branch returns true, which consumes the press so no ordinary click follows it.
 */
package app.contacts.list;

import android.view.View;

import java.util.ArrayList;

import app.contacts.ui.ContactsFragment;
import app.contacts.ui.FavoritesFragment;
import mycontact.phonebook.contact.call.contact.Activity.GroupViewActivity;
import mycontact.phonebook.contact.call.contact.Activity.GroupsActivity;

import contacts.Contact;
import androidx.recyclerview.widget.RecyclerView;

public final class ContactLongClickListener implements View.OnLongClickListener {
    // 0: groups, 1: group members, 2: contacts, other: favorites
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final Contact contact;

    /**
     * No holder is kept, because a long press works on the selection lists and the whole adapter
     * rather than on one row's views.
     */
    public ContactLongClickListener(RecyclerView.Adapter owner, Contact contact, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.contact = contact;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                GroupsActivity.selectionMode = true;
                // contains relies on Contact.equals rather than lastUsed or contactId, so whether
                // a group counts as already selected depends on that method.
                if (!GroupsActivity.selectedGroups.contains(contact)) {
                    GroupsActivity.selectedGroups.add(contact);
                }
                ContactListAdapter holder = (ContactListAdapter) owner;
                GroupsActivity activity = (GroupsActivity) (ContactListCallback) holder.callback;
                // The first long press starts the action mode with the activity as its callback
                // and sets selectAllPending, so later presses reuse that mode. The title is
                // updated again below either way.
                if (!activity.selectAllPending) {
                    GroupsActivity.actionMode = activity.startActionMode(activity);
                    activity.selectAllPending = true;
                    GroupsActivity.updateActionTitle();
                }
                GroupsActivity.updateActionTitle();
                // Forces every row to rebind after the selection change.
                holder.notifyDataSetChanged();
                return true;
            case 1:
                GroupViewActivity.actionModeActive = true;
                // If a contact with the same contactId is already selected, this returns at once.
                // The selection flag stays set, but no action mode is started and the adapter's
                // notifyDataSetChanged() is not called.
                for (Contact selected : GroupViewActivity.selectedContacts) {
                    if (selected.contactId.equals(contact.contactId)) {
                        return true;
                    }
                }
                if (!GroupViewActivity.selectedContacts.contains(contact)) {
                    GroupViewActivity.selectedContacts.add(contact);
                }
                // The adapter's callback is cast to GroupViewActivity, which serves as its own
                // action mode callback.
                SectionedContactAdapter groupAdapter = (SectionedContactAdapter) owner;
                GroupViewActivity groupViewActivity = (GroupViewActivity) groupAdapter.callback;
                if (!groupViewActivity.selectionActive) {
                    GroupViewActivity.actionMode = groupViewActivity.startActionMode(groupViewActivity);
                    groupViewActivity.selectionActive = true;
                    GroupViewActivity.updateSelectionTitle();
                }
                GroupViewActivity.updateSelectionTitle();
                groupAdapter.notifyDataSetChanged();
                return true;
            case 2:
                ContactsFragment.selectionMode = true;
                // Same early return as the group-member branch when a contact with this contactId
                // is already selected.
                for (Contact selected : (ArrayList<Contact>) ContactsFragment.selectedContacts) {
                    if (selected.contactId.equals(contact.contactId)) {
                        return true;
                    }
                }
                if (!ContactsFragment.selectedContacts.contains(contact)) {
                    ContactsFragment.selectedContacts.add(contact);
                }
                IndexedContactsAdapter contactsAdapter = (IndexedContactsAdapter) owner;
                ContactsFragment listener = (ContactsFragment) contactsAdapter.listener;
                if (!listener.actionModeActive) {
                    // The fragment starts the action mode through its hosting activity and passes
                    // itself as the callback; getActivity() must be non-null here.
                    ContactsFragment.actionMode = listener.getActivity().startActionMode(listener);
                    listener.actionModeActive = true;
                    ContactsFragment.updateSelectionTitle();
                }
                ContactsFragment.updateSelectionTitle();
                contactsAdapter.notifyDataSetChanged();
                return true;
            default:
                // Favorites start no action mode here; besides the flag and the list, only the
                // callback and notifyDataSetChanged() are invoked.
                FavoritesFragment.selectionActive = true;
                for (Contact selected : FavoritesFragment.selectedContacts) {
                    if (selected.contactId.equals(contact.contactId)) {
                        return true;
                    }
                }
                if (!FavoritesFragment.selectedContacts.contains(contact)) {
                    FavoritesFragment.selectedContacts.add(contact);
                }
                ContactListAdapter favoritesAdapter = (ContactListAdapter) owner;
                ((ContactsCallback) favoritesAdapter.callback).isSearching();
                favoritesAdapter.notifyDataSetChanged();
                return true;
        }
    }
}
