/*
 * Handles only submission on MainActivity's search view: it hides the keyboard and reports the
 * event as handled.
 */
package f3;

import androidx.appcompat.widget.SearchView;

import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

/** The toolbar search: submitting closes the keyboard; the text itself is filtered as it is typed. */
public final class SearchSubmitListener implements SearchView.OnQueryTextListener {
    public final MainActivity activity;
    public final int kind;

    public SearchSubmitListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        activity.hideKeyboard();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to the search view's default behaviour.
        return false;
    }
}
