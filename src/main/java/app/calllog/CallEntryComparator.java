package app.calllog;

import app.calls.CallEntry;

import java.util.Comparator;

/**
 * Mode 0 sorts by name ascending, ignoring case; any other mode sorts descending. A null name
 * throws NullPointerException.
 */
public final class CallEntryComparator implements Comparator {
    public final int mode;

    public CallEntryComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                CallEntry callEntry = (CallEntry) obj;
                CallEntry callEntry2 = (CallEntry) obj2;
                return callEntry.name.compareToIgnoreCase(callEntry2.name);
            default:
                CallEntry callEntry3 = (CallEntry) obj;
                CallEntry callEntry4 = (CallEntry) obj2;
                return callEntry4.name.compareToIgnoreCase(callEntry3.name);
        }
    }
}
