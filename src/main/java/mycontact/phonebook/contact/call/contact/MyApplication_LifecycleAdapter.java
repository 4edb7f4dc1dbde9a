package mycontact.phonebook.contact.call.contact;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** @noinspection ALL*/
public class MyApplication_LifecycleAdapter implements GeneratedAdapter {

    public final MyApplication mReceiver;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.mReceiver = receiver;
    }

    /**
     * Only ON_START is dispatched; calls made with onAny are ignored.
     */
    @Override
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (hasLogger) {
                // Skip the call if the logger already recorded it: approveCall marks
                // onMoveToForeground as called for this logger, so a repeat dispatch returns early.
                if (!logger.approveCall("onMoveToForeground", 1)) {
                    return;
                }
            }
            mReceiver.onMoveToForeground();
        }
    }
}
