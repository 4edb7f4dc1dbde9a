/*
 * Handles a click on a button of a dialog tied to a CreateContactClickListener. Action 0 builds a
 * second dialog over the owner's activity and sizes it from that window's visible frame. It then
 * finds the dialog's EditText and gives both buttons listeners that carry this object, the new
 * dialog and fixed codes, plus the EditText for one of them. After that the first dialog is
 * closed. Every other action only closes the first dialog.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.R;

/**
 * Click handler for one dialog button. Action 0 opens a text-entry dialog and closes this one.
 * Every other action only dismisses the dialog.
 */
public final class CreateEmailTypePickerClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor; 0 is the only value that leads to the entry dialog.
     */
    public final int action;
    public final Dialog dialog;
    /**
     * Its activity hosts the entry dialog and supplies the window whose visible frame sets that
     * dialog's width.
     */
    public final CreateContactClickListener owner;

    public CreateEmailTypePickerClickListener(CreateContactClickListener contactEditorClickListener, Dialog dialog, int n) {
        this.action = n;
        this.owner = contactEditorClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        Dialog dialog = this.dialog;
        // Only action 0 falls out of the switch into the entry-dialog code below.
        switch (n) {
            default: {
                dialog.dismiss();
                return;
            }
            case 0: 
        }
        Rect rect = new Rect();
        CreateContactClickListener contactEditorClickListener = this.owner;
        contactEditorClickListener.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        Dialog editDialog = new Dialog(contactEditorClickListener.activity, R.style.AppDialog);
        DialogUtils.setUpDialog(editDialog, 1, false, true, R.layout.layout_004c).addFlags(2);
        // The entry dialog is 90% of the visible window frame's width, truncated. A frame 1080 px
        // wide gives 972 px.
        int n2 = (int)(rect.width() * 0.9);
        EditText editText = (EditText)DialogUtils.sizeAndFindView(editDialog.getWindow(), n2, -2, editDialog, R.id.editcontact);
        // The click's view parameter is reused to hold the positive button; the clicked view
        // itself is never read.
        view = (FrameLayout)editDialog.findViewById(R.id.positive_button);
        ((FrameLayout)editDialog.findViewById(R.id.negative_button)).setOnClickListener(new ConfirmClickListener(this, editText, editDialog, 13));
        view.setOnClickListener(new listeners.DialogButtonListener(this, 11, editDialog));
        // The originating dialog is closed only after the new dialog's buttons are wired.
        dialog.dismiss();
    }
}
