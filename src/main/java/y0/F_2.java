package y0;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** ItemTouchHelper. */
public class F_2 extends ItemTouchHelper {

    public F_2(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    public final void g(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
