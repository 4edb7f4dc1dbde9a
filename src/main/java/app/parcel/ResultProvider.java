/*
 * Declares one getter that returns a ContactsFragmentHost result.
 */
package app.parcel;

import host.ContactsFragmentHost;

public interface ResultProvider {
    ContactsFragmentHost getResult();
}
