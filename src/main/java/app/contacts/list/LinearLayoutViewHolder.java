/*
 * Holds a single LinearLayout reference, which stays null until assigned after the constructor
 * passes the row view to RecyclerView.ViewHolder.
 */
package app.contacts.list;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;


public final class LinearLayoutViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout containerLayout;

    public LinearLayoutViewHolder(View itemView) {
        super(itemView);
    }
}
