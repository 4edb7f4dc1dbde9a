package app.contacts.list;

import android.view.View;
import android.widget.TextView;

import y0.t0_2;

/**
 * headerText stays null until whoever creates this holder sets it.
 */
public final class HeaderViewHolder extends t0_2 {
    public TextView headerText;

    public HeaderViewHolder(View itemView) {
        super(itemView);

    }
}
