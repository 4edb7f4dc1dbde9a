/*
 * Saves each settings switch change as a boolean preference on the SettingsActivity passed in as
 * target, then logs the new state at error level. Case 5 also posts a value to the activity's view
 * model state after saving. Indexes outside 0 to 8 fall through the switch without saving, logging
 * or casting.
 */
package app.contact.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.CompoundButton;


import mycontact.phonebook.contact.call.contact.Activity.SettingsActivity;

/**
 * For indexes 0 to 8, the switch state is saved under one boolean key each.
 */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Not final, so the key a listener writes can change after construction.
     */
    public int index;
    /**
     * Declared as KeyEvent.Callback but cast to SettingsActivity in every case, so any other
     * object here throws ClassCastException on the first toggle for indexes 0 to 8.
     */
    public final KeyEvent.Callback target;

    public SettingToggleListener(KeyEvent.Callback target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.index) {
            case 0:
                SettingsActivity activity = (SettingsActivity) this.target;
                activity.preferences.putBoolean("contacts_color", isChecked);
                Log.e("contacts_color", isChecked ? "contacts_color Enabled" : "contacts_color Disabled");
                break;
            case 1:
                SettingsActivity activity2 = (SettingsActivity) this.target;
                activity2.preferences.putBoolean("showcallerid", isChecked);
                Log.e("showcallerid", isChecked ? "showcallerid Enabled" : "showcallerid Disabled");
                break;
            case 2:
                SettingsActivity activity3 = (SettingsActivity) this.target;
                activity3.preferences.putBoolean("show_tabicons", isChecked);
                Log.e("show_tabicons", isChecked ? "show_tabicons Enabled" : "show_tabicons Disabled");
                break;
            case 3:
                SettingsActivity activity4 = (SettingsActivity) this.target;
                activity4.preferences.putBoolean("startwithsurname", isChecked);
                // The log tag differs from the stored key here, as in cases 4 and 6, so search
                // logs by tag rather than by key.
                Log.e("show_surname", isChecked ? "startwithsurname Enabled" : "startwithsurname Disabled");
                break;
            case 4:
                SettingsActivity activity5 = (SettingsActivity) this.target;
                activity5.preferences.putBoolean("swipe_action", isChecked);
                Log.e("show_swipe_action", isChecked ? "swipe_action Enabled" : "swipe_action Disabled");
                break;
            case 5:
                SettingsActivity activity6 = (SettingsActivity) this.target;
                activity6.preferences.putBoolean("merge_CheckBox", isChecked);
                Log.e("merge_CheckBox", isChecked ? "merge_CheckBox Enabled" : "merge_CheckBox Disabled");
                // TRUE is posted whether the box was checked or unchecked; the new state exists
                // only in the preference, which is written first.
                activity6.viewModel.state.setValue(Boolean.TRUE);
                break;
            case 6:
                SettingsActivity activity7 = (SettingsActivity) this.target;
                activity7.preferences.putBoolean("show_dialpad", isChecked);
                Log.e("dialpad", isChecked ? "dialpad Enabled" : "dialpad Disabled");
                break;
            case 7:
                SettingsActivity activity8 = (SettingsActivity) this.target;
                activity8.preferences.putBoolean("show_phonenumbers", isChecked);
                Log.e("show_phonenumbers", isChecked ? "show_phonenumbers Enabled" : "show_phonenumbers Disabled");
                break;
            case 8:
                SettingsActivity activity9 = (SettingsActivity) this.target;
                activity9.preferences.putBoolean("show_contactthumbnails", isChecked);
                Log.e("show_contactthumbnails", isChecked ? "show_contactthumbnails Enabled" : "show_contactthumbnails Disabled");
                break;
        }
    }
}
