/*
 * Reacts to the call-log update broadcast by queuing a fresh CallLogReadTask on the executor of
 * the static view model shared through CallLogFragment.
 */
package app.click;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.calllog2.CallLogFragment;

/** Reloads the call log when the "UPDATE_CALL_LOG" broadcast arrives. */
public final class CallLogUpdateReceiver extends BroadcastReceiver {
    public final CallLogFragment fragment;
    public final int kind;

    public CallLogUpdateReceiver(CallLogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Skipped while the fragment is detached, since getActivity then returns null and the
        // query would have no resolver. The task is always given kind 15.
        if (fragment.isAdded()) {
            CallLogFragment.viewModel.executor.submit(new CallLogReadTask(CallLogFragment.viewModel, 15, fragment.getActivity()));
        }
    }
}
