/*
 * Serves the custom and cancel views of the Home/Work/Other picker that ContactTypeClickListener
 * opens for index 1. Index 0 builds a text-entry dialog on the host's activity and then closes the
 * picker; any other index only closes it. In the text dialog, save passes the edit text and this
 * listener to TypePickerConfirmClickListener with mode 3, and cancel goes to DialogButtonListener
 * with code 23.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import listeners.DialogButtonListener;
import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.R;

public final class CustomTypeDialogListener implements View.OnClickListener {
    public final int index;
    public final ContactTypeClickListener host;
    public final Dialog dialog;

    public CustomTypeDialogListener(ContactTypeClickListener host, Dialog dialog, int i) {
        this.index = i;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                Rect displayFrame = new Rect();
                ContactTypeClickListener host = this.host;
                Window window = host.activity.getWindow();
                View decorView = window.getDecorView();
                // Only the frame's width is used, scaled to 90% and truncated below, for example
                // 1080 px to 972.
                decorView.getWindowVisibleDisplayFrame(displayFrame);
                Dialog dialog = new Dialog(host.activity, R.style.AppDialog);
                Window window2 = DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.layout_004c);
                window2.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                Window window3 = dialog.getWindow();
                int width = displayFrame.width();
                EditText editText = (EditText) DialogUtils.sizeAndFindView(window3, (int) (width * 0.9), -2, dialog, R.id.editcontact);
                FrameLayout cancelButton = (FrameLayout) dialog.findViewById(R.id.positive_button);
                FrameLayout saveButton = (FrameLayout) dialog.findViewById(R.id.negative_button);
                // Mode 3 sets this custom path apart from the picker's own done button, which uses
                // mode 4.
                saveButton.setOnClickListener(new TypePickerConfirmClickListener(this, editText, dialog, 3));
                cancelButton.setOnClickListener(new DialogButtonListener(this, 23, dialog));
                // Closes the picker that opened this listener after the text dialog is ready.
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
