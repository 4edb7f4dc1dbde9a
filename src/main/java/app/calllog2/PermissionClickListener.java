package app.calllog2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Handles clicks on the permission prompt. Both switch branches call requestMissingPermissions;
 * CallLogFragment creates mode 0 in onCreateView and mode 1 in onResume.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final int mode;
    public final CallLogFragment fragment;

    public PermissionClickListener(CallLogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        CallLogFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                RecyclerView recyclerView = CallLogFragment.contactsList;
                fragment.requestMissingPermissions();
                break;
            default:
                RecyclerView recyclerView2 = CallLogFragment.contactsList;
                fragment.requestMissingPermissions();
                break;
        }
    }
}
