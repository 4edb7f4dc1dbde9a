/*
 * Supplies the fallback form of the ActivityRegistry operations. Record support reports that no
 * class is a record. Compare-and-set updates of a PendingResult's value, listeners and waiters
 * fields work by locking the result and comparing references. The three record lookups throw
 * UnsupportedOperationException for every argument. Plain setters fill in a waiter node's next and
 * thread fields.
 */
package app.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import future.ListenerNode;
import future.PendingResult;
import future.WaiterNode;

import registry.ActivityRegistry;

public final class JvmRecordSupportStub extends ActivityRegistry {
    @Override
    public final boolean isRecord(Class cls) {
        return false;
    }

    @Override
    public final void setNext(WaiterNode waiter, WaiterNode next) {
        waiter.next = next;
    }

    @Override
    public final void setThread(WaiterNode waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override
    public final boolean casListeners(PendingResult result, ListenerNode expect, ListenerNode update) {
        // The compare and the write are atomic only against other code that locks the same
        // PendingResult; the test is by reference, so an equal but distinct object does not match.
        synchronized (result) {
            if (result.listeners != expect) {
                return false;
            }
            result.listeners = update;
            return true;
        }
    }

    @Override
    public final boolean casValue(PendingResult result, Object expect, Object update) {
        synchronized (result) {
            if (result.value != expect) {
                return false;
            }
            result.value = update;
            return true;
        }
    }

    @Override
    public final boolean casWaiters(PendingResult result, WaiterNode expect, WaiterNode update) {
        synchronized (result) {
            if (result.waiters != expect) {
                return false;
            }
            result.waiters = update;
            return true;
        }
    }

    @Override
    public final Constructor getCanonicalConstructor(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final String[] getRecordComponentNames(Class cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Method getAccessor(Class cls, Field field) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
