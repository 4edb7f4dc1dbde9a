/*
 * Saves the on/off state of twelve check boxes when its view is clicked, then closes the dialog
 * that holds them. The boxes and the dialog are captured at construction. On click, each box is
 * read in order and written to the host activity's shared preferences under a numbered key, and
 * the dialog is dismissed only after the edits are handed off.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxSaveListener implements View.OnClickListener {
    public final SettingsClickListener host;
    /**
     * Box fields are numbered in the same order as the preference keys they feed, from checkBox1
     * to checkboxState1 through checkBox12 to checkboxState12.
     */
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;
    public final CheckBox checkBox5;
    public final CheckBox checkBox6;
    public final CheckBox checkBox7;
    public final CheckBox checkBox8;
    public final CheckBox checkBox9;
    public final CheckBox checkBox10;
    public final CheckBox checkBox11;
    public final CheckBox checkBox12;
    public final Dialog dialog;

    public CheckBoxSaveListener(SettingsClickListener settingsClickListener, CheckBox checkBox, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox5, CheckBox checkBox6, CheckBox checkBox7, CheckBox checkBox8, CheckBox checkBox9, CheckBox checkBox10, CheckBox checkBox11, CheckBox checkBox12, Dialog dialog) {
        this.host = settingsClickListener;
        this.checkBox1 = checkBox;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.checkBox7 = checkBox7;
        this.checkBox8 = checkBox8;
        this.checkBox9 = checkBox9;
        this.checkBox10 = checkBox10;
        this.checkBox11 = checkBox11;
        this.checkBox12 = checkBox12;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean isChecked = this.checkBox1.isChecked();
        boolean isChecked2 = this.checkBox2.isChecked();
        boolean isChecked3 = this.checkBox3.isChecked();
        boolean isChecked4 = this.checkBox4.isChecked();
        boolean isChecked5 = this.checkBox5.isChecked();
        boolean isChecked6 = this.checkBox6.isChecked();
        boolean isChecked7 = this.checkBox7.isChecked();
        boolean isChecked8 = this.checkBox8.isChecked();
        boolean isChecked9 = this.checkBox9.isChecked();
        boolean isChecked10 = this.checkBox10.isChecked();
        boolean isChecked11 = this.checkBox11.isChecked();
        boolean isChecked12 = this.checkBox12.isChecked();
        // Array position i holds box i+1, so the loop below can build keys by index; reordering
        // this list would swap saved states between keys.
        boolean[] states = {isChecked, isChecked2, isChecked3, isChecked4, isChecked5, isChecked6, isChecked7, isChecked8, isChecked9, isChecked10, isChecked11, isChecked12};
        SharedPreferences.Editor edit = this.host.activity.preferences.sharedPreferences.edit();
        for (int i = 0; i < 12; i++) {
            // Keys are 1-based: at i = 4 the state of checkBox5 is stored as checkboxState5.
            edit.putBoolean("checkboxState" + (i + 1), states[i]);
        }
        // apply() commits the batch to memory at once and writes it to disk in the background, so
        // the dialog can close without waiting.
        edit.apply();
        this.dialog.dismiss();
    }
}
