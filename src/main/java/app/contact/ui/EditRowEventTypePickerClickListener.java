/*
 * Reacts to clicks in an event type picker owned by a ContactTypeClickListener. Action 0 measures
 * the owner activity's visible frame, builds a dialog_label dialog with dialog_style at 90% of
 * that width, gives its negative button a TypePickerConfirmClickListener holding the text field
 * and its positive button a DialogButtonListener, and then closes the picker; other actions only
 * close it.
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
 * Action 0 builds the label-entry dialog and closes the current dialog. Any other action only
 * closes it.
 */
public final class EditRowEventTypePickerClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; only 0 produces the new dialog.
     */
    public final int action;
    public final Dialog dialog;
    /**
     * Supplies the activity used for measuring and for creating the new dialog.
     */
    public final ContactTypeClickListener host;

    public EditRowEventTypePickerClickListener(ContactTypeClickListener contactTypeClickListener, Dialog dialog, int i) {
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
                // The visible frame excludes areas such as system bars, so the width below is
                // relative to the usable screen.
                contactTypeClickListener.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

                Dialog delete_dialog = new Dialog(contactTypeClickListener.activity, R.style.dialog_style);
                // Flag 2 on the returned window is FLAG_DIM_BEHIND.
                DialogUtils.setUpDialog(delete_dialog, 1, false, true, R.layout.dialog_label).addFlags(2);

                // Width is 90% of the visible frame, truncated: a 1080 px frame gives 972 px. -2
                // equals LayoutParams.WRAP_CONTENT.
                EditText editText = (EditText) DialogUtils.sizeAndFindView(delete_dialog.getWindow(), (int) ((double) rect.width() * 0.9d), -2, delete_dialog, R.id.editTextLabel);
                // The negative button gets code 7 and the positive gets 26. These codes select the
                // branch inside the shared listeners, so they must stay distinct from the 9/27 and
                // 11/28 pairs used by sibling classes.
                View viewSave = (FrameLayout) delete_dialog.findViewById(R.id.btn_positive);
                ((FrameLayout) delete_dialog.findViewById(R.id.btn_negative)).setOnClickListener(new TypePickerConfirmClickListener(this, editText, delete_dialog, 7));
                viewSave.setOnClickListener(new DialogButtonListener(this, 26, delete_dialog));

                // The picker closes last, after both buttons of the new dialog have their
                // listeners, and it is the stored dialog, not delete_dialog, that is dismissed.
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
