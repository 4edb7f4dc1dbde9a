/*
 * Button handler that cancels the dialog it was clicked in, whichever button was pressed; any
 * cancel listener on that dialog then fires.
 */
package app.contacts.ui;

import android.content.DialogInterface;

/** Closes the dialog. */
public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogCancelListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
