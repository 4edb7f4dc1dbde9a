package app.contacts.list;

/** The group screen, which hosts a SectionedContactAdapter of the group's members. */
public interface GroupContactsCallback {
}
