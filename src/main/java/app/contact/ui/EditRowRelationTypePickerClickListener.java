/*
 * Reacts to clicks in a relation type picker owned by a ContactTypeClickListener. Action 0 builds
 * a label dialog from dialog_label at 90% of the owner activity's visible width, passes this
 * listener into both of its button listeners, and then closes the picker; any other action only
 * closes it. It mirrors EditRelationTypePickerClickListener except for the host type and the
 * button codes.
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
public final class EditRowRelationTypePickerClickListener implements View.OnClickListener {
    /**
     * Only 0 builds the label dialog; every other value, negative ones included, reaches the
     * dismissal alone.
     */
    public final int action;
    public final Dialog dialog;
    /**
     * Its activity is both measured and used as the new dialog's context.
     */
    public final ContactTypeClickListener host;

    public EditRowRelationTypePickerClickListener(ContactTypeClickListener contactTypeClickListener, Dialog dialog, int i) {
        this.action = i;
        this.host = contactTypeClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Rect rect = new Rect();
                ContactTypeClickListener contactTypeClickListener = this.host;
                // The visible frame is read before the dialog is built, so its width reflects the
                // screen at click time.
                contactTypeClickListener.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                Dialog delete_dialog = new Dialog(contactTypeClickListener.activity, R.style.dialog_style);
                // The returned window gets flag 2, FLAG_DIM_BEHIND, so the background dims under
                // the label dialog.
                DialogUtils.setUpDialog(delete_dialog, 1, false, true, R.layout.dialog_label).addFlags(2);

                // Width is 90% of the visible frame width: a 1440 px frame gives 1296 px. -2
                // equals LayoutParams.WRAP_CONTENT.
                EditText editText = (EditText) DialogUtils.sizeAndFindView(delete_dialog.getWindow(), (int) ((double) rect.width() * 0.9d), -2, delete_dialog, R.id.editTextLabel);
                // Codes 11 (negative) and 28 (positive) identify this host inside the shared
                // listeners and must differ from the 7/26 and 9/27 pairs.
                View viewSave = (FrameLayout) delete_dialog.findViewById(R.id.btn_positive);
                ((FrameLayout) delete_dialog.findViewById(R.id.btn_negative)).setOnClickListener(new TypePickerConfirmClickListener(this, editText, delete_dialog, 11));
                // The positive button's listener is not given the text field; only the negative
                // one holds it.
                viewSave.setOnClickListener(new DialogButtonListener(this, 28, delete_dialog));

                // Dismisses the stored picker, not delete_dialog.
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
