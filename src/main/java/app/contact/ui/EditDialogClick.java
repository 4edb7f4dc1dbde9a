/*
 * Opens a follow-up text-entry dialog from a button on an existing dialog. The new dialog is sized
 * to 90% of the visible window width and dims the screen behind it. Its negative button passes the
 * edit field to ConfirmClickListener kind 4, and its positive button gets MultiActionClickListener
 * kind 2. Only after this wiring is the original dialog dismissed.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.click.ClickHandler;
import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.R;

/**
 * Kind 0 builds a text-entry dialog on the holder's CreateContactClickListener activity and then
 * dismisses the current dialog. Any other kind only dismisses.
 */
public final class EditDialogClick implements View.OnClickListener {
    public final int kind;
    public final ClickHandler holder;
    public final Dialog dialog;

    public EditDialogClick(ClickHandler listenerHolder, Dialog dialog, int i) {
        this.kind = i;
        this.holder = listenerHolder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                Rect rect = new Rect();
                ClickHandler listenerHolder = this.holder;
                ((CreateContactClickListener) listenerHolder.target).activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog dialog2 = new Dialog(((CreateContactClickListener) listenerHolder.target).activity, R.style.AppDialog);
                Window window = DialogUtils.setUpDialog(dialog2, 1, false, true, R.layout.layout_004c);
                // Flag 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND, which dims the screen
                // behind the new dialog.
                window.addFlags(2);
                EditText editText = (EditText) DialogUtils.sizeAndFindView(dialog2.getWindow(), (int) (((double) rect.width()) * 0.9d), -2, dialog2, R.id.editcontact);
                FrameLayout frameLayout = (FrameLayout) dialog2.findViewById(R.id.positive_button);
                ((FrameLayout) dialog2.findViewById(R.id.negative_button)).setOnClickListener(new ConfirmClickListener(this, editText, dialog2, 4));
                frameLayout.setOnClickListener(new MultiActionClickListener(this, 2, dialog2));
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
