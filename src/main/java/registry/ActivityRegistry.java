/*
 * Declares, without implementing, record reflection (the record test, canonical constructor,
 * component names and accessors) and the field updates that PendingResult and its WaiterNode chain
 * rely on, so a subclass suited to the runtime can supply both.
 */
package registry;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import future.ListenerNode;
import future.PendingResult;
import future.WaiterNode;

/** Record queries and the atomic updates of a PendingResult, as one runtime-dependent helper. */
public abstract class ActivityRegistry {
    public abstract boolean isRecord(Class cls);

    public abstract void setNext(WaiterNode waiter, WaiterNode next);

    public abstract void setThread(WaiterNode waiter, Thread thread);

    /**
     * The three cas methods share one shape: the target, the value the field is expected to hold,
     * its replacement, and a boolean result for the caller to act on.
     */
    public abstract boolean casListeners(PendingResult result, ListenerNode expect, ListenerNode update);

    public abstract boolean casValue(PendingResult result, Object expect, Object update);

    public abstract boolean casWaiters(PendingResult result, WaiterNode expect, WaiterNode update);

    public abstract Constructor getCanonicalConstructor(Class cls);

    public abstract String[] getRecordComponentNames(Class cls);

    public abstract Method getAccessor(Class cls, Field field);
}
