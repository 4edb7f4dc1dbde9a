/*
 * Holds one TextView, titleText, for a title row in the list. The constructor leaves it unset.
 */
package app.calllog2;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleText;

    public TitleViewHolder(View itemView) {
        super(itemView);
    }
}
