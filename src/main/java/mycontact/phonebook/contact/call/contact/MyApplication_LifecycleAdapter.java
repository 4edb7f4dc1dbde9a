package mycontact.phonebook.contact.call.contact;

import java.util.Map;

import lifecycle.LifecycleEvent;
import lifecycle.MethodCallTracker;

/** @noinspection ALL*/
public class MyApplication_LifecycleAdapter {

    public final MyApplication mReceiver;

    public MyApplication_LifecycleAdapter(MyApplication receiver) {
        this.mReceiver = receiver;
    }

    /**
     * Only ON_START is dispatched; calls made with onAny are ignored.
     */
    public final void callMethods(LifecycleEvent event, boolean onAny, MethodCallTracker logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == LifecycleEvent.ON_START) {
            if (hasLogger) {
                // Skip the call if the logger already recorded it
                Map calledMethods = logger.calledMethods;
                // Bit 1 marks onMoveToForeground as called for this logger, so a repeat dispatch
                // is skipped. For example, null becomes 0 and 1 is stored; on the next call the
                // mask is 1, so it returns early.
                Integer previous = (Integer) calledMethods.get("onMoveToForeground");
                int mask = previous != null ? previous : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                calledMethods.put("onMoveToForeground", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            mReceiver.onMoveToForeground();
        }
    }
}
