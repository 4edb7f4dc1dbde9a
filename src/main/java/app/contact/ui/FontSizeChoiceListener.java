/*
 * Handles the two buttons of a single-choice settings dialog. Index 0 only closes it. Any other
 * index saves the checked option's text under "font_size", shows that text in the activity's
 * sortOrderText view and then closes.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;

import app.prefs.AppPreferences;

public final class FontSizeChoiceListener implements View.OnClickListener {
    public final int index;
    public final SettingsClickListener settings;
    public final Dialog dialog;

    public FontSizeChoiceListener(SettingsClickListener group, Dialog dialog, int i) {
        this.index = i;
        this.settings = group;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                SettingsClickListener settings = this.settings;
                // getCheckedRadioButtonId gives -1 when nothing is checked and findViewById
                // returns null for that id, so the save is skipped but the dialog still closes.
                RadioButton checked = this.dialog.findViewById(settings.activity.themeRadioGroup.getCheckedRadioButtonId());
                if (checked != null) {
                    // The stored value is the button's visible text, so a button reading "Large"
                    // stores "Large".
                    String str = checked.getText().toString();
                    AppPreferences preferences = settings.activity.preferences;
                    SharedPreferences.Editor editor = preferences.editor;
                    editor.putString("font_size", str);
                    // apply queues the write without blocking the click handler.
                    editor.apply();
                    settings.activity.sortOrderText.setText(str);
                }
                this.dialog.dismiss();
                break;
        }
    }
}
