package app.calllog;

import android.view.View;
import android.widget.TextView;

import y0.t0_2;

/**
 * Row holder for mode 0 of CallLogAdapter, whose onCreateViewHolder fills the three text views.
 */
public final class CallViewHolder extends t0_2 {
    public static final int TYPE_CALL = 0;

    public TextView nameView;

    public TextView numberView;

    public TextView dateView;

    public CallViewHolder(View itemView) {
        super(itemView);
    }
}
