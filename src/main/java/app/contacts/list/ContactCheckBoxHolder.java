package app.contacts.list;

import android.view.View;
import android.widget.CheckBox;

import y0.t0_2;

public final class ContactCheckBoxHolder extends t0_2 {
    /**
     * Null until ContactSelectionAdapter assigns it right after construction.
     */
    public CheckBox checkBox;

    public ContactCheckBoxHolder(View view) {
        super(view);
    }
}
