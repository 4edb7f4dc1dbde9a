/*
 * Pads the view it is attached to by the current system bar insets and hands the same insets back.
 * Every branch of the switch, default included, does the same work: it reads the systemBars
 * insets, applies them to all four padding sides, and returns the insets object it was given. The
 * result does not depend on which kind was passed in. The padding replaces whatever padding the
 * view had before, so repeated callbacks overwrite it rather than add to it.
 */
package sequential.executor;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads each screen's root view by the system bars; the kind, fixed at construction, names the screen.
 */
public final class ComponentDispatcher implements OnApplyWindowInsetsListener {
    /** Selects which behaviour each callback method performs. */
    public final int kind;

    /**
     * Any int is accepted. Values outside 1 to 20 reach the default branch, which pads the view in
     * the same way.
     */
    public ComponentDispatcher(int kind) {
        this.kind = kind;
    }


    /**
     * Runs on each insets dispatch, for example after rotation or when the bars show or hide. The
     * view's padding therefore follows the latest insets.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // The kind is final, so the branch taken is the same on every call for a given instance.
        switch (kind) {
            case 1:
                // Example: a 63 px status bar and a 126 px navigation bar give left 0, top 63,
                // right 0, bottom 126.
                Insets pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                // The insets are returned unchanged rather than consumed, so the caller keeps the
                // full values.
                return insets;

            case 2:
                // The variable pad was declared in case 1, but it is in scope here because a
                // switch body is a single block. It must be assigned again before use, since the
                // assignment in case 1 does not run on this path.
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 3:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 4:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 5:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 6:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 7:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 8:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 9:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 10:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 11:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 12:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 13:
                // A separate local with a different name gives the same result as pad.
                Insets insets2 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(insets2.left, insets2.top, insets2.right, insets2.bottom);
                return insets;

            case 14:
                Insets insets3 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(insets3.left, insets3.top, insets3.right, insets3.bottom);
                return insets;

            case 15:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 16:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 17:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 18:
                Insets insets4 = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(insets4.left, insets4.top, insets4.right, insets4.bottom);
                return insets;

            case 19:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            case 20:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;

            // Covers kinds such as 0, negative values, or anything above 20.
            default:
                pad = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(pad.left, pad.top, pad.right, pad.bottom);
                return insets;
        }
    }
}
