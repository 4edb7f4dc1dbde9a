/*
 * Reacts to clicks in the relation type picker built by PrimaryTypeClickListener. The label dialog
 * built for action 0 gets this listener back inside both of its button listeners, so later
 * handling can reach the same host and its activity. The visible frame is measured first, the
 * dialog is sized from it, and the picker is dismissed last.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import listeners.DialogButtonListener;
import mycontact.phonebook.contact.call.contact.R;
import app.util.DialogUtils;

/**
 * Action 0 opens the label-entry dialog and closes the current one. Any other action only closes
 * it.
 */
public final class EditRelationTypePickerClickListener implements View.OnClickListener {
    /**
     * PrimaryTypeClickListener builds this with 0 for the picker's last radio button and 1 for its
     * positive button.
     */
    public final int action;
    public final Dialog dialog;
    /**
     * Its activity field supplies both the window measured and the context of the new dialog.
     */
    public final PrimaryTypeClickListener host;

    public EditRelationTypePickerClickListener(PrimaryTypeClickListener labelDialogClickListener, Dialog dialog, int i) {
        this.action = i;
        this.host = labelDialogClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Rect rect = new Rect();
                PrimaryTypeClickListener labelDialogClickListener = this.host;
                labelDialogClickListener.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                // Unlike the email picker's text dialog, this one uses dialog_style with
                // dialog_label, whose ids are editTextLabel, btn_positive and btn_negative.
                Dialog delete_dialog = new Dialog(labelDialogClickListener.activity, R.style.dialog_style);
                // The new dialog is sized below from the visible frame captured just above it.
                DialogUtils.setUpDialog(delete_dialog, 1, false, true, R.layout.dialog_label).addFlags(2);

                // Width is 90% of the visible frame width: a 720 px frame gives 648 px. -2 equals
                // LayoutParams.WRAP_CONTENT.
                EditText editText = (EditText) DialogUtils.sizeAndFindView(delete_dialog.getWindow(), (int) ((double) rect.width() * 0.9d), -2, delete_dialog, R.id.editTextLabel);
                // This host pairs code 9 for the negative button with code 27 for the positive
                // one. Reusing another class's pair would trigger that class's branch in the
                // shared listeners.
                View viewSave = (FrameLayout) delete_dialog.findViewById(R.id.btn_positive);
                ((FrameLayout) delete_dialog.findViewById(R.id.btn_negative)).setOnClickListener(new TypePickerConfirmClickListener(this, editText, delete_dialog, 9));
                // Registration order does not matter here: neither listener runs until a button is
                // tapped.
                viewSave.setOnClickListener(new DialogButtonListener(this, 27, delete_dialog));

                // Closes the picker passed in, not the label dialog built above.
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
