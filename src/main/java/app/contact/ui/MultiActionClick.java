/*
 * Handles clicks whose kind selects one of three jobs, casting the two stored objects to suit each
 * job. Kind 0 appends a keypad key's label to the number field and refilters the contacts. Kind 1
 * removes a call-log row. Any other kind opens a time picker that writes into a TextView.
 */
package app.contact.ui;

import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

import callbacks.ItemCallback;
import app.calls.CallLogFragment;
import fragments.TimeTextSetter;
import app.calllog.CallViewHolder;
import mycontact.phonebook.contact.call.contact.Activity.KeypadActivity;
import androidx.recyclerview.widget.RecyclerView;
import mycontact.phonebook.contact.call.contact.R;

public final class MultiActionClick implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionClick(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.second;
        Object obj2 = this.first;
        switch (this.kind) {
            case 0:
                KeypadActivity keypadActivity = (KeypadActivity) obj2;
                LinearLayout linearLayout = (LinearLayout) obj;
                ArrayList contactList = KeypadActivity.searchResults;
                keypadActivity.getClass();
                // The key's text comes from the layout's first child. A layout with no children
                // gives null here, and the click then does nothing.
                TextView textView = (TextView) linearLayout.getChildAt(0);
                if (textView != null) {
                    keypadActivity.numberInput.append(textView.getText().toString());
                    // The delete button is only made visible here. No code in this class hides it
                    // again.
                    if (!TextUtils.isEmpty(keypadActivity.numberInput.getText().toString())) {
                        keypadActivity.deleteButton.setVisibility(View.VISIBLE);
                    }
                    // The contact list is refiltered with the field's full text after each
                    // appended key. For example, pressing 5 after 12 filters by 125.
                    keypadActivity.contactsAdapter.filter(keypadActivity.numberInput.getText().toString());
                    return;
                }
                return;
            case 1:
                RecyclerView.ViewHolder rowHolder = (CallViewHolder) obj2;
                ItemCallback itemCallback = (ItemCallback) obj;
                int i = CallViewHolder.TYPE_CALL;
                // A null callback makes the click do nothing.
                if (itemCallback == null) {
                    rowHolder.getClass();
                    return;
                }
                int position = rowHolder.getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, returned while the row is being removed or
                // rebound. The later bounds check also rejects stale positions past the end of the
                // list.
                if (position == -1) {
                    return;
                }
                CallLogFragment callLogFragment = (CallLogFragment) itemCallback.owner;
                int i2 = CallLogFragment.filterMode;
                if (position < 0) {
                    callLogFragment.getClass();
                    return;
                } else if (position >= callLogFragment.items.size()) {
                    return;
                } else {
                    // The item is removed from the backing list before the adapter is notified.
                    // This keeps the adapter's count in step with the single-item removal it is
                    // told about, and refreshView then updates the rest of the fragment.
                    callLogFragment.items.remove(position);
                    callLogFragment.adapter.notifyItemRangeRemoved(position, 1);
                    callLogFragment.refreshView();
                    return;
                }
            default:
                CallLogFragment callLogFragment2 = (CallLogFragment) obj2;
                TextView textView2 = (TextView) obj;
                int i3 = CallLogFragment.filterMode;
                callLogFragment2.getClass();
                Calendar instance = Calendar.getInstance();
                int i4 = instance.get(Calendar.HOUR_OF_DAY);
                int i5 = instance.get(Calendar.MINUTE);
                // The picker starts at the current hour and minute in 12-hour mode. TimeTextSetter
                // is the listener and receives the TextView to write the chosen time into.
                new TimePickerDialog(callLogFragment2.requireContext(), R.style.AppTimePicker, new TimeTextSetter(textView2), i4, i5, false).show();
                return;
        }
    }
}
