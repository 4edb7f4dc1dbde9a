/*
 * Handles clicks on ShowHistoryActivity, where the action code given at construction picks the
 * behaviour. Code 0 goes back, 1 opens CreateNewContactActivity with the number, 2 starts a video
 * call, 3 opens an SMS composer, and any other code places a phone call. Each path reads
 * activity.phoneNumber at click time, so it uses whatever number the activity holds then.
 */
package app.calllog2;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.contact.ui.AppSettingsListener;

import mycontact.phonebook.contact.call.contact.Activity.CreateNewContactActivity;
import mycontact.phonebook.contact.call.contact.History.ShowHistoryActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import permissions.PermissionRequester;

public final class HistoryActionListener
    implements View.OnClickListener
{

    public final int action;
    public final ShowHistoryActivity activity;

    public HistoryActionListener(ShowHistoryActivity activity, int action)
    {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        ShowHistoryActivity activity = this.activity;
        switch (action)
        {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
            {
                Intent intent = new Intent(activity, CreateNewContactActivity.class);
                intent.putExtra("phoneNumber", activity.phoneNumber);
                activity.startActivity(intent);
                // finish closes the history screen after the contact form starts, so back does not
                // return to it.
                activity.finish();
                return;
            }
            case 2:
                try
                {
                    // The video-call intent is tried first. When resolveActivity finds no handler
                    // for it, a second intent aimed at one fixed app package takes its place. If
                    // starting fails, the exception is caught and a short toast (duration 0) says
                    // video calls are unsupported.
                    Intent intent = new Intent("com.android.phone.videocall");
                    intent.putExtra("videocall", true);
                    intent.setData(Uri.parse("tel:" + activity.phoneNumber));
                    if (intent.resolveActivity(activity.getPackageManager()) == null)
                    {
                        intent = new Intent();
                        intent.setPackage("com.google.android.apps.tachyon");
                        intent.setAction("com.google.android.apps.tachyon.action.CALL");
                        intent.setData(Uri.parse("tel:" + activity.phoneNumber));
                    }
                    activity.startActivity(intent);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                    Toast.makeText(activity, "Video Call is not Supported", 0).show();
                }
                return;
            case 3:
                try
                {
                    // SENDTO with an smsto URI opens a messaging app addressed to the number. A
                    // failure is caught and nothing is shown.
                    Uri uri = Uri.parse("smsto:" + activity.phoneNumber);
                    activity.startActivity(new Intent("android.intent.action.SENDTO", uri));
                }
                catch (Exception exception)
                {
                    exception.getMessage();
                }
                return;
            default:
                // A result of 0 starts the call at once. Otherwise shouldShowRequestPermissionRationale decides between a
                // dialog leading to Settings and a permission request with request code 101.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.CALL_PHONE") == 0)
                {
                    Intent intent = new Intent("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + activity.phoneNumber));
                    activity.startActivity(intent);
                } else
                if (PermissionRequester.wasRequested(activity, "android.permission.CALL_PHONE") && !ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CALL_PHONE"))
                {
                    (new AlertDialog.Builder(activity)).setTitle("Permission Required").setMessage("Phone call permission is needed to make calls. Please enable it in Settings.").setPositiveButton("Go to Settings", new AppSettingsListener(this, 10)).setNegativeButton("Cancel", null).show();
                } else
                {
                    PermissionRequester.requestPermissions(activity, new String[] {
                        "android.permission.CALL_PHONE"
                    }, 101);
                }
                return;
        }
    }
}
