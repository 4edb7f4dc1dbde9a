package contacts;

import l0.B_2;
import androidx.lifecycle.ViewModel;

/**
 * Holds a single state object created together with the view model.
 */
public final class ContactsViewModel extends ViewModel {
    public final B_2 state = new B_2();
}
