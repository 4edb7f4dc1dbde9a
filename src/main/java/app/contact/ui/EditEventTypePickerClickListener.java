/*
 * Reacts to clicks in a type picker owned by an EditContactClickListener. Case 0 reads the owner
 * activity's visible frame, builds a label-entry dialog at 90% of its width with a wrapped height,
 * wires the new dialog's ok and cancel buttons, and only then closes the picker held here; every
 * other case just closes it.
 */
package app.contact.ui;

import app.util.DialogUtils;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;

import mycontact.phonebook.contact.call.contact.R;

/**
 * Same flow as EditAddressTypePickerClickListener, but OK goes to TypePickerConfirmClickListener case 28 and cancel to
 * MultiActionClickListener case 14. Any other caseId only closes the dialog.
 */
public final class EditEventTypePickerClickListener implements View.OnClickListener {
    public final EditContactClickListener owner;
    public final Dialog dialog;
    /**
     * Chosen by whoever builds this listener; only 0 opens the new dialog.
     */
    public final int caseId;

    /**
     * Stores the owner, the picker dialog and the case id as given; a null dialog would make every
     * click throw at dismiss.
     */
    public EditEventTypePickerClickListener(EditContactClickListener c, Dialog d, int i) {
        this.caseId = i;
        owner = c;
        dialog = d;
    }

    public void onClick(View view) {
        Dialog d = this.dialog;
        switch (caseId) {
            case 0:
                Rect rect = new Rect();

                Window window = this.owner.activity.getWindow();
                View decorView = window.getDecorView();
                decorView.getWindowVisibleDisplayFrame(rect);

                Dialog dialog = new Dialog(this.owner.activity, R.style.AppDialog);

                Window dialogWindow = DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.layout_004c);

                // Flag 2 is FLAG_DIM_BEHIND, dimming whatever lies behind the new dialog.
                dialogWindow.addFlags(2);

                // 90% of the visible frame width, e.g. 1080 px gives 972. The height wraps the
                // content.
                int newWidth = (int) (rect.width() * 0.9);
                int newHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                // The returned view is the text field the ok button's listener is given, so the
                // entered label travels with that listener.
                EditText labelInputField = (EditText) DialogUtils.sizeAndFindView(dialog.getWindow(), newWidth, newHeight, dialog, R.id.editcontact);

                FrameLayout cancelButton = dialog.findViewById(R.id.cancel_c1);
                FrameLayout okButton = dialog.findViewById(R.id.ok_c);

                okButton.setOnClickListener(new TypePickerConfirmClickListener(this, labelInputField, dialog, 28));
                cancelButton.setOnClickListener(new MultiActionClickListener(this, 14, dialog));

                // The launching dialog closes after the new dialog is ready.
                d.dismiss();
                break;

            default:
                d.dismiss();
                break;

        }
    }
}
