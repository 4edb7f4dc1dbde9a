package contacts;

import l0.B_2;
import l0.X_2;

/**
 * Holds a single state object created together with the view model.
 */
public final class ContactsViewModel extends X_2 {
    public final B_2 state = new B_2();
}
