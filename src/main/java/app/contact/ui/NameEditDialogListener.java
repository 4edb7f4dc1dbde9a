/*
 * Handles a dialog button on the contact-creation screen. Mode 0 builds a text-input dialog from
 * activity_edit_account, routes its ok button to ConfirmClickListener with mode 11 and its cancel
 * button to DialogButtonListener with mode 10, then dismisses the held dialog. Any other mode only
 * dismisses the held dialog. The activity is reached directly through the
 * CreateContactClickListener, with no cast.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.util.DialogUtils;
import listeners.DialogButtonListener;
import mycontact.phonebook.contact.call.contact.R;

public final class NameEditDialogListener implements View.OnClickListener {

    public final int mode;
    public final CreateContactClickListener holder;
    public final Dialog dialog;

    public NameEditDialogListener(CreateContactClickListener contactEditClickListener, Dialog dialog, int mode) {

        this.mode = mode;
        this.holder = contactEditClickListener;
        this.dialog = dialog;
    }



    @Override
    public final void onClick(View view) {

        int mode = this.mode;
        Dialog dialog = this.dialog;
        switch (mode) {
            case 0:
                // Opens the text input dialog and closes the current one
                Rect rect = new Rect();
                Window window = this.holder.activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog dialog2 = new Dialog(this.holder.activity, R.style.DialogStyle);
                DialogUtils.setUpDialog(dialog2, 1, false, true, R.layout.activity_edit_account).addFlags(2);
                // The new dialog is 90% of the visible frame width of the activity window, so a
                // 720 px frame gives 648 px.
                EditText editText = (EditText) DialogUtils.sizeAndFindView(dialog2.getWindow(), (int) (((double) rect.width()) * 0.9d), -2, dialog2, R.id.account_name);
                ((FrameLayout) dialog2.findViewById(R.id.ok)).setOnClickListener(new ConfirmClickListener(this, editText, dialog2, 11));
                ((FrameLayout) dialog2.findViewById(R.id.cancel)).setOnClickListener(new DialogButtonListener(this, 10, dialog2));
                // The held dialog closes only after the new dialog's buttons are wired.
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
