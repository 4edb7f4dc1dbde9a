package app.contact.ui;

import android.content.IntentSender;
import android.view.MenuItem;

import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

public final class MainMenuListener implements a3.g_2, h3.d_2 {

    public final int mode;
    public final MainActivity activity;

    public MainMenuListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }


    /**
     * The menu item id is used directly as the pager page index, so item ids must equal page
     * positions.
     */
    @Override
    public final boolean a(MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        mainActivity.viewPager.setCurrentItem(menuItem.getItemId());
        return true;
    }

    @Override
    public final void c(Object obj) {

        int mode = this.mode;
        MainActivity mainActivity = this.activity;
        B3.a_2 updateInfo = (B3.a_2) obj;
        // Mode 1 acts only when the status is 3 and turns a failed intent send into a
        // RuntimeException. Other modes need status 2 plus a non-null check result, and they only
        // print a failure.
        switch (mode) {
            case 1: {
                if (updateInfo.a != 3) {
                    return;
                }
                try {
                    B3.e_2.b(updateInfo, mainActivity);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    throw new RuntimeException(e);
                }
            }
            default: {
                if (updateInfo.a != 2 || updateInfo.a(B3.k_2.a()) == null) {
                    return;
                }
                try {
                    B3.e_2.b(updateInfo, mainActivity);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
