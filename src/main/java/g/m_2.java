package g;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** AlertDialog.Builder; k and j add the positive (to the settings) and negative buttons. */
public class m_2 extends AlertDialog.Builder {

    public m_2(Context context) {
        super(context);
    }

    public m_2(Context context, int theme) {
        super(context, theme);
    }

    public final void l(CharSequence title) {
        setTitle(title);
    }

    public final void i(CharSequence message) {
        setMessage(message);
    }

    public final void k(DialogInterface.OnClickListener listener) {
        setPositiveButton("Settings", listener);
    }

    public final void j(DialogInterface.OnClickListener listener) {
        setNegativeButton("Cancel", listener);
    }

    /** The screens that build the builder under its own name give the buttons without a text. */
    public final AlertDialog.Builder setPositiveButton(DialogInterface.OnClickListener listener) {
        k(listener);
        return this;
    }

    public final AlertDialog.Builder setNegativeButton(DialogInterface.OnClickListener listener) {
        j(listener);
        return this;
    }

    public final AlertDialog m() {
        return show();
    }

    public final AlertDialog d() {
        return create();
    }
}
