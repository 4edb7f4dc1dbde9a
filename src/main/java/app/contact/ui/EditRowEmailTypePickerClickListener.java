/*
 * Reacts to clicks in an email type picker owned by a ContactTypeClickListener. Action 0 builds a
 * free-text dialog from layout_004c at 90% of the owner activity's visible width, attaches this
 * listener with codes 29 and 21 to its two buttons, and closes the picker; other actions close the
 * picker only.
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

/**
 * Action 0 swaps this dialog for a text-input dialog; any other action just dismisses it.
 */
public final class EditRowEmailTypePickerClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Gives access to the activity whose window is measured and which hosts the new dialog.
     */
    public final ContactTypeClickListener owner;
    public final Dialog dialog;

    public EditRowEmailTypePickerClickListener(ContactTypeClickListener contactTypeClickListener, Dialog dialog, int action) {
        this.action = action;
        this.owner = contactTypeClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int which = this.action;
        Dialog dialog = this.dialog;
        switch (which) {
            case 0:
                Rect rect = new Rect();
                ContactTypeClickListener owner = this.owner;
                // The visible frame leaves out system bars and any on-screen keyboard, so the
                // width follows what is actually shown.
                owner.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog inputDialog = new Dialog(owner.activity, R.style.AppDialog);
                // setUpDialog returns the dialog's window, and flag 2 on it is FLAG_DIM_BEHIND.
                DialogUtils.setUpDialog(inputDialog, 1, false, true, R.layout.layout_004c).addFlags(2);
                // Size the dialog to 90% of the visible window width
                EditText editText = (EditText) DialogUtils.sizeAndFindView(inputDialog.getWindow(), (int) (rect.width() * 0.9), -2, inputDialog,
                        R.id.editcontact);
                // Named cancelButton, but it is looked up by positive_button and receives the
                // DialogButtonListener; the negative button gets the ConfirmClickListener holding
                // the text field.
                FrameLayout cancelButton = (FrameLayout) inputDialog.findViewById(R.id.positive_button);
                ((FrameLayout) inputDialog.findViewById(R.id.negative_button)).setOnClickListener(new ConfirmClickListener(this, editText, inputDialog, 29));
                cancelButton.setOnClickListener(new DialogButtonListener(this, 21, inputDialog));
                // The original dialog closes only after the input dialog's confirm and cancel
                // buttons are wired.
                dialog.dismiss();
                return;
            default:
                // Any non-zero action leaves no new dialog behind, only the dismissal.
                dialog.dismiss();
                return;
        }
    }
}
