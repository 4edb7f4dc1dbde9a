/*
 * Holds the views of one call-log row, including the expandable action panel with its contact,
 * message, history, video and call rows. The constructor only passes the item view to
 * RecyclerView.ViewHolder, so every field stays null until the code that creates the row assigns
 * it.
 */
package app.calllog2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;


public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView numberView;
    public TextView typeView;
    public CardView cardView;
    public ImageView photoView;
    public ImageView ratingView;
    public View divider;
    public ImageView actionIcon;
    public LinearLayout actionPanel;
    public LinearLayout contactRow;
    public LinearLayout messageRow;
    public LinearLayout historyRow;
    public LinearLayout videoRow;
    public LinearLayout rowContainer;
    public LinearLayout callButtonRow;
    public ImageView photoIcon;

    public ContactViewHolder(View itemView) {
        super(itemView);
    }
}
