package app.contacts.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import i0.s_2;

import mycontact.phonebook.contact.call.contact.R;

/**
 * Shows the static permission layout; it holds no state or logic.
 */
public class PermissionPromptFragment extends s_2 {


    @Override
    public View C(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_permission, container, false);
    }
}
