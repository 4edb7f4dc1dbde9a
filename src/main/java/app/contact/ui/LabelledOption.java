/*
 * Immutable holder pairing an integer type with its display label and an enabled flag.
 */
package app.contact.ui;

public final class LabelledOption {
    public final boolean enabled;
    public final String label;
    public final int type;

    public LabelledOption(int type, String label, boolean enabled) {
        this.enabled = enabled;
        this.type = type;
        this.label = label;
    }
}
