package app.contacts.list;

import android.view.View;
import android.widget.LinearLayout;

import y0.t0_2;

/**
 * The constructor only passes the view up. containerLayout stays null until the creator assigns
 * it.
 */
public final class LinearLayoutViewHolder extends t0_2 {

    public LinearLayout containerLayout;

    public LinearLayoutViewHolder(View itemView) {
        super(itemView);
    }
}
