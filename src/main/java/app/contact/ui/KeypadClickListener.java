/*
 * Routes keypad button clicks to one of four behaviours chosen by the numeric id given at
 * construction: going back, showing the clear button while hiding the results list, deleting the
 * last typed digit, or dialling. All of them read and write the activity's public views directly,
 * so the activity must have created numberInput, deleteButton, clearButton and resultsLayout
 * before a click arrives. The delete path keeps the delete button tint in step with whether any
 * text remains.
 */
package app.contact.ui;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import mycontact.phonebook.contact.call.contact.Activity.KeypadActivity;
import mycontact.phonebook.contact.call.contact.R;

public final class KeypadClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; 0 to 2 have their own cases, and every other value dials.
     */
    public final int actionId;
    public final KeypadActivity activity;

    public KeypadClickListener(KeypadActivity keypadActivity, int actionId) {
        this.actionId = actionId;
        this.activity = keypadActivity;
    }

    @Override
    public final void onClick(View view) {
        KeypadActivity keypadActivity;
        switch (this.actionId) {
            case 0:
                keypadActivity = this.activity;
                keypadActivity.onBackPressed();
                return;
            case 1:
                keypadActivity = this.activity;
                keypadActivity.clearButton.setVisibility(View.VISIBLE);
                keypadActivity.resultsLayout.setVisibility(View.GONE);
                return;
            case 2:
                keypadActivity = this.activity;
                String number = keypadActivity.numberInput.getText().toString();
                if (!TextUtils.isEmpty(number)) {
                    // Removes only the final character, e.g. "5551" becomes "555"; an empty field
                    // skips this and stays empty.
                    StringBuilder sb = new StringBuilder(number);
                    sb.deleteCharAt(number.length() - 1);
                    keypadActivity.numberInput.setText(sb.toString());
                }
                // Checks the field again after deleting, so removing the last digit of "7"
                // switches the tint to plain while "78" to "7" keeps the active colour.
                if (TextUtils.isEmpty(keypadActivity.numberInput.getText().toString())) {
                    keypadActivity.deleteButton.setImageTintList(ColorStateList.valueOf(keypadActivity.getResources().getColor(R.color.icon_plain)));
                } else {
                    keypadActivity.deleteButton.setImageTintList(ColorStateList.valueOf(keypadActivity.getResources().getColor(R.color.call_button_active)));
                }
                EditText editText = keypadActivity.numberInput;
                // Puts the cursor back at the end after the text is replaced, so the next digit is
                // appended after the existing ones.
                editText.setSelection(editText.getText().length());
                return;
            default:
                keypadActivity = this.activity;
                String typedNumber = keypadActivity.numberInput.getText().toString();
                // Dials only non-empty input; an empty field shows a short toast and places no
                // call.
                if (!TextUtils.isEmpty(typedNumber)) {
                    keypadActivity.dialNumber(typedNumber);
                    return;
                } else {
                    Toast.makeText(keypadActivity, "Please enter a number", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
