/*
 * Handles two buttons in the event-type picker dialog held in this listener. Kind 0, the custom
 * option, opens a second dialog for typing a new label and then closes the picker. Any other kind
 * only closes the picker. In the new dialog, the save button goes to a
 * TypePickerConfirmClickListener holding the text field, and the cancel button goes to a
 * MultiActionClickListener that dismisses only the new dialog.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.R;

public final class AddTypeDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final EventTypeClickListener owner;
    public final Dialog dialog;

    public AddTypeDialogClickListener(EventTypeClickListener eventTypeClickListener, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = eventTypeClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog;
        switch (this.kind) {
            case 0:
                Rect rect = new Rect();
                // The new dialog is 90% as wide as the visible window frame; a 1080-pixel frame
                // gives 972 pixels.
                this.owner.owner.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog dialog2 = new Dialog(this.owner.owner.activity, R.style.Theme_PhoneBook);
                DialogUtils.setUpDialog(dialog2, 1, false, true, R.layout.add_new_tag_dialog).addFlags(2);
                EditText et = (EditText) DialogUtils.sizeAndFindView(dialog2.getWindow(), (int) (rect.width() * 0.9d), -2, dialog2, R.id.et_new_tag_entry);
                FrameLayout frameLayout = (FrameLayout) dialog2.findViewById(R.id.fl_cancel);
                ((FrameLayout) dialog2.findViewById(R.id.fl_save)).setOnClickListener(new TypePickerConfirmClickListener(this, et, dialog2, 21));
                frameLayout.setOnClickListener(new MultiActionClickListener(this, 6, dialog2));
                dialog = this.dialog;
                break;
            default:
                dialog = this.dialog;
                break;
        }
        // Both branches end here, so the picker always closes, even after the custom dialog has
        // been shown.
        dialog.dismiss();
    }
}
