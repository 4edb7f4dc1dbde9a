package app.contact.ui;

import android.content.SharedPreferences;

import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

public final class RatingSubmitListener implements a3.e_2 {

    public final MainActivity activity;

    public RatingSubmitListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onComplete(a3.j_2 completedTask) {

        MainActivity mainActivity = this.activity;
        // rateExit is set whatever the outcome. "rate_submit" is stored only when the flow task
        // succeeded.
        mainActivity.rateExit = true;
        if (completedTask.g()) {
            SharedPreferences.Editor editorEdit = mainActivity.preferences.sharedPreferences.edit();
            editorEdit.putBoolean("rate_submit", true);
            editorEdit.apply();
        }
    }
}
