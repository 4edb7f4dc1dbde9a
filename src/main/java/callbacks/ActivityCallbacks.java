package callbacks;

/** The contact editors, which host a ContactSelectionAdapter of groups. */
public interface ActivityCallbacks {
}
