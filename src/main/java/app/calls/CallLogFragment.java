package app.calls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.calllog.CallLogAdapter;
import app.contact.ui.SearchAndDatePickerListener;
import callbacks.ItemCallback;
import androidx.fragment.app.Fragment;
import mycontact.phonebook.contact.call.contact.R;

/** The after-call reminders page: the reminders added, a button that adds one, and a note when there are none. */
public final class CallLogFragment extends Fragment {
    public static int mode;
    public static int filterMode;
    /** The date the reminder dialog's calendar is on, as yyyy-MM-dd. */
    public String selectedDate;
    public final List items = new ArrayList();
    public CallLogAdapter adapter;
    private RecyclerView list;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminders, container, false);
        list = view.findViewById(R.id.reminderList);
        emptyText = view.findViewById(R.id.reminderEmpty);
        adapter = new CallLogAdapter(items);
        adapter.context = new ItemCallback(this);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        view.findViewById(R.id.addReminder).setOnClickListener(new SearchAndDatePickerListener(this, 2));
        refreshView();
        return view;
    }

    /** Shows the list, or the note that there are no reminders. */
    public void refreshView() {
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        list.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
