/*
 * Handles the buttons of a settings choice dialog. Index 0 reads the checked option, stores its
 * resource key under "ContactClick", shows the matching display text in contactClickText and
 * closes the dialog. Any other index only closes it.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

import app.prefs.AppPreferences;
import mycontact.phonebook.contact.call.contact.R;

public final class SettingsChoiceClickListener implements View.OnClickListener {
    public final int index;
    public final SettingsClickListener settings;
    public final Dialog dialog;

    public SettingsChoiceClickListener(SettingsClickListener group, Dialog dialog, int i) {
        this.index = i;
        this.settings = group;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                SettingsClickListener settings = this.settings;
                // With no option checked the id is -1 and findViewById returns null for it, so
                // nothing is saved and the dialog still closes below.
                RadioButton checked = this.dialog.findViewById(settings.activity.sortRadioGroup.getCheckedRadioButtonId());
                if (checked != null) {
                    int id = checked.getId();
                    // Each of the three option ids maps to two strings: a key string that is
                    // stored and a display string that is shown, so the saved value does not
                    // depend on the label text. An id outside these three saves nothing.
                    if (id == R.id.id_02fa) {
                        AppPreferences preferences = settings.activity.preferences;
                        String str = settings.activity.getString(R.string.view_contact_details_key);
                        SharedPreferences.Editor editor = preferences.editor;
                        editor.putString("ContactClick", str);
                        // apply writes in the background, so the text view update below does not
                        // wait for storage.
                        editor.apply();
                        settings.activity.contactClickText.setText(settings.activity.getString(R.string.view_contact_details));
                    } else if (id == R.id.id_02fb) {
                        AppPreferences preferences2 = settings.activity.preferences;
                        String str2 = settings.activity.getString(R.string.call_contact_key);
                        SharedPreferences.Editor editor2 = preferences2.editor;
                        editor2.putString("ContactClick", str2);
                        editor2.apply();
                        settings.activity.contactClickText.setText(settings.activity.getString(R.string.call_contact));
                    } else if (id == R.id.id_02fc) {
                        AppPreferences preferences3 = settings.activity.preferences;
                        String str3 = settings.activity.getString(R.string.view_call_history_key);
                        SharedPreferences.Editor editor3 = preferences3.editor;
                        editor3.putString("ContactClick", str3);
                        editor3.apply();
                        settings.activity.contactClickText.setText(settings.activity.getString(R.string.view_call_history));
                    }
                }
                // Runs after any save, and also when nothing was checked or the id was not
                // recognised.
                this.dialog.dismiss();
                break;
            default:
                this.dialog.dismiss();
                break;
        }
    }
}
