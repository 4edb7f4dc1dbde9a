/*
 * Shows who called, taken from the phoneNumber and phoneName arguments, and wires the message
 * button to an SMS compose intent for that number.
 */
package app.calls;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import mycontact.phonebook.contact.call.contact.R;

/** The after-call message page: who called, and a button that writes them a message. */
public final class CallDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call_detail, container, false);
        String number = getArguments() == null ? null : getArguments().getString("phoneNumber");
        // With no arguments both values are null. An empty or null name makes the title show the
        // number instead, so name "" and number "123" show "123" in both views.
        String name = getArguments() == null ? null : getArguments().getString("phoneName");
        ((TextView) view.findViewById(R.id.callDetailName)).setText(name == null || name.isEmpty() ? number : name);
        ((TextView) view.findViewById(R.id.callDetailNumber)).setText(number);
        // A null number yields the URI smsto: with no recipient.
        view.findViewById(R.id.callDetailMessage).setOnClickListener(
                v -> startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (number == null ? "" : number)))));
        return view;
    }
}
