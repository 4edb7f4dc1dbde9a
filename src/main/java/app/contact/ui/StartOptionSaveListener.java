/*
 * Handles clicks on the app-start option dialog. Action 0 stores the selected radio button's label
 * and shows it on the settings page, while any other action only dismisses the dialog.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import mycontact.phonebook.contact.call.contact.Activity.SettingsActivity;

public final class StartOptionSaveListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;
    public final SettingsClickListener host;

    public StartOptionSaveListener(SettingsClickListener settingsClickListener, Dialog dialog, int i) {
        this.action = i;
        this.host = settingsClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SettingsClickListener settingsClickListener = this.host;
                // With no button checked, the group returns -1 (View.NO_ID), findViewById gives
                // null, and nothing is saved.
                TextView selected = (RadioButton) this.dialog.findViewById(settingsClickListener.activity.startRadioGroup.getCheckedRadioButtonId());
                if (selected != null) {
                    String option = selected.getText().toString();
                    SettingsActivity activity = settingsClickListener.activity;
                    SharedPreferences.Editor editor = activity.preferences.editor;
                    // The stored value is the button's visible text, so renaming a label changes
                    // what is saved under app_start_option.
                    editor.putString("app_start_option", option);
                    editor.apply();
                    activity.startOptionText.setText(option);
                }
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
