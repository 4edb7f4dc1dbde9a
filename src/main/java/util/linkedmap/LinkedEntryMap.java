/*
 * Keeps key-value entries in a doubly linked list in insertion order, tracking head, tail and
 * size. Every iterator it hands out is held weakly, so remove can notify the iterators still in
 * use before a node is unlinked, and unreferenced iterators drop out.
 */
package util.linkedmap;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap implements Iterable {
    public LinkedEntry head;
    public final WeakHashMap iteratorRefs = new WeakHashMap();
    public int size = 0;
    public LinkedEntry tail;

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntryMap)) {
            return false;
        }
        LinkedEntryMap linkedEntryMap = (LinkedEntryMap) obj;
        // Equal maps need the same size and equal entries in the same order; a null entry on one
        // side matches only a null entry on the other.
        if (size != linkedEntryMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = linkedEntryMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Object obj2 = it.next();
            Object next = it2.next();
            if (obj2 == null && next != null) {
                return false;
            }
            if (obj2 != null && !obj2.equals(next)) {
                return false;
            }
        }
        return !it.hasNext() && !it2.hasNext();
    }

    public LinkedEntry find(Object obj) {
        LinkedEntry linkedEntry = this.head;
        // Walks from the head and returns null when no key equals the argument.
        while (linkedEntry != null && !linkedEntry.key.equals(obj)) {
            linkedEntry = linkedEntry.next;
        }
        return linkedEntry;
    }

    public Object remove(Object obj) {
        LinkedEntry find = find(obj);
        if (find == null) {
            return null;
        }
        size--;
        // Listeners are told before the node's links change, while its prev and next still point
        // into the list.
        if (!this.iteratorRefs.isEmpty()) {
            Iterator it = this.iteratorRefs.keySet().iterator();
            while (it.hasNext()) {
                ((NodeRemovalListener) it.next()).onRemoved(find);
            }
        }
        LinkedEntry linkedEntry = find.prev;
        LinkedEntry linkedEntry2 = find.next;
        // Removing the head moves head forward and removing the tail moves tail back, so removing
        // the only entry leaves both null.
        if (linkedEntry != null) {
            linkedEntry.next = linkedEntry2;
        } else {
            this.head = linkedEntry2;
        }
        LinkedEntry linkedEntry3 = find.next;
        if (linkedEntry3 != null) {
            linkedEntry3.prev = linkedEntry;
        } else {
            this.tail = linkedEntry;
        }
        find.next = null;
        find.prev = null;
        return find.value;
    }

    public int hashCode() {
        int i = 0;
        Iterator it = iterator();
        while (it.hasNext()) {
            // A sum of entry hashes ignores order, so maps equal entry by entry get the same
            // total.
            i += ((Map.Entry) it.next()).hashCode();
        }
        return i;
    }

    public Iterator iterator() {
        AscendingIterator ascendingIterator = new AscendingIterator(this.head, this.tail, 0);
        // Registering the iterator here is what lets remove notify it; the weak key releases it
        // once the caller lets go.
        this.iteratorRefs.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            sb.append(((Map.Entry) it.next()).toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
