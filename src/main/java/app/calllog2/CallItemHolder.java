/*
 * View holder for one call row. The constructor only passes the view to RecyclerView.ViewHolder,
 * so the four view fields stay null until other code assigns them.
 */
package app.calllog2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


/** A call row of one number's history: type icon, type, time and duration. */
public final class CallItemHolder extends RecyclerView.ViewHolder {
    public ImageView typeIcon;
    public TextView nameView;
    public TextView numberView;
    public TextView durationView;

    public CallItemHolder(View itemView) {
        super(itemView);
    }
}
