/*
 * Holds one contact row's views (two icons, name and detail text, photo, row layout, divider and
 * card) so a RecyclerView can reuse them; the constructor sets none, so callers assign each before
 * use.
 */
package app.contacts.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;


public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public ImageView defaultPhoto, actionIcon;
    public TextView nameText, detailText;
    public ImageView photo;
    public LinearLayout rowLayout;
    public View divider;
    public CardView card;

    public ContactViewHolder(View itemView) {
        super(itemView);
    }
}
