package y0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter whose real methods call the names the app's adapters override; adapters that override the
 * real methods themselves leave a, e and f alone.
 */
public abstract class U_2 extends RecyclerView.Adapter<t0_2> {

    public int a() {
        return 0;
    }

    public long b(int position) {
        return RecyclerView.NO_ID;
    }

    public int c(int position) {
        return 0;
    }

    public void e(t0_2 holder, int position) {
    }

    public t0_2 f(RecyclerView parent, int viewType) {
        return null;
    }

    public final void d() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return a();
    }

    @Override
    public long getItemId(int position) {
        return b(position);
    }

    @Override
    public int getItemViewType(int position) {
        return c(position);
    }

    @Override
    public void onBindViewHolder(t0_2 holder, int position) {
        e(holder, position);
    }

    @Override
    public final t0_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    public t0_2 onCreateViewHolder(RecyclerView parent, int viewType) {
        return f(parent, viewType);
    }
}
