/*
 * Long-pressing clears the keypad's typed number in one step and sets the delete button's tint
 * back to the plain icon colour, which is the same state the single-character delete reaches on
 * empty input.
 */
package app.contact.ui;

import android.content.res.ColorStateList;
import android.view.View;

import mycontact.phonebook.contact.call.contact.Activity.KeypadActivity;
import mycontact.phonebook.contact.call.contact.R;

public final class ClearNumberLongClickListener implements View.OnLongClickListener {

    public final KeypadActivity activity;

    public ClearNumberLongClickListener(KeypadActivity keypadActivity) {
        this.activity = keypadActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        KeypadActivity keypadActivity = this.activity;
        keypadActivity.numberInput.setText("");
        keypadActivity.deleteButton.setImageTintList(ColorStateList.valueOf(keypadActivity.getResources().getColor(R.color.icon_plain)));
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // normal click to the same view.
        return true;
    }
}
