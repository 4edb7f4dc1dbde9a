/*
 * Applies the choice made in one of two settings dialogs, then closes that dialog. With action 0
 * the three options are checkboxes for Favorites, History and Contacts, and their checked states
 * are saved as one comma-separated string under checkbox_combination. Any other action treats the
 * options as radio buttons for dark mode on, off and system default. It then saves the chosen mode
 * under dark_mode, switches the app-wide night mode and updates the label that the
 * SettingsActivity shows. The activity and its preferences are reached through the settings
 * listener.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import app.prefs.AppPreferences;
import state.AppState;
import androidx.appcompat.app.AppCompatDelegate;
import mycontact.phonebook.contact.call.contact.Activity.SettingsActivity;
import mycontact.phonebook.contact.call.contact.R;

public final class PreferenceChoiceClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Must be a SettingsClickListener when clicked, since both branches cast it to reach the
     * activity; any other type throws ClassCastException.
     */
    public final View.OnClickListener settingsListener;
    /**
     * For action 0 all three options are cast to CheckBox, and for any other action to
     * RadioButton, so the dialog's widgets must match the action.
     */
    public final CompoundButton firstOption;
    public final CompoundButton secondOption;
    public final CompoundButton thirdOption;
    public final Dialog dialog;

    public PreferenceChoiceClickListener(View.OnClickListener onClickListener, CompoundButton compoundButton, CompoundButton compoundButton2, CompoundButton compoundButton3, Dialog dialog, int action) {
        this.action = action;
        this.settingsListener = onClickListener;
        this.firstOption = compoundButton;
        this.secondOption = compoundButton2;
        this.thirdOption = compoundButton3;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int which = this.action;
        Dialog dialog = this.dialog;
        CompoundButton compoundButton = this.thirdOption;
        CompoundButton compoundButton2 = this.secondOption;
        View.OnClickListener onClickListener = this.settingsListener;
        CompoundButton compoundButton3 = this.firstOption;
        switch (which) {
            case 0: {
                // Set first in this branch, so it is raised even when no box is checked.
                SettingsActivity.shouldRefresh = true;
                boolean favoritesChecked = ((CheckBox) compoundButton3).isChecked();
                boolean historyChecked = ((CheckBox) compoundButton2).isChecked();
                boolean contactsChecked = ((CheckBox) compoundButton).isChecked();
                // Store the selected sections as a comma-separated list
                StringBuilder builder = new StringBuilder();
                if (favoritesChecked) {
                    builder.append("Favorites");
                }
                if (historyChecked) {
                    // A separator is added only when a name comes before it. Favorites and
                    // Contacts checked gives "Favorites, Contacts", one box gives just its name,
                    // and none gives an empty string, which is still saved.
                    if (builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append("History");
                }
                if (contactsChecked) {
                    if (builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append("Contacts");
                }
                AppPreferences preferences = ((SettingsClickListener) onClickListener).activity.preferences;
                String combination = builder.toString();
                SharedPreferences.Editor editor = preferences.editor;
                editor.putString("checkbox_combination", combination);
                // apply updates the in-memory values at once and writes to disk in the background,
                // so the click does not wait on storage.
                editor.apply();
                dialog.dismiss();
                return;
            }
            default: {
                SettingsActivity activity;
                TextView darkModeValue;
                int labelId;
                // Options are tested in the order first, second, third, and only the first checked
                // one is applied; if none is checked, nothing is saved or changed, but the dialog
                // still closes.
                if (((RadioButton) compoundButton3).isChecked()) {
                    SettingsClickListener settingsClickListener = (SettingsClickListener) onClickListener;
                    SettingsActivity settingsActivity = settingsClickListener.activity;
                    AppPreferences preferences = settingsActivity.preferences;
                    String mode = settingsActivity.getString(R.string.dark_mode_on);
                    SharedPreferences.Editor editor = preferences.editor;
                    editor.putString("dark_mode", mode);
                    editor.apply();
                    // 2 is MODE_NIGHT_YES, which forces the dark theme for the whole app.
                    AppCompatDelegate.setDefaultNightMode(2);
                    activity = settingsClickListener.activity;
                    darkModeValue = activity.darkModeText;
                    labelId = R.string.on;
                    darkModeValue.setText(activity.getString(labelId));
                    // Cleared in every radio branch after the new night mode is set.
                    AppState.instance.themeApplied = false;
                } else if (((RadioButton) compoundButton2).isChecked()) {
                    SettingsClickListener settingsClickListener = (SettingsClickListener) onClickListener;
                    SettingsActivity settingsActivity = settingsClickListener.activity;
                    AppPreferences preferences = settingsActivity.preferences;
                    String mode = settingsActivity.getString(R.string.dark_mode_off);
                    SharedPreferences.Editor editor = preferences.editor;
                    editor.putString("dark_mode", mode);
                    editor.apply();
                    // 1 is MODE_NIGHT_NO, which forces the light theme.
                    AppCompatDelegate.setDefaultNightMode(1);
                    activity = settingsClickListener.activity;
                    darkModeValue = activity.darkModeText;
                    labelId = R.string.off;
                    darkModeValue.setText(activity.getString(labelId));
                    AppState.instance.themeApplied = false;
                } else if (((RadioButton) compoundButton).isChecked()) {
                    SettingsClickListener settingsClickListener = (SettingsClickListener) onClickListener;
                    SettingsActivity settingsActivity = settingsClickListener.activity;
                    AppPreferences preferences = settingsActivity.preferences;
                    String mode = settingsActivity.getString(R.string.dark_mode_system_default);
                    SharedPreferences.Editor editor = preferences.editor;
                    editor.putString("dark_mode", mode);
                    editor.apply();
                    // -1 is MODE_NIGHT_FOLLOW_SYSTEM, which lets the device setting decide.
                    AppCompatDelegate.setDefaultNightMode(-1);
                    activity = settingsClickListener.activity;
                    darkModeValue = activity.darkModeText;
                    labelId = R.string.system_default;
                    darkModeValue.setText(activity.getString(labelId));
                    AppState.instance.themeApplied = false;
                }
                dialog.dismiss();
                return;
            }
        }
    }
}
