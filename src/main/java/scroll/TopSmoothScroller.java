/*
 * Used for smooth scrolling with a LinearLayoutManager; the only behaviour it changes is the
 * vertical snap, so horizontal snapping keeps the parent's default.
 */
package scroll;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/** Smooth-scrolls a list so that the target row ends up at the top. */
public final class TopSmoothScroller extends LinearSmoothScroller {
    public final LinearLayoutManager layoutManager;
    public final int kind;

    public TopSmoothScroller(LinearLayoutManager layoutManager, Context context, int kind) {
        super(context);
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    protected int getVerticalSnapPreference() {
        // SNAP_TO_START lines the target view's top up with the list's top, instead of scrolling
        // only as far as needed to make the view visible.
        return SNAP_TO_START;
    }
}
