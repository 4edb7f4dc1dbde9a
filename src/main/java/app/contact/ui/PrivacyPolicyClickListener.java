/*
 * Handles AboutActivity's buttons: caseId 0 goes back. Any other value opens the privacy policy
 * page in Chrome, and retries with any app that can view the link when Chrome is not installed.
 */
package app.contact.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mycontact.phonebook.contact.call.contact.Activity.AboutActivity;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final int caseId;

    public PrivacyPolicyClickListener(AboutActivity a, int i) {
        this.caseId = i;
        this.activity = a;
    }

    public void onClick(View view) {
        switch (caseId) {
            case 0:
                AboutActivity a = this.activity;
                a.onBackPressed();
                break;
            default:
                AboutActivity a1 = this.activity;
                Intent policy = new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/privacypolicy.html"));
                // NEW_TASK starts the browser in its own task rather than on top of the About
                // screen.
                policy.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                policy.setPackage("com.android.chrome");
                // Falls back to any browser when Chrome is not installed
                try {
                    a1.startActivity(policy);
                } catch (ActivityNotFoundException ex) {
                    // With no package set, the system picks among all apps that handle the VIEW
                    // intent.
                    policy.setPackage(null);
                    a1.startActivity(policy);
                }
                break;

        }
    }

}
