/*
 * Handles clicks in the address-type dialog. With caseId 0 it builds a second dialog that holds a
 * text field for a custom label and sizes it from the activity's visible window. It then wires
 * that dialog's two buttons and dismisses the dialog it was opened from. Every other caseId only
 * dismisses.
 */
package app.contact.ui;

import app.util.DialogUtils;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import mycontact.phonebook.contact.call.contact.R;

/**
 * Opens a custom-label input dialog when caseId is 0. Its OK button goes to TypePickerConfirmClickListener
 * case 26 and its cancel button to MultiActionClickListener case 13. Any other caseId only closes
 * the dialog.
 */
public final class EditAddressTypePickerClickListener implements View.OnClickListener {
    /**
     * Only its activity field is read, to get the window used for sizing and the context for the
     * new dialog.
     */
    public final EditContactClickListener owner;
    public final Dialog dialog;
    /**
     * Set once in the constructor. 0 takes the custom-label branch and any other value takes the
     * dismiss-only branch.
     */
    public final int caseId;

    public EditAddressTypePickerClickListener(EditContactClickListener c, Dialog d, int i) {
        this.caseId = i;
        owner = c;
        dialog = d;
    }

    public void onClick(View view) {
        Dialog d = this.dialog;
        EditContactClickListener c = this.owner;
        switch (caseId) {
            case 0:


                Rect rect = new Rect();
                Window window = c.activity.getWindow();
                View decorView = window.getDecorView();
                // The visible display frame excludes system bars, so the width below is 90% of the
                // usable window, e.g. 1080 px gives 972.
                decorView.getWindowVisibleDisplayFrame(rect);

                Dialog dialog = new Dialog(c.activity, R.style.AppDialog);

                Window dialogWindow = DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.layout_004c);

                dialogWindow.addFlags(2);

                int newWidth = (int) (rect.width() * 0.9);
                int newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The cast assumes the editcontact view in the new layout is an EditText. That
                // field is handed to the OK button's listener below.
                EditText labelInputField = (EditText) DialogUtils.sizeAndFindView(dialog.getWindow(), newWidth, newHeight, dialog, R.id.editcontact);

                FrameLayout cancelButton = dialog.findViewById(R.id.cancel_c1);
                FrameLayout okButton = dialog.findViewById(R.id.ok_c);

                // Both new listeners get this instance rather than owner, together with the new
                // dialog, not the one being dismissed.
                okButton.setOnClickListener(new TypePickerConfirmClickListener(this, labelInputField, dialog, 26));
                cancelButton.setOnClickListener(new MultiActionClickListener(this, 13, dialog));

                // The launching dialog closes only after the new one has been set up.
                d.dismiss();
                break;
            // Any caseId other than 0, including the 1 given to the address dialog's OK button,
            // only closes the dialog and changes nothing else.
            default:
                d.dismiss();
                break;

        }
    }
}
