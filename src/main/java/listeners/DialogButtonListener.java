/*
 * One click handler shared by many close buttons; kind, fixed at construction, picks whether it
 * removes a row or dismisses a dialog.
 */
package listeners;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dialog's or a row's close button: kinds 3, 5, 6, 8, 16 and 18 remove an added row (the target) from the new
 * contact form; every other kind dismisses the target dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Object host;
    public final int kind;
    public final Object target;

    public DialogButtonListener(Object host, int kind, Object target) {
        this.host = host;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 3:
            case 5:
            case 6:
            case 8:
            case 16:
            case 18: {
                // target must be a View that sits in a ViewGroup; once removed, saveContact's
                // loops over the row containers no longer see it.
                View row = (View) target;
                ((ViewGroup) row.getParent()).removeView(row);
                return;
            }
            // Every other kind casts target to a Dialog, so a kind that does not match its target
            // throws ClassCastException.
            default:
                ((Dialog) target).dismiss();
        }
    }
}
