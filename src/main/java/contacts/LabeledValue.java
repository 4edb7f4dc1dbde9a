/*
 * An immutable triple: value, type code and label are set once in the constructor and only read
 * back afterwards. Nothing checks the arguments, so either string may be null.
 */
package contacts;

/** One typed value of a contact, such as a phone number with its type and, for a custom type, its label. */
public final class LabeledValue {
    private final String value;
    private final int type;
    private final String label;

    public LabeledValue(String value, int type, String label) {
        this.value = value;
        this.type = type;
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
