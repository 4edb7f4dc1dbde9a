/*
 * An iterator that also registers as a removal listener: next follows each entry's next link until
 * expectedEnd, and onRemoved moves next and expectedEnd off an entry before that entry is
 * unlinked.
 */
package util.linkedmap;

import java.util.Iterator;

/**
 * Walks a LinkedEntryMap from head to tail, and stays valid when the map removes entries while it
 * walks: a removed entry is stepped over.
 */
public class AscendingIterator implements Iterator, NodeRemovalListener {
    public LinkedEntry next;
    /**
     * The last entry to return; when it is null, the walk stops after the current entry.
     */
    public LinkedEntry expectedEnd;

    public AscendingIterator(LinkedEntry start, LinkedEntry expectedEnd, int kind) {
        this.next = start;
        this.expectedEnd = expectedEnd;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        LinkedEntry result = next;
        next = next == expectedEnd || expectedEnd == null ? null : next.next;
        return result;
    }

    @Override
    public void onRemoved(LinkedEntry entry) {
        // Removing the only entry left to visit ends the walk.
        if (expectedEnd == entry && entry == next) {
            next = null;
            expectedEnd = null;
        }
        if (expectedEnd == entry) {
            // The end moves back; for example, walking A, B, C with next at B, removing C makes B
            // the end.
            expectedEnd = expectedEnd.prev;
        }
        if (next == entry) {
            // Steps past the removed entry while its links still hold; for example, removing B
            // while next is B moves next to C.
            next = next == expectedEnd || expectedEnd == null ? null : next.next;
        }
    }
}
