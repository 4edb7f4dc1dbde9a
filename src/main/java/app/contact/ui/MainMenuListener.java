/*
 * Serves MainActivity both as a bottom-navigation listener and as the success callback of an
 * app-update check. Navigation moves the activity's viewPager to the page given by the tapped
 * item's id. A successful check starts an immediate update flow through mainActivity.reviewManager
 * when the reported availability meets the branch's condition. The mode decides that condition and
 * how a failure to start the flow is handled.
 */
package app.contact.ui;

import android.content.IntentSender;
import android.view.MenuItem;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;

import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

public final class MainMenuListener implements OnSuccessListener<Object>, BottomNavigationView.OnNavigationItemSelectedListener {

    /** The request code of the update flow; nothing reads its result. */
    public static final int UPDATE_REQUEST_CODE = 500;

    /**
     * Used only by onSuccess. A value of 1 selects the first branch, and every other value selects
     * the default branch.
     */
    public final int mode;
    public final MainActivity activity;

    public MainMenuListener(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }


    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = this.activity;
        // The item id is used directly as the page index, so menu item ids must equal pager
        // positions.
        mainActivity.viewPager.setCurrentItem(menuItem.getItemId());
        // Returning true marks the tapped item as selected.
        return true;
    }

    @Override
    public final void onSuccess(Object obj) {

        int mode = this.mode;
        MainActivity mainActivity = this.activity;
        // The result is cast to AppUpdateInfo, so this listener must only be attached to a task
        // that yields one.
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        switch (mode) {
            case 1: {
                // Mode 1 proceeds only when availability equals 3, and it does not ask whether an
                // immediate update is allowed.
                if (updateInfo.updateAvailability() != 3) {
                    return;
                }
                try {
                    mainActivity.reviewManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, mainActivity, UPDATE_REQUEST_CODE);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    // A failure to start the flow is rethrown unchecked, which stops the app
                    // unless something catches it.
                    throw new RuntimeException(e);
                }
            }
            default: {
                if (updateInfo.updateAvailability() != 2 || !updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                    return;
                }
                try {
                    mainActivity.reviewManager.startUpdateFlowForResult(updateInfo, AppUpdateType.IMMEDIATE, mainActivity, UPDATE_REQUEST_CODE);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    // In the default mode a failure is only printed, and the activity carries on.
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
