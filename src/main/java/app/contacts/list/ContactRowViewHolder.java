/*
 * Holds seven view references for a contact row: a container, two text views, three images and a
 * card. The constructor only hands the row view to RecyclerView.ViewHolder, so all seven stay null
 * until assigned.
 */
package app.contacts.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;


public final class ContactRowViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public TextView subtitleText;
    public TextView titleText;
    public ImageView iconLeft;
    public ImageView iconRight;
    public ImageView thumbnail;
    public CardView card;

    public ContactRowViewHolder(View itemView) {
        super(itemView);
    }
}
