package app.calllog2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import y0.t0_2;

/** A call row of one number's history: type icon, type, time and duration. */
public final class CallItemHolder extends t0_2 {
    public ImageView typeIcon;
    public TextView nameView;
    public TextView numberView;
    public TextView durationView;

    public CallItemHolder(View itemView) {
        super(itemView);
    }
}
