/*
 * Immutable value for a contact match: display name, contact id, and full and thumbnail photo
 * URIs, each set once in the constructor.
 */
package U0;

/** The caller found in the contacts: name, contact id and photo URIs. */
public final class ContactInfo {
    public final String name;
    public final String id;
    public final String photoUri;
    public final String photoThumbUri;

    public ContactInfo(String name, String id, String photoUri, String photoThumbUri) {
        this.name = name;
        this.id = id;
        this.photoUri = photoUri;
        this.photoThumbUri = photoThumbUri;
    }
}
