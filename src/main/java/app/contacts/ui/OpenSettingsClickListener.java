/*
 * Dialog button handler that opens the system app-details screen for this app's own package,
 * started from the fragment.
 */
package app.contacts.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/** Opens this app's page in the system settings, where denied permissions can be granted. */
public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final ContactsFragment fragment;
    public final int kind;

    public OpenSettingsClickListener(ContactsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_APPLICATION_DETAILS_SETTINGS needs a package URI naming the app. The name comes
        // from requireContext, which throws if the fragment is not attached.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
