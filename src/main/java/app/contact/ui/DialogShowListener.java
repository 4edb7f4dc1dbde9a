/*
 * Each time the dialog it is registered on appears, it applies the system UI visibility value 4098
 * to the decor view of MainActivity's exitDialog, which is the activity field and not the
 * dialogInterface argument.
 */
package app.contact.ui;

import android.content.DialogInterface;

import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final MainActivity activity;

    public DialogShowListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.activity.exitDialog.getWindow().getDecorView().setSystemUiVisibility(4098);
    }
}
