/*
 * Handles taps in the address-type picker built by case 14 of CreateContactClickListener: its
 * Custom radio carries action 0 and its positive_button action 1. Action 0 builds a custom-type
 * entry dialog on the owner's activity. The dialog passed to the constructor is the picker itself,
 * and it is closed in every case.
 */
package app.contact.ui;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.R;

/**
 * Same flow as CreateEmailTypePickerClickListener: action 0 opens a text-entry dialog, and any other action
 * only dismisses.
 */
public final class CreateAddressTypePickerClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final CreateContactClickListener owner;

    public CreateAddressTypePickerClickListener(CreateContactClickListener contactEditorClickListener, Dialog dialog, int n) {
        this.action = n;
        this.owner = contactEditorClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        Dialog dialog = this.dialog;
        // Only action 0 reaches the code after the switch.
        switch (n) {
            default: {
                dialog.dismiss();
                return;
            }
            case 0: 
        }
        Rect rect = new Rect();
        CreateContactClickListener contactEditorClickListener = this.owner;
        // Unlike CreateAddedEmailTypePickerClickListener, the activity is read straight from owner
        // rather than through a ClickHandler cast.
        contactEditorClickListener.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        Dialog editDialog = new Dialog(contactEditorClickListener.activity, R.style.AppDialog);
        DialogUtils.setUpDialog(editDialog, 1, false, true, R.layout.layout_004c).addFlags(2);
        // Width is 90% of the visible frame, truncated to int. A frame 720 px wide gives 648 px.
        int n2 = (int)(rect.width() * 0.9);
        // Height -2 is WRAP_CONTENT. The field found here is handed to the confirm listener with
        // id 15.
        EditText editText = (EditText)DialogUtils.sizeAndFindView(editDialog.getWindow(), n2, -2, editDialog, R.id.editcontact);
        // The incoming view parameter is reused to hold positive_button, which then gets
        // DialogButtonListener id 12 with the entry dialog.
        view = (FrameLayout)editDialog.findViewById(R.id.positive_button);
        ((FrameLayout)editDialog.findViewById(R.id.negative_button)).setOnClickListener(new ConfirmClickListener(this, editText, editDialog, 15));
        view.setOnClickListener(new listeners.DialogButtonListener(this, 12, editDialog));
        // The original dialog is dismissed last, after the entry dialog is set up.
        dialog.dismiss();
    }
}
