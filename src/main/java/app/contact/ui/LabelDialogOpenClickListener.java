/*
 * Opens the custom phone-type dialog from the PrimaryTypeClickListener picker. caseId 0 builds a
 * text-entry dialog 90% as wide as the activity's visible window. It wires the OK button to
 * DialogActionClickListener case 2 and Cancel to MultiActionClickListener case 16, then closes the
 * picker. Any other caseId only closes the picker.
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

public final class LabelDialogOpenClickListener implements View.OnClickListener {
    public final PrimaryTypeClickListener owner;
    public final Dialog dialog;
    public final int caseId;

    public LabelDialogOpenClickListener(PrimaryTypeClickListener l, Dialog d, int i) {
        this.caseId = i;
        this.owner = l;
        this.dialog = d;
    }

    public void onClick(View view) {
        Dialog d = this.dialog;
        PrimaryTypeClickListener l = this.owner;
        switch (caseId) {
            case 0:

                Rect rect = new Rect();
                Window window = l.activity.getWindow();
                View decorView = window.getDecorView();
                // The visible display frame leaves out areas covered by system decorations, so the
                // width is based on the usable window area.
                decorView.getWindowVisibleDisplayFrame(rect);

                Dialog dialog = new Dialog(l.activity, R.style.AppDialog);
                Window dialogWindow = DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.layout_004c);

                dialogWindow.addFlags(2);

                // For example, a 1080-pixel visible width gives 972 pixels; the height wraps the
                // content.
                int newWidth = (int) (rect.width() * 0.9);
                int newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                EditText labelInputField = (EditText) DialogUtils.sizeAndFindView(dialog.getWindow(), newWidth, newHeight, dialog, R.id.editcontact);

                FrameLayout cancelButton = dialog.findViewById(R.id.cancel_c1);
                FrameLayout okButton = dialog.findViewById(R.id.ok_c);

                // The Object overload is chosen here, so the EditText lands in data and the new
                // dialog in dialog; case 2 then sets typeLabel and saves "Custom".
                okButton.setOnClickListener(new DialogActionClickListener(this, labelInputField, dialog, 2));
                cancelButton.setOnClickListener(new MultiActionClickListener(this, 16, dialog));

                // Closes the picker that launched this dialog; the new dialog is closed by its own
                // buttons.
                d.dismiss();
                break;

            default:
                d.dismiss();
                break;

        }
    }
}
