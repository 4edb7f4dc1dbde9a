/*
 * Row holder for ContactSelectionAdapter; the adapter assigns checkBox after inflating, since this
 * constructor leaves it null.
 */
package app.contacts.list;

import android.view.View;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;


public final class ContactCheckBoxHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;

    public ContactCheckBoxHolder(View view) {
        super(view);
    }
}
