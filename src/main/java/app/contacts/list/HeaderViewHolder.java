/*
 * Holds a row's one header text view; the constructor leaves it null.
 */
package app.contacts.list;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView headerText;

    public HeaderViewHolder(View itemView) {
        super(itemView);

    }
}
