/*
 * Matches the adapter's allItems against a query and swaps the result into the adapter.
 * performFiltering only reads allItems and builds a new list. publishResults is the only step that
 * writes adapter state: visibleItems and searchText, then a refresh. Android's Filter runs these
 * two methods on separate threads.
 */
package app.contacts.filter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

import app.contacts.list.ContactListAdapter;
import contacts.Contact;

/** Narrows a ContactListAdapter to the rows whose text holds the query: mode 1 group titles, mode 2 names and numbers. */
public final class ContactFilter extends Filter {
    public final ContactListAdapter adapter;
    public final int mode;

    public ContactFilter(ContactListAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // The query is trimmed and lowercased with Locale.ROOT, so case and surrounding spaces
        // don't matter. A null constraint becomes empty, and an empty query keeps every item.
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList matches = new ArrayList();
        for (Object item : adapter.allItems) {
            Contact contact = (Contact) item;
            // Mode 1 tests only lookupKey. Any other mode tests displayName, then phone. Every
            // entry of allItems must be a Contact, or the cast above fails.
            if (query.isEmpty() || contains(mode == 1 ? contact.lookupKey : contact.displayName, query)
                    || (mode != 1 && contains(contact.phone, query))) {
                matches.add(contact);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // searchText keeps the raw constraint, untrimmed and in its original case, although
        // matching used the normalised query.
        adapter.searchText = constraint == null ? "" : constraint.toString();
        adapter.visibleItems = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
