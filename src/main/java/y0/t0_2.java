package y0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** RecyclerView.ViewHolder under the name the app's holders extend. */
public abstract class t0_2 extends RecyclerView.ViewHolder {
    public final View a;

    public t0_2(View itemView) {
        super(itemView);
        a = itemView;
    }

    public final void q(boolean recyclable) {
        setIsRecyclable(recyclable);
    }
}
