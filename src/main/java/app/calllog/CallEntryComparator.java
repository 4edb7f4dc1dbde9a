/*
 * Orders CallEntry objects by their name field, ignoring case. Mode 0 sorts A to Z, and every
 * other mode swaps the operands to sort Z to A.
 */
package app.calllog;

import app.calls.CallEntry;

import java.util.Comparator;

public final class CallEntryComparator implements Comparator {
    public final int mode;

    public CallEntryComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.mode) {
            case 0:
                CallEntry callEntry = (CallEntry) first;
                CallEntry callEntry2 = (CallEntry) second;
                return callEntry.name.compareToIgnoreCase(callEntry2.name);
            // Any mode other than 0 lands here, including the 1 that CallLogAdapter passes.
            default:
                CallEntry callEntry3 = (CallEntry) first;
                CallEntry callEntry4 = (CallEntry) second;
                return callEntry4.name.compareToIgnoreCase(callEntry3.name);
        }
    }
}
