package mycontact.phonebook.contact.call.contact.ContactUtills;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scroll.SmoothScroller;
import scroll.TopSmoothScroller;

public class LinearLayoutManagerWithSmoothScroller  extends LinearLayoutManager {
    public LinearLayoutManagerWithSmoothScroller(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }
    public LinearLayoutManagerWithSmoothScroller(int orientation) {
        super(orientation);
    }

    /**
     * Replaces the inherited smooth scroll with a TopSmoothScroller aimed at the given adapter
     * position.
     */
    @Override
    public void t0(RecyclerView recyclerView, int position) {
        SmoothScroller smoothScroller = new TopSmoothScroller(this, recyclerView.getContext(), 2);
        smoothScroller.targetPosition = position;
        u0(smoothScroller);
    }
}
