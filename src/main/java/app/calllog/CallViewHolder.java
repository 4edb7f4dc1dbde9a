/*
 * Holds the name, number and date text views of one call row; the fields start null, and
 * CallLogAdapter assigns them right after construction.
 */
package app.calllog;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


public final class CallViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_CALL = 0;

    public TextView nameView;

    public TextView numberView;

    public TextView dateView;

    public CallViewHolder(View itemView) {
        super(itemView);
    }
}
