/*
 * Opens the custom-label dialog from the ContactTypeClickListener picker. caseId 0 builds a
 * text-entry dialog 90% as wide as the activity's visible window. It wires OK to
 * DialogActionClickListener case 4, which writes the owner's label and saves "Custom" as the phone
 * type, and Cancel to MultiActionClickListener case 17. It then closes the picker. Other caseId
 * values only close the picker.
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

public final class TextDialogOpenClickListener implements View.OnClickListener {
    public final ContactTypeClickListener owner;
    public final Dialog dialog;
    public final int caseId;

    public TextDialogOpenClickListener(ContactTypeClickListener c, Dialog d, int i) {
        this.caseId = i;
        this.owner = c;
        this.dialog = d;
    }

    public void onClick(View view) {
        Dialog d = this.dialog;
        ContactTypeClickListener c = this.owner;
        switch (caseId) {
            case 0:

                Rect bounds = new Rect();

                Window window = c.activity.getWindow();
                View decorView = window.getDecorView();
                // The visible frame leaves out system decorations, so the width is based on the
                // usable window area.
                decorView.getWindowVisibleDisplayFrame(bounds);

                Dialog dialog1 = new Dialog(c.activity, R.style.AppDialog);

                Window dialogWindow = DialogUtils.setUpDialog(dialog1, 1, false, true, R.layout.layout_004c);

                dialogWindow.addFlags(2);

                // 9.0E-1 is 0.9, so a 720-pixel visible width gives 648 pixels; the height wraps
                // the content.
                int newWidth = (int) (bounds.width() * 9.0E-1);
                int newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                EditText labelInputField = (EditText) DialogUtils.sizeAndFindView(dialog1.getWindow(), newWidth, newHeight, dialog1, R.id.editcontact);

                FrameLayout cancelButton = dialog1.findViewById(R.id.cancel_c1);
                FrameLayout okButton = dialog1.findViewById(R.id.ok_c);

                // The Object overload puts the EditText in data and the new dialog in the dialog
                // field, as case 4 expects.
                okButton.setOnClickListener(new DialogActionClickListener(this, labelInputField, dialog1, 4));
                cancelButton.setOnClickListener(new MultiActionClickListener(this, 17, dialog1));

                // Closes the picker that launched this dialog, leaving only the new text-entry
                // dialog open.
                d.dismiss();
                break;

            default:
                d.dismiss();
                break;

        }
    }
}
