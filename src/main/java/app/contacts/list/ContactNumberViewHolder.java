/*
 * RecyclerView holder that only keeps references to a contact-number row's views. Binding code can
 * then reach the photo, highlight, card and text views directly instead of searching the row on
 * every bind.
 */
package app.contacts.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Fields are public and left unset by the constructor. They stay null until whoever inflates the
 * row assigns them.
 */
public final class ContactNumberViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnailView;
    public ImageView placeholderIcon;

    public LinearLayout highlightLayout;
    public ImageView indicatorView;

    public CardView cardView;

    public TextView nameView;
    public TextView numberView;
    public View divider;


    public ContactNumberViewHolder(View itemView) {
        super(itemView);
    }
}
