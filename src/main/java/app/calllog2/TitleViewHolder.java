package app.calllog2;

import android.view.View;
import android.widget.TextView;

import y0.t0_2;

/**
 * Holder for a title row. The constructor leaves titleText unassigned.
 */
public final class TitleViewHolder extends t0_2 {
    public TextView titleText;

    public TitleViewHolder(View itemView) {
        super(itemView);
    }
}
