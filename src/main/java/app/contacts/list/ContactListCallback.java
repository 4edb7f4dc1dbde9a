package app.contacts.list;

/** The groups screen, which hosts a ContactListAdapter in group mode. */
public interface ContactListCallback {
}
