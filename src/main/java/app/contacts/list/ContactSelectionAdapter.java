/*
 * Shows a list of contacts as check boxes, labelled by lookupKey and checked from each contact's
 * selected flag. Each bind attaches a PositionClickListener carrying the row's position.
 */
package app.contacts.list;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import callbacks.ActivityCallbacks;
import listeners.PositionClickListener;
import contacts.Contact;
import android.view.ViewGroup;
import mycontact.phonebook.contact.call.contact.R;

public final class ContactSelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList contacts;

    public final ActivityCallbacks selectionListener;

    /**
     * Keeps a reference to the caller's list, not a copy, so later changes to that list appear
     * after a notify.
     */
    public ContactSelectionAdapter(ArrayList arrayList, ActivityCallbacks activityCallbacks) {
        new ArrayList<>();
        this.contacts = arrayList;
        this.selectionListener = activityCallbacks;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.contacts;
        // A null list yields zero rows instead of failing.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ContactCheckBoxHolder holder = (ContactCheckBoxHolder) viewHolder;
        // The size check means an empty list binds nothing.
        if (contacts != null && contacts.size() > 0) {
            holder.checkBox.setText(((Contact) contacts.get(i)).lookupKey);
            boolean selected = ((Contact) contacts.get(i)).selected;
            CheckBox checkBox = holder.checkBox;
            checkBox.setChecked(selected);
            // A new listener is attached on every bind, so it always carries the currently bound
            // position i and code 1.
            checkBox.setOnClickListener(new PositionClickListener(this, i, 1));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params resolve.
        View inflate = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_00d1, view, false);
        ContactCheckBoxHolder holder = new ContactCheckBoxHolder(inflate);
        holder.checkBox = (CheckBox) inflate.findViewById(R.id.id_00d1);
        return holder;
    }
}
