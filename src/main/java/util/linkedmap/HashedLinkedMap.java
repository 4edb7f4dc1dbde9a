/*
 * A HashMap from key to node backs find, so lookups and removals skip the list walk; put appends
 * new keys at the tail.
 */
package util.linkedmap;

import java.util.HashMap;

public final class HashedLinkedMap extends LinkedEntryMap {

    public final HashMap keyToNode = new HashMap();

    public HashedLinkedMap() {
    }

    @Override
    public LinkedEntry find(Object obj) {
        return (LinkedEntry) keyToNode.get(obj);
    }

    @Override
    public Object remove(Object key) {
        // The inherited remove finds the node through this class's find, so the hash entry must
        // stay in place until it returns.
        Object remove = super.remove(key);
        keyToNode.remove(key);
        return remove;
    }

    public Object put(Object key, Object obj) {
        LinkedEntry find = find(key);
        // A key already present keeps its value: its old value is returned and the new one is
        // dropped.
        if (find != null) {
            return find.value;
        }
        HashMap hashMap = this.keyToNode;
        LinkedEntry linkedEntry = new LinkedEntry(key, obj);
        size++;
        LinkedEntry linkedEntry2 = this.tail;
        if (linkedEntry2 == null) {
            this.head = linkedEntry;
        } else {
            linkedEntry2.next = linkedEntry;
            linkedEntry.prev = linkedEntry2;
        }
        this.tail = linkedEntry;
        hashMap.put(key, linkedEntry);
        return null;

    }
}
