/*
 * Holds the eight child views of a contact row; SectionedContactAdapter.onCreateViewHolder finds
 * and assigns each one after construction, since the constructor sets none.
 */
package app.contacts.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;


public final class IndexedContactViewHolder extends RecyclerView.ViewHolder {

    public ImageView photoImage;
    public ImageView placeholderImage;
    public TextView nameText;
    public TextView phoneText;
    public CardView avatarCard;
    public LinearLayout rowLayout;
    public ImageView checkIcon;
    public View divider;

    public IndexedContactViewHolder(View itemView) {
        super(itemView);
    }
}
