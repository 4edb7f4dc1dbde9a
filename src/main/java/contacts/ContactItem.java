/*
 * Row model holding either a contact or a query string, set by the constructor used.
 */
package contacts;

public final class ContactItem {
    public Contact contact;
    public String query;
    
    public ContactItem(Contact contact) {
        this.contact = contact;
    }
    
    public ContactItem(String query) {
        this.query = query;
    }
}
