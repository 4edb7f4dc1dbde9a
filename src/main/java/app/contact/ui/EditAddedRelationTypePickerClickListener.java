/*
 * Handles a click on a button of a dialog whose ClickHandler owner targets an
 * EditContactClickListener. Kind 0 opens a new-tag dialog on that listener's activity. Save is
 * wired to TypePickerConfirmClickListener with the entry field and code 23, and cancel to
 * MultiActionClickListener with code 9. Every kind ends by dismissing the held dialog.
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

public final class EditAddedRelationTypePickerClickListener implements View.OnClickListener {
    public final int kind;
    public final ClickHandler owner;
    public final Dialog dialog;

    public EditAddedRelationTypePickerClickListener(ClickHandler clickHandler, Dialog dialog, int kind) {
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
                // owner.target must be an EditContactClickListener, or this cast and the one above
                // throw ClassCastException.
                Dialog dialog = new Dialog(((EditContactClickListener) this.owner.target).activity, R.style.Theme_PhoneBook);
                // Flag 2 dims the content behind the new dialog.
                DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.add_new_tag_dialog).addFlags(2);
                // The width is 90% of the visible frame, truncated: 1080 px gives 972 px.
                EditText et = (EditText) DialogUtils.sizeAndFindView(dialog.getWindow(), (int) (rect.width() * 0.9d), -2, dialog, R.id.et_new_tag_entry);
                FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.fl_cancel);
                ((FrameLayout) dialog.findViewById(R.id.fl_save)).setOnClickListener(new TypePickerConfirmClickListener(this, et, dialog, 23));
                frameLayout.setOnClickListener(new MultiActionClickListener(this, 9, dialog));
                // The held dialog closes only after the new dialog's buttons are wired.
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
