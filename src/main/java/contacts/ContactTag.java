/*
 * Immutable tag tying a numeric id and a label to the Fragment it came from.
 */
package contacts;

import androidx.fragment.app.Fragment;

public final class ContactTag {
    public final int id;
    public final String label;
    public final Fragment source;

    public ContactTag(int id, Fragment source, String label) {
        this.source = source;
        this.label = label;
        this.id = id;
    }
}
