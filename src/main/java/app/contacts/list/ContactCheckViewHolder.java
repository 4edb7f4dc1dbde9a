/*
 * Holds the views of one checkbox row in the adapter's selection mode: a placeholder icon and a
 * photo, the name, the checkbox, the clickable row layout, the card and a divider hidden on the
 * last row.
 */
package app.contacts.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;


/**
 * These fields stay null until ContactsAdapter.onCreateViewHolder assigns them right after construction, in mode
 * 1.
 */
public final class ContactCheckViewHolder extends RecyclerView.ViewHolder {
    public ImageView defaultPhoto;
    public CheckBox checkBox;
    public LinearLayout rowLayout;
    public View divider;
    public CardView card;
    public TextView nameText;
    public ImageView photo;

    public ContactCheckViewHolder(View itemView) {
        super(itemView);

    }
}
