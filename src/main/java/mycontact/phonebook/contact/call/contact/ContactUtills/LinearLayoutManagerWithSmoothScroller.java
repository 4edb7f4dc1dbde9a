/*
 * A LinearLayoutManager that routes every smoothScrollToPosition call through a TopSmoothScroller,
 * built from itself and the RecyclerView's context and aimed at the requested position.
 */
package mycontact.phonebook.contact.call.contact.ContactUtills;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scroll.TopSmoothScroller;

public class LinearLayoutManagerWithSmoothScroller  extends LinearLayoutManager {
    public LinearLayoutManagerWithSmoothScroller(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }
    public LinearLayoutManagerWithSmoothScroller(int orientation) {
        // No context is passed here, and the layout is never reversed.
        super(null, orientation, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each request, and startSmoothScroll stops any smooth scroll
        // still running before starting it.
        RecyclerView.SmoothScroller smoothScroller = new TopSmoothScroller(this, recyclerView.getContext(), 2);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
