/*
 * Records, in MainActivity state and in preferences, that the in-app review flow has finished.
 */
package app.contact.ui;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

public final class RatingSubmitListener implements OnCompleteListener {

    public final MainActivity activity;

    public RatingSubmitListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onComplete(Task completedTask) {

        MainActivity mainActivity = this.activity;
        // rateDialogShown is set whatever the outcome. "rate_submit" is stored only when the flow task
        // succeeded.
        mainActivity.rateDialogShown = true;
        if (completedTask.isSuccessful()) {
            // A fresh editor is taken from sharedPreferences here, and apply() saves the flag
            // asynchronously.
            SharedPreferences.Editor editorEdit = mainActivity.preferences.sharedPreferences.edit();
            editorEdit.putBoolean("rate_submit", true);
            editorEdit.apply();
        }
    }
}
