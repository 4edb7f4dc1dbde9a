/*
 * Runnable that CallLogFragment posts with a delay. Modes 0 to 2 call loadCallLog, and any other
 * mode submits a CallLogReadTask to the view model's executor unless the view model is already
 * initialized. loadCallLog needs the fragment's view to still exist when the runnable fires,
 * because it uses getViewLifecycleOwner.
 */
package app.calllog2;

import app.click.CallLogReadTask;

import androidx.fragment.app.FragmentActivity;

public final class DelayedCallback implements Runnable {
    public final int mode;
    public final CallLogFragment fragment;

    public DelayedCallback(CallLogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        CallLogFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                fragment.loadCallLog();
                return;
            case 1:
                fragment.loadCallLog();
                return;
            case 2:
                fragment.loadCallLog();
                return;
            default:
                // Reads the static field, so the task uses whichever view model the most recent
                // onCreateView stored.
                CallLogViewModel viewModel = CallLogFragment.viewModel;
                FragmentActivity activity = fragment.getActivity();
                // Submit the view model's background task unless it is already initialized
                if (!viewModel.initialized) {
                    CallLogReadTask task = new CallLogReadTask(viewModel, 15, activity);
                    viewModel.executor.submit(task);
                }
        }
    }
}
