/*
 * Declares two callbacks: a no-argument refresh action and a boolean query of searching state.
 */
package app.contacts.list;

public interface ContactsCallback {
	void refresh();
	boolean isSearching();
}
