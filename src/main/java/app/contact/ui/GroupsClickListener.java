/*
 * Handles three controls on the groups screen. Action 0 goes back, action 1 clears the search
 * field and hides the keyboard, and any other action opens a dialog with a text field. The
 * dialog's two buttons are wired to DialogDismissListener.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.dialog.DialogFactory;
import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.Activity.GroupsActivity;
import mycontact.phonebook.contact.call.contact.R;

public final class GroupsClickListener implements View.OnClickListener {

    public final int action;
    public final GroupsActivity activity;

    public GroupsClickListener(GroupsActivity groupsActivity, int i) {
        this.action = i;
        this.activity = groupsActivity;
    }

    @Override
    public final void onClick(View view) {
        GroupsActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // The field is cleared whether or not anything has focus; the keyboard is hidden
                // only when a focused view can supply a window token.
                activity.searchEditText.setText("");
                if (!(activity.getCurrentFocus() == null)) {
                    activity.searchEditText.setText("");
                }
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus != null) {
                    ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    return;
                }
                return;
            default:
                Rect rect = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog dialog = new Dialog(activity, R.style.AppDialog);
                dialog.requestWindowFeature(1);
                // DialogUtils.sizeAndFindView gets the 90% width, the dialog and the field id, and
                // its result is cast to EditText. For example, a 720-pixel visible frame gives a
                // width of 648.
                EditText editText = (EditText) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog, false, true, R.layout.layout_0046, 2), (int) (((double) rect.width()) * 0.9d), -2, dialog, R.id.editcontact);
                View findViewById = (FrameLayout) dialog.findViewById(R.id.positive_button);
                ((FrameLayout) dialog.findViewById(R.id.negative_button)).setOnClickListener(new DialogDismissListener(this, editText, dialog, 0));
                // Both buttons share the same EditText and dialog. Actions 0 and 1 tell
                // DialogDismissListener which button was pressed.
                findViewById.setOnClickListener(new DialogDismissListener(this, editText, dialog, 1));
                return;
        }

    }


}
