/*
 * Holds the views of one group row. The click listener's group branch shows checkIcon and sets
 * rowLayout's background to mark selection, and clears both to unmark it.
 */
package app.contacts.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


public final class ContactRowHolder extends RecyclerView.ViewHolder {
    public View actionLayout;
    public ImageView checkIcon;
    public TextView subtitleView;
    public ImageView photoView;
    public TextView titleView;
    public RelativeLayout rowLayout;
    public View rowBackground;

    public ContactRowHolder(View view) {
        super(view);
    }
}
