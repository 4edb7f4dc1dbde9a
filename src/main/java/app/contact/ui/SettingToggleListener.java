package app.contact.ui;

import android.util.Log;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.ChipGroup;

import mycontact.phonebook.contact.call.contact.Activity.SettingsActivity;

/**
 * For indexes 0 to 8, the switch state is saved under one boolean key each. Any other index treats
 * the target as a ChipGroup and keeps its selection in step.
 */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public int index;
    public final KeyEvent.Callback target;

    public SettingToggleListener(KeyEvent.Callback target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.index) {
            case 0:
                // Indexes 0 to 8 require the target to be a SettingsActivity, otherwise the cast
                // throws ClassCastException.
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
                // The log tag differs from the stored key here and in cases 4 and 6. Search by
                // key, not by tag.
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
                // The merge flag is published as TRUE on every change, whether the box was checked
                // or unchecked.
                activity6.viewModel.mergeChanged.i(Boolean.TRUE);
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
            default:
                // Keeps the chip group's checked chip in sync with the toggled chip
                ChipGroup group = (ChipGroup) this.target;
                // When D is set, toggles are ignored entirely.
                if (!group.D) {
                    if (!group.getCheckedChipIds().isEmpty() || !group.z) {
                        int id = buttonView.getId();
                        if (isChecked) {
                            int i2 = group.C;
                            // -1 in C means no chip is recorded. The recorded chip is unchecked
                            // only when y is set and a different chip was checked.
                            if (i2 != -1 && i2 != id && group.y) {
                                group.c(i2, false);
                            }
                            ChipGroup.a(group, id);
                        } else {
                            // Unchecking any chip other than the recorded one leaves C unchanged.
                            if (group.C == id) {
                                ChipGroup.a(group, -1);
                            }
                        }
                    } else {
                        // When no chip is checked and z is set, the chip just unchecked is checked
                        // again and recorded in C, so the group never ends up empty.
                        group.c(buttonView.getId(), true);
                        group.C = buttonView.getId();
                    }
                }
                break;
        }
    }

    /**
     * Index 9 is above every explicit case, so it always reaches the ChipGroup branch.
     */
    public SettingToggleListener(ChipGroup group) {
        this(group, 9);
    }
}
