/*
 * Handles a click on a button of a dialog tied to a ClickHandler whose target is an
 * EditContactClickListener. Kind 0 builds a new-tag dialog over that listener's activity at 90% of
 * the visible window width and finds its entry field. Save gets TypePickerConfirmClickListener
 * with the field and code 19, and cancel gets MultiActionClickListener with code 4. The picker
 * dialog is then dismissed.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.click.ClickHandler;
import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.R;

/**
 * Kind 0 swaps this dialog for a text entry dialog saved through kind 19. Any other kind only
 * closes it.
 */
public final class EditAddedAddressTypePickerClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its target is cast to EditContactClickListener on kind 0, so any other target type throws
     * ClassCastException there.
     */
    public final ClickHandler owner;
    /**
     * The dialog that is dismissed on every path, whatever the kind.
     */
    public final Dialog dialog;

    public EditAddedAddressTypePickerClickListener(ClickHandler clickHandler, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = clickHandler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Rect rect = new Rect();
                ((EditContactClickListener) this.owner.target).activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog dialog = new Dialog(((EditContactClickListener) this.owner.target).activity, R.style.Theme_PhoneBook);
                // Window flag 2 dims what is behind the dialog. The width is 90% of the visible
                // frame.
                DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.add_new_tag_dialog).addFlags(2);
                // The (int) cast truncates: a frame 720 px wide gives 648 px.
                EditText et = (EditText) DialogUtils.sizeAndFindView(dialog.getWindow(), (int) (rect.width() * 0.9d), -2, dialog, R.id.et_new_tag_entry);
                FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.fl_cancel);
                ((FrameLayout) dialog.findViewById(R.id.fl_save)).setOnClickListener(new TypePickerConfirmClickListener(this, et, dialog, 19));
                frameLayout.setOnClickListener(new MultiActionClickListener(this, 4, dialog));
                // The dialog this listener belongs to closes after the new one is set up.
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
