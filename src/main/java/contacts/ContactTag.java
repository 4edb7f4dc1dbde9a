package contacts;

import i0.s_2;

/**
 * Immutable tag value; the constructor takes source before label, unlike the field order.
 */
public final class ContactTag {
    public final int id;
    public final String label;
    public final s_2 source;

    public ContactTag(int id, s_2 source, String label) {
        this.source = source;
        this.label = label;
        this.id = id;
    }
}
