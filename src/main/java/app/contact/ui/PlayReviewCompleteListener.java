package app.contact.ui;

import android.content.Intent;
import android.os.Handler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

/**
 * Handles the result of a review info request. On success it starts the review flow and hands that
 * flow's result to RatingSubmitListener.
 */
public final class PlayReviewCompleteListener implements a3.e_2 {


    public final MainActivity activity;
    public final p3.A_2 task;

    public PlayReviewCompleteListener(MainActivity mainActivity, p3.A_2 reviewManager) {

        this.activity = mainActivity;
        this.task = reviewManager;
    }

    @Override
    public final void onComplete(a3.j_2 completedTask) {

        MainActivity mainActivity = this.activity;
        // A failed request ends here. The error code is read, but nothing is shown or stored.
        if (!completedTask.g()) {
            int errorCode = ((E3.a_2) completedTask.d()).s.s;
            return;
        }
        E3.b_2 reviewInfo = (E3.b_2) completedTask.e();
        p3.A_2 reviewManager = this.task;
        E3.c_2 reviewInfoImpl = (E3.c_2) reviewInfo;
        a3.t_2 flowTask;
        // When this flag is set, no activity starts and the flow task comes from p1.c_2.r(null).
        // RatingSubmitListener is still attached below.
        if (reviewInfoImpl.t) {
            flowTask = p1.c_2.r(null);
        } else {
            // Shows the review flow through the Play Core wrapper activity
            Intent intent = new Intent(mainActivity, (Class<?>) PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfoImpl.s);
            intent.putExtra("window_flags", mainActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
            // completionSource goes into the result receiver sent with the intent, and flowTask is
            // its task.
            a3.k_2 completionSource = new a3.k_2();
            Handler handler = (Handler) reviewManager.u;
            E3.d_2 receiver = new E3.d_2(handler, completionSource);
            intent.putExtra("result_receiver", receiver);
            mainActivity.startActivity(intent);
            flowTask = completionSource.a;
        }
        flowTask.i(new RatingSubmitListener(mainActivity));
    }
}
