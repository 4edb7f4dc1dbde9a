/*
 * Reacts only once the text is final, in afterTextChanged, and picks the list to filter by kind,
 * casting the host to the screen that kind needs. The groups and keypad paths hand the raw text to
 * their adapters. The main-screen path trims and lowercases the text, then filters the fragment on
 * the visible page by hand, through its static lists and adapters.
 */
package watchers;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Locale;

import app.calllog2.CallLogEntry;
import app.calllog2.CallLogFragment;
import app.contacts.ui.ContactsFragment;
import app.contacts.ui.FavoritesFragment;
import contacts.Contact;
import mycontact.phonebook.contact.call.contact.Activity.GroupsActivity;
import mycontact.phonebook.contact.call.contact.Activity.KeypadActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

/**
 * Filters a list as its search text changes: kind 3 the groups, kind 4 the keypad's contacts (and shows the call
 * button once a number is typed), kind 5 the main screen's current tab.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final Object host;
    public final int kind;

    public SearchTextWatcher(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        switch (kind) {
            case 3:
                // The adapter is static, so no host is needed; the text is passed exactly as
                // typed.
                GroupsActivity.groupsAdapter.getFilter().filter(text);
                return;
            case 4: {
                KeypadActivity keypad = (KeypadActivity) host;
                // Non-empty text makes deleteButton visible; empty text leaves its visibility as
                // it was.
                if (!TextUtils.isEmpty(text)) {
                    keypad.deleteButton.setVisibility(View.VISIBLE);
                }
                keypad.contactsAdapter.filter(text);
                return;
            }
            default:
                // Kind 5 and any other kind land here; for example, "  Ann " becomes "ann".
                filterCurrentTab((MainActivity) host, text.trim().toLowerCase(Locale.ROOT));
        }
    }

    private static void filterCurrentTab(MainActivity activity, String query) {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) activity.viewPager.getAdapter();
        // With no adapter or no pages there is nothing to filter.
        if (pages == null || pages.getCount() == 0) {
            return;
        }
        Object page = pages.getItem(activity.viewPager.getCurrentItem());
        // Each branch also needs the fragment's static adapter to be set; a page whose adapter is
        // null is skipped.
        if (page instanceof FavoritesFragment && FavoritesFragment.adapter != null) {
            FavoritesFragment.adapter.getFilter().filter(query);
        } else if (page instanceof ContactsFragment && ContactsFragment.contactsAdapter != null) {
            // The match list is rebuilt from ContactsFragment.container on every change, and the
            // call-log branch rebuilds from CallLogFragment.contacts the same way, so deleting
            // characters widens the results again.
            ArrayList matches = new ArrayList();
            for (Object item : ContactsFragment.container) {
                Contact contact = (Contact) item;
                if (matches(contact.displayName, query) || matches(contact.phone, query)) {
                    matches.add(contact);
                }
            }
            ContactsFragment.contactsAdapter.updateContacts(matches);
        } else if (page instanceof CallLogFragment && CallLogFragment.adapter != null && CallLogFragment.contacts != null) {
            ArrayList matches = new ArrayList();
            for (Object item : CallLogFragment.contacts) {
                CallLogEntry entry = (CallLogEntry) item;
                if (matches(entry.getName(), query) || matches(entry.number, query)) {
                    matches.add(entry);
                }
            }
            CallLogFragment.adapter.updateWithDiff(matches);
        }
    }

    private static boolean matches(String text, String query) {
        // An empty query matches everything, so clearing the field shows the whole list; a null
        // field matches only the empty query. Matching is a plain substring test, so "ann" finds
        // "Ann Lee" but "5550100" does not find "555 0100".
        return query.isEmpty() || (text != null && text.toLowerCase(Locale.ROOT).contains(query));
    }
}
