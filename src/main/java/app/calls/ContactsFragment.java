/*
 * Shows a placeholder page. fragment_call_page is inflated without attaching, and its root gets
 * the Contacts string; the root must be a TextView or the cast throws.
 */
package app.calls;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import mycontact.phonebook.contact.call.contact.R;

/** The after-call contacts page. */
public final class ContactsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_call_page, container, false);
        view.setText(R.string.Contacts);
        return view;
    }
}
