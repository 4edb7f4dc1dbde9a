/*
 * Stateless static helpers for dialog setup, colours, backgrounds and call-type labels. The
 * private constructor means the class is never instantiated.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/** Helpers for the app's dialogs, text colours, backgrounds and call-type labels. */
public final class DialogFactory {
    private DialogFactory() {
    }

    /** Puts the layout into the dialog, adds the window flags and returns its window. */
    public static Window setUpDialog(Dialog dialog, boolean cancelable, boolean cancelOnTouchOutside, int layoutRes,
                                     int windowFlags) {
        // The dialog flags and content are set before the window is fetched, so the returned
        // window already holds this layout.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setContentView(layoutRes);
        Window window = dialog.getWindow();
        // addFlags ORs the given flags in, so flags already on the window stay set. Passing 0 adds
        // none.
        window.addFlags(windowFlags);
        return window;
    }

    public static void setTextColor(Context context, int colorRes, TextView view) {
        // ContextCompat resolves the colour through the given context, so that context's theme
        // applies.
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static void setImage(Context context, int drawableRes, View view) {
        // The drawable becomes the view's background rather than image content, so this works for
        // any View, not only ImageView.
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }

    /** The label of a call type as the history screen numbers them: 1 incoming, 2 outgoing, 3 missed, 4 rejected,
     *  5 voicemail, anything else unknown. */
    public static String getLabel(int callType) {
        // Any value outside 1 to 5, including 0 and negatives, gives "Unknown".
        switch (callType) {
            case 1:
                return "Incoming";
            case 2:
                return "Outgoing";
            case 3:
                return "Missed";
            case 4:
                return "Rejected";
            case 5:
                return "Voicemail";
            default:
                return "Unknown";
        }
    }
}
