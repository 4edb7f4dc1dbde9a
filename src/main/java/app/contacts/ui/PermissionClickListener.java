package app.contacts.ui;

import android.view.View;

/** The contacts tab's permission row: asks for the permissions it still lacks. */
public final class PermissionClickListener implements View.OnClickListener {
    public final ContactsFragment fragment;
    public final int kind;

    public PermissionClickListener(ContactsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.requestMissingPermissions();
    }
}
