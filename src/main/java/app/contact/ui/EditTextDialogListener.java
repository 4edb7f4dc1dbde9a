/*
 * Handles a dialog button. Mode 0 builds a text-input dialog from activity_edit_account, binds its
 * ok button to ConfirmClickListener with mode 8 and its cancel button to DialogButtonListener with
 * mode 7, then dismisses the dialog this listener holds. Any other mode only dismisses that
 * dialog. The activity comes from the ClickHandler's target, which for mode 0 must be a
 * CreateContactClickListener.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.click.ClickHandler;
import app.util.DialogUtils;
import listeners.DialogButtonListener;
import mycontact.phonebook.contact.call.contact.R;

public final class EditTextDialogListener implements View.OnClickListener {

    public final int mode;
    public final ClickHandler holder;
    public final Dialog dialog;

    public EditTextDialogListener(ClickHandler contactEditClickListener2, Dialog dialog, int mode) {

        this.mode = mode;
        this.holder = contactEditClickListener2;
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
                // holder.target must be a CreateContactClickListener, or this cast throws.
                Window window = ((CreateContactClickListener) this.holder.target).activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog dialog2 = new Dialog(((CreateContactClickListener) this.holder.target).activity, R.style.DialogStyle);
                DialogUtils.setUpDialog(dialog2, 1, false, true, R.layout.activity_edit_account).addFlags(2);
                // The input dialog is 90% of the visible frame width, so a 1080 px frame gives 972
                // px.
                EditText editText = (EditText) DialogUtils.sizeAndFindView(dialog2.getWindow(), (int) (((double) rect.width()) * 0.9d), -2, dialog2, R.id.account_name);
                ((FrameLayout) dialog2.findViewById(R.id.ok)).setOnClickListener(new ConfirmClickListener(this, editText, dialog2, 8));
                ((FrameLayout) dialog2.findViewById(R.id.cancel)).setOnClickListener(new DialogButtonListener(this, 7, dialog2));
                // The held dialog is dismissed only after the new dialog is wired up.
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
