package host;

/** What a ResultProvider supplies. */
public interface ContactsFragmentHost {
}
