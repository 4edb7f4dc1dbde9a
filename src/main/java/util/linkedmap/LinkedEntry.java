/*
 * An immutable key-value pair whose next and prev links are kept by the map; it compares, hashes
 * and prints by key and value only.
 */
package util.linkedmap;

import java.util.Map;

/** One key and value in a LinkedEntryMap, linked to its neighbours in insertion order. */
public class LinkedEntry implements Map.Entry {
    public final Object key;
    public final Object value;
    public LinkedEntry next;
    public LinkedEntry prev;

    public LinkedEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Object setValue(Object value) {
        // An entry's value cannot change, so Map.Entry callers get UnsupportedOperationException.
        throw new UnsupportedOperationException("An entry modification is not supported");
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LinkedEntry)) {
            return false;
        }
        LinkedEntry other = (LinkedEntry) obj;
        // The links are left out of the comparison, so two entries with equal key and value are
        // equal wherever they sit.
        return key.equals(other.key) && value.equals(other.value);
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes; for example, key "a" (97) and value Integer 1 (1) give 96.
        return key.hashCode() ^ value.hashCode();
    }

    @Override
    public String toString() {
        // For example, "a=1".
        return key + "=" + value;
    }
}
