/*
 * Connects the settings activity's contact permission request, its vCard import and export
 * pickers, and the view model's LiveData to the UI. Starting an import or export posts an enabled
 * 0% LabelledOption to progressNotifier before the ContactTransferRunnable is handed to the view
 * model's executor, so the progress dialog is requested before any transfer work starts. The mode
 * 3 observer turns each progress value into dialog updates, using the activity's loadingHelper,
 * headerLabel and progressBar fields as the state shared between calls. It dismisses the dialog
 * when a value arrives with enabled false.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Map;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import mycontact.phonebook.contact.call.contact.Activity.SettingsActivity;
import mycontact.phonebook.contact.call.contact.MyApplication;
import mycontact.phonebook.contact.call.contact.R;
import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatDialog;

/**
 * One class serves several callbacks, chosen by mode. onActivityResult handles 0 (permission map) and 1 (picked
 * import URI), and treats every other mode as export. onChanged handles 3 (progress) and treats every
 * other mode as a toast message.
 */
public final class SettingsResultHandler implements ActivityResultCallback, Observer {
    public final int mode;
    public final SettingsActivity activity;

    public SettingsResultHandler(SettingsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int mode = this.mode;
        SettingsActivity activity = this.activity;
        switch (mode) {
            case 0: {
                Map grants = (Map)result;
                boolean refresh = SettingsActivity.shouldRefresh;
                activity.getClass();
                Boolean granted = Boolean.TRUE;
                // Boolean.TRUE.equals is false for a missing key or a null value as well as for
                // FALSE, so a denied or absent result for either contacts permission shows the
                // toast; 0 is Toast.LENGTH_SHORT.
                if (!granted.equals(grants.get("android.permission.READ_CONTACTS"))
                        || !granted.equals(grants.get("android.permission.WRITE_CONTACTS"))) {
                    Toast.makeText(activity, "Contact permissions are required", 0).show();
                }

                return;
            }
            case 1: {
                Uri uri = (Uri)result;
                boolean refresh = SettingsActivity.shouldRefresh;
                activity.getClass();
                if (uri != null) {
                    // The application-wide ad flag is switched off before the import starts, and
                    // nothing in this class sets it back.
                    MyApplication.showAds = false;
                    VCardTransfer vCardTransfer = activity.settingsViewModel;
                    // The label starts with "Importing", the prefix onChanged checks in mode 3 to choose
                    // the import layout.
                    vCardTransfer.progressNotifier.postValue(new LabelledOption(0, "Importing Contacts: 0%", true));
                    // The third argument is 1 here and 0 on the export path below.
                    ContactTransferRunnable importTask = new ContactTransferRunnable(vCardTransfer, uri, 1);
                    vCardTransfer.executor.execute(importTask);
                } else {
                    Toast.makeText(activity, "No file selected", 0).show();
                }

                return;
            }
            default: {
                ActivityResult activityResult = (ActivityResult)result;
                boolean refresh = SettingsActivity.shouldRefresh;
                activity.getClass();
                // -1 is Activity.RESULT_OK; a result without data or without a URI is dropped with
                // no message, unlike the import path, which shows a toast.
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            VCardTransfer vCardTransfer = activity.settingsViewModel;
                            // "Exporting" does not start with "Importing", so onChanged picks the other
                            // layout for it.
                            vCardTransfer.progressNotifier.postValue(new LabelledOption(0, "Exporting Contacts: 0%", true));
                            ContactTransferRunnable exportTask = new ContactTransferRunnable(vCardTransfer, uri, 0);
                            vCardTransfer.executor.execute(exportTask);
                        }
                    }
                }

                return;
            }
        }

    }

    @Override
    public final void onChanged(Object value) {
        int mode = this.mode;
        SettingsActivity activity = this.activity;
        switch (mode) {
            case 3: {
                LabelledOption progress = (LabelledOption)value;
                boolean refresh = SettingsActivity.shouldRefresh;
                activity.getClass();
                if (progress.enabled) {
                    Dialog current = activity.loadingHelper;
                    String label = progress.label;
                    // Creates the import or export progress dialog when none is showing
                    if (current == null || !current.isShowing()) {
                        if (label.startsWith("Importing")) {
                            View view = activity.getLayoutInflater().inflate(R.layout.layout_0043, null);
                            activity.headerLabel = (TextView)view.findViewById(R.id.id_03f8);
                            activity.progressBar = (ProgressBar)view.findViewById(R.id.id_02f5);
                            // The dialog is not cancelable, so within this class it leaves the
                            // screen only when a progress value arrives with enabled false.
                            activity.loadingHelper = new AppCompatDialog(activity);
                            activity.loadingHelper.setContentView(view);
                            activity.loadingHelper.setCancelable(false);
                            activity.loadingHelper.show();
                        } else {
                            View view = activity.getLayoutInflater().inflate(R.layout.layout_0042, null);
                            activity.headerLabel = (TextView)view.findViewById(R.id.id_03f8);
                            activity.progressBar = (ProgressBar)view.findViewById(R.id.id_02f5);
                            activity.loadingHelper = new AppCompatDialog(activity);
                            activity.loadingHelper.setContentView(view);
                            activity.loadingHelper.setCancelable(false);
                            activity.loadingHelper.show();
                        }
                    }

                    // The numeric field type is used as the progress amount; for the initial
                    // LabelledOption(0, "Importing Contacts: 0%", true), the bar is set to 0 and
                    // the label text is shown as is.
                    activity.progressBar.setProgress(progress.type);
                    activity.headerLabel.setText(label);
                } else {
                    Dialog current = activity.loadingHelper;
                    // A disabled value does nothing when no dialog exists or when it is already
                    // hidden.
                    if (current != null && current.isShowing()) {
                        activity.loadingHelper.dismiss();
                    }
                }

                return;
            }
            default: {
                // Any mode other than 3 expects a String and shows it as a short toast.
                String message = (String)value;
                boolean refresh = SettingsActivity.shouldRefresh;
                activity.getClass();
                Toast.makeText(activity, message, 0).show();
                return;
            }
        }

    }
}
