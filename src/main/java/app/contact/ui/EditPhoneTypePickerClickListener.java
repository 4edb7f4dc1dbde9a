/*
 * Reacts to clicks in a phone type picker owned by an EditContactClickListener. Mode 0 reads the
 * editor activity's visible frame, builds a free-text label dialog at 90% of that width, gives
 * both of its buttons a listener holding this object, and then closes the picker; any other mode
 * only closes the picker.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.R;

/**
 * Behaviour depends on mode. Mode 0 replaces the current dialog with a new input dialog. Every
 * other mode only dismisses the current dialog.
 */
public final class EditPhoneTypePickerClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Provides the activity whose window is measured and on which the new dialog is created.
     */
    public final EditContactClickListener host;
    /**
     * The picker dialog; dismissed on every path, never the newly built one.
     */
    public final Dialog dialog;

    public EditPhoneTypePickerClickListener(EditContactClickListener host, Dialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog2 = this.dialog;
        switch (mode) {
            case 0:
                // Opens an input dialog at 90% of the visible width and closes the current one
                Rect rect = new Rect();
                final EditContactClickListener editor = this.host;
                editor.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog dialog = new Dialog(editor.activity, R.style.AppDialog);
                // The window returned by setUpDialog gets flag 2, FLAG_DIM_BEHIND, before it is
                // resized below.
                DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.layout_004c).addFlags(2);
                Window window = dialog.getWindow();
                // The cast truncates toward zero, e.g. a 720 px visible frame gives 648 px.
                int width = (int)((double)rect.width() * 0.9D);
                // -2 is LayoutParams.WRAP_CONTENT, so the height follows the layout while the
                // width is fixed.
                EditText input = (EditText)DialogUtils.sizeAndFindView(window, width, -2, dialog, R.id.editcontact);
                FrameLayout secondaryButton = (FrameLayout)dialog.findViewById(R.id.positive_button);
                ((FrameLayout)dialog.findViewById(R.id.negative_button)).setOnClickListener(new ConfirmClickListener(this, input, dialog, 25));
                secondaryButton.setOnClickListener(new listeners.DialogButtonListener(this, 19, dialog));
                // This closes the dialog passed to the constructor, not the one built above. Mode
                // 0 passes 25 and 19 to the new dialog's listeners.
                dialog2.dismiss();
                return;
            default:
                dialog2.dismiss();
                return;
        }

    }

}
