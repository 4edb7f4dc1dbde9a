package y0;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** ItemTouchHelper.SimpleCallback: b holds the swipe directions, c the drag directions. */
public abstract class E_2 extends ItemTouchHelper.SimpleCallback {
    public int a = -1;
    public int b;
    public int c;

    public E_2() {
        super(0, 0);
    }

    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return b;
    }

    @Override
    public int getDragDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return c;
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        e(canvas, recyclerView, (t0_2) viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    public void e(Canvas canvas, RecyclerView recyclerView, t0_2 viewHolder, float dX, float dY, int actionState,
                  boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
