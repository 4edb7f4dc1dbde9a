/*
 * Handles a click on a settings control by starting either a contact import or a contact export
 * through launchers held by the SettingsActivity. Action 0 means import and every other value
 * means export. Both paths first check that READ_CONTACTS and WRITE_CONTACTS are granted. If
 * either is missing, they ask for both through contactPickerLauncher instead of going on.
 */
package app.contact.ui;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import mycontact.phonebook.contact.call.contact.Activity.SettingsActivity;
import androidx.core.content.ContextCompat;

public final class ContactsImportExportListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 imports, and any other value exports.
     */
    public final int action;
    public final SettingsActivity activity;

    public ContactsImportExportListener(SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int which = this.action;
        SettingsActivity settingsActivity = this.activity;
        switch (which) {
            case 0:
                // Import: pick a file once contacts permissions are granted
                if (ContextCompat.checkSelfPermission(settingsActivity, "android.permission.READ_CONTACTS") == 0
                        && ContextCompat.checkSelfPermission(settingsActivity, "android.permission.WRITE_CONTACTS") == 0) {
                    settingsActivity.permissionLauncher.launch("*/*");
                } else {
                    String[] permissions = {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};
                    settingsActivity.contactPickerLauncher.launch(permissions);
                }
                return;
            default:
                // Export: create a timestamped .vcf document
                if (ContextCompat.checkSelfPermission(settingsActivity, "android.permission.READ_CONTACTS") == 0
                        && ContextCompat.checkSelfPermission(settingsActivity, "android.permission.WRITE_CONTACTS") == 0) {
                    // Builds a 14-digit stamp in day, month, year, hour, minute, second order,
                    // with four digits for the year and two for each other part, so exports made
                    // in different seconds get different default names.
                    String timestamp = new SimpleDateFormat("ddMMyyyyHHmmss", Locale.getDefault()).format(new Date());
                    Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                    // OPENABLE limits the create-document picker to locations that can be opened
                    // as a stream; the type and title give the suggested MIME type and file name.
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType("text/vcard");
                    intent.putExtra("android.intent.extra.TITLE", "Contacts_" + timestamp + ".vcf");
                    settingsActivity.documentLauncher.launch(intent);
                } else {
                    String[] permissions = {"android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS"};
                    settingsActivity.contactPickerLauncher.launch(permissions);
                }
                return;
        }
    }
}
