/*
 * Handles one key and leaves every other key to the view.
 */
package ui;

import android.view.KeyEvent;
import android.view.View;

import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

/** The search field's Enter key closes the keyboard. */
public final class SearchKeyListener implements View.OnKeyListener {
    public final MainActivity activity;

    public SearchKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the release of Enter is consumed; the press returns false and goes on to the view,
        // so one press and release of Enter hides the keyboard once.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.hideKeyboard();
            return true;
        }
        return false;
    }
}
