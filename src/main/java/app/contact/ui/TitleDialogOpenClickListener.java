/*
 * Opens the custom relation-title dialog from the EditContactClickListener picker. caseId 0 builds
 * a text-entry dialog 90% as wide as the activity's visible window. It wires OK to
 * DialogActionClickListener case 0, which sets titleLabel and saves "Custom" as the relation type,
 * and Cancel to MultiActionClickListener case 15. It then closes the picker. Other caseId values
 * only close the picker.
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

public final class TitleDialogOpenClickListener implements View.OnClickListener {
    public final EditContactClickListener owner;
    public final Dialog dialog;
    public final int caseId;

    public TitleDialogOpenClickListener(EditContactClickListener c, Dialog d, int i) {
        this.caseId = i;
        this.owner = c;
        this.dialog = d;
    }

    public void onClick(View view) {
        Dialog d = this.dialog;
        EditContactClickListener c = this.owner;
        switch (caseId) {
            case 0:

                Rect rect = new Rect();
                Window window = c.activity.getWindow();
                View decorView = window.getDecorView();
                // The visible frame leaves out system decorations, so the width is based on the
                // usable window area.
                decorView.getWindowVisibleDisplayFrame(rect);

                Dialog dialog = new Dialog(c.activity, R.style.AppDialog);

                Window dialogWindow = DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.layout_004c);

                dialogWindow.addFlags(2);

                // For example, a 1080-pixel visible width gives 972 pixels; the height wraps the
                // content.
                int newWidth = (int) (rect.width() * 0.9);
                int newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                EditText labelInputField = (EditText) DialogUtils.sizeAndFindView(dialog.getWindow(), newWidth, newHeight, dialog, R.id.editcontact);

                FrameLayout cancelButton = dialog.findViewById(R.id.cancel_c1);
                FrameLayout okButton = dialog.findViewById(R.id.ok_c);

                // The Object overload puts the EditText in data and the new dialog in the dialog
                // field, matching case 0's casts.
                okButton.setOnClickListener(new DialogActionClickListener(this, labelInputField, dialog, 0));
                cancelButton.setOnClickListener(new MultiActionClickListener(this, 15, dialog));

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
