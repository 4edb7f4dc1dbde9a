/*
 * Shows a loading screen. The fragment inflates fragment_loading into its container without
 * attaching it, and keeps no state and no logic of its own.
 */
package app.contacts.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import mycontact.phonebook.contact.call.contact.R;

public class ContactsLoadingFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loading, container, false);
    }

}
