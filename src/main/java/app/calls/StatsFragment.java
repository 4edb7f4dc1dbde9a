package app.calls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import i0.s_2;
import mycontact.phonebook.contact.call.contact.R;

/** The after-call calls page. */
public final class StatsFragment extends s_2 {

    @Override
    public View C(LayoutInflater inflater, ViewGroup container) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_call_page, container, false);
        view.setText(R.string.history);
        return view;
    }
}
