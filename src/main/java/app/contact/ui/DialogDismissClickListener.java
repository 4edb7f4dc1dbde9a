/*
 * Handles a click on a button of an existing dialog: action 0 builds a second dialog with a text
 * field and two buttons, then closes the first, while any other action only closes it.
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

// Email type dialog buttons: action 0 opens the custom-type input dialog, others just dismiss.
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int action;
    public final EditContactClickListener parent;
    public final Dialog dialog;

    public DialogDismissClickListener(EditContactClickListener parent, Dialog dialog, int action) {
        this.parent = parent;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                Rect rect = new Rect();
                // Reads the activity's visible display area so the text field can be sized from
                // it.
                this.parent.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog customTypeDialog = new Dialog(this.parent.activity, R.style.AppDialog);
                Window customTypeWindow = DialogUtils.setUpDialog(customTypeDialog, 1, false, true, R.layout.layout_004c);
                // Flag value 2 is FLAG_DIM_BEHIND, which dims what lies behind the new dialog.
                customTypeWindow.addFlags(2);
                // Width is 90% of the visible frame, truncated to int (for example, 1080 px gives
                // 972), and -2 is WRAP_CONTENT height.
                EditText editText = (EditText) DialogUtils.sizeAndFindView(customTypeDialog.getWindow(), (int) ((rect.width() * 0.9)), -2, customTypeDialog, R.id.editcontact);
                View okButton = (FrameLayout) customTypeDialog.findViewById(R.id.positive_button);
                FrameLayout cancelButton = (FrameLayout) customTypeDialog.findViewById(R.id.negative_button);
                // The negative button's listener is the only one given the text field.
                cancelButton.setOnClickListener(new TypePickerConfirmClickListener(this, editText, customTypeDialog, 13));
                okButton.setOnClickListener(new DialogButtonListener(this, 29, customTypeDialog));
                // The first dialog is closed only after the new one's buttons are wired.
                dialog.dismiss();
                break;
            }
            default:
                dialog.dismiss();
                break;
        }
    }
}
