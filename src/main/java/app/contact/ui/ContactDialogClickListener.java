/*
 * Handles a click inside an existing dialog that belongs to a ContactDateClickListener. Action 0
 * opens a second dialog with a contact text field, sized from the activity's visible window area,
 * and wires its two buttons to further listeners. The dialog passed to the constructor is
 * dismissed after every action, so the new dialog stays on screen alone.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.util.DialogUtils;
import listeners.DialogButtonListener;
import mycontact.phonebook.contact.call.contact.R;

public final class ContactDialogClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick; only 0 does work, and any other value just dismisses the
     * dialog.
     */
    public final int actionId;
    /**
     * Gives access to the holder's activity, which supplies both the window to measure and the
     * context for the new dialog.
     */
    public final ContactDateClickListener owner;
    public final Dialog dialog;

    public ContactDialogClickListener(ContactDateClickListener dateClickListener, Dialog dialog, int actionId) {
        this.actionId = actionId;
        this.owner = dateClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ContactDateClickListener dateClickListener = this.owner;
                Rect rect = new Rect();
                // Measures the activity window's visible frame so the new dialog's width can
                // follow the usable screen width rather than a fixed size.
                dateClickListener.holder.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog dialog = new Dialog(dateClickListener.holder.activity, R.style.AppDialog);
                DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.layout_004c).addFlags(2);
                // Width is 90% of the visible frame, truncated to int, e.g. 1080 px wide gives
                // 972; -2 is passed as the height.
                EditText editText = (EditText) DialogUtils.sizeAndFindView(dialog.getWindow(), (int) (((double) rect.width()) * 0.9d), -2, dialog, R.id.editcontact);
                FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.negative_button);
                FrameLayout frameLayout2 = (FrameLayout) dialog.findViewById(R.id.positive_button);
                // Each button listener receives this listener, the new dialog, and a numeric mode
                // (6 or 4) that picks its behaviour.
                frameLayout.setOnClickListener(new ConfirmClickListener(this, editText, dialog, 6));
                frameLayout2.setOnClickListener(new DialogButtonListener(this, 4, dialog));
                break;
            default:
                break;
        }
        // Runs after the switch for every actionId, so the original dialog closes whether or not a
        // new one was opened.
        this.dialog.dismiss();
    }
}
