/*
 * Builds a custom dialog in two steps that are called in order. setUpDialog configures the dialog
 * and hands back its window. sizeAndFindView then sizes that window, shows the dialog and looks up
 * one of its views.
 */
package app.util;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

/** Helpers that set up the app's custom dialogs. */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Puts the layout into the dialog, with the window feature and cancel behaviour given, and returns its window. */
    public static Window setUpDialog(Dialog dialog, int feature, boolean cancelable, boolean cancelOnTouchOutside,
                                     int layoutRes) {
        // requestWindowFeature has to come before setContentView, because Android's Dialog rejects
        // feature requests once content is set.
        dialog.requestWindowFeature(feature);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setContentView(layoutRes);
        return dialog.getWindow();
    }

    /** Sizes the window, shows the dialog and returns its view with the given id. */
    public static View sizeAndFindView(Window window, int width, int height, Dialog dialog, int viewId) {
        window.setLayout(width, height);
        // The dialog is shown before the lookup; findViewById searches the content view set in
        // setUpDialog.
        dialog.show();
        return dialog.findViewById(viewId);
    }

    /**
     * Plain joining; a null part shows up as the text "null".
     */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
