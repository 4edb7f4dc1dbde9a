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
        dialog.requestWindowFeature(feature);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setContentView(layoutRes);
        return dialog.getWindow();
    }

    /** Sizes the window, shows the dialog and returns its view with the given id. */
    public static View sizeAndFindView(Window window, int width, int height, Dialog dialog, int viewId) {
        window.setLayout(width, height);
        dialog.show();
        return dialog.findViewById(viewId);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    // The names the dialog code calls these helpers by.
    public static Window setupDialog(Dialog d, int feature, boolean cancelable, boolean outside, int layout) { return setUpDialog(d, feature, cancelable, outside, layout); }
    public static Window initDialog(Dialog d, int feature, boolean cancelable, boolean outside, int layout) { return setUpDialog(d, feature, cancelable, outside, layout); }
    public static Window setUpWindow(Dialog d, int feature, boolean cancelable, boolean outside, int layout) { return setUpDialog(d, feature, cancelable, outside, layout); }
    public static Window prepareWindow(Dialog d, int feature, boolean cancelable, boolean outside, int layout) { return setUpDialog(d, feature, cancelable, outside, layout); }
    public static Window createWindow(Dialog d, int feature, boolean cancelable, boolean outside, int layout) { return setUpDialog(d, feature, cancelable, outside, layout); }
    public static Window i(Dialog d, int feature, boolean cancelable, boolean outside, int layout) { return setUpDialog(d, feature, cancelable, outside, layout); }
    public static Window setDialogContent(Dialog d, int feature, boolean cancelable, boolean outside, int layout) { return setUpDialog(d, feature, cancelable, outside, layout); }
    public static View setLayoutAndFind(Window w, int width, int height, Dialog d, int id) { return sizeAndFindView(w, width, height, d, id); }
    public static View resizeAndFindView(Window w, int width, int height, Dialog d, int id) { return sizeAndFindView(w, width, height, d, id); }
    public static View layoutAndFindView(Window w, int width, int height, Dialog d, int id) { return sizeAndFindView(w, width, height, d, id); }
    public static View setLayoutAndFindView(Window w, int width, int height, Dialog d, int id) { return sizeAndFindView(w, width, height, d, id); }
    public static View sizeWindowAndFindView(Window w, int width, int height, Dialog d, int id) { return sizeAndFindView(w, width, height, d, id); }
    public static View showAndFind(Window w, int width, int height, Dialog d, int id) { return sizeAndFindView(w, width, height, d, id); }
    public static View sizeDialogAndFindView(Window w, int width, int height, Dialog d, int id) { return sizeAndFindView(w, width, height, d, id); }
    public static View inflateContent(Window w, int width, int height, Dialog d, int id) { return sizeAndFindView(w, width, height, d, id); }
    public static View h(Window w, int width, int height, Dialog d, int id) { return sizeAndFindView(w, width, height, d, id); }
    public static View setWidthAndFindView(Window w, int width, int height, Dialog d, int id) { return sizeAndFindView(w, width, height, d, id); }
}
