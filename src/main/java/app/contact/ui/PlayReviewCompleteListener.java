/*
 * Receives the result of a ReviewInfo request and, on success, uses the stored ReviewManager to
 * launch the review flow in MainActivity.
 */
package app.contact.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

public final class PlayReviewCompleteListener implements OnCompleteListener {


    public final MainActivity activity;
    /**
     * This is the ReviewManager that launches the flow once ReviewInfo arrives.
     */
    public final ReviewManager task;

    public PlayReviewCompleteListener(MainActivity mainActivity, ReviewManager reviewManager) {

        this.activity = mainActivity;
        this.task = reviewManager;
    }

    @Override
    public final void onComplete(Task completedTask) {
        MainActivity mainActivity = this.activity;
        if (!completedTask.isSuccessful()) {
            // On failure nothing is launched. The exception must be a ReviewException, or this
            // cast throws ClassCastException.
            int errorCode = ((ReviewException) completedTask.getException()).getErrorCode();
            return;
        }
        ReviewInfo reviewInfo = (ReviewInfo) completedTask.getResult();
        // Shows the review flow and hands its result to RatingSubmitListener.
        this.task.launchReviewFlow(mainActivity, reviewInfo).addOnCompleteListener(new RatingSubmitListener(mainActivity));
    }
}
