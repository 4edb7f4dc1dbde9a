/*
 * The callback an iterator implements to follow removals from the map.
 */
package util.linkedmap;

/** Told by LinkedEntryMap.remove about an entry before it is unlinked. */
public interface NodeRemovalListener {
    /**
     * The entry's next and prev links still hold when this is called.
     */
    void onRemoved(LinkedEntry entry);
}
