/*
 * ViewModel exposing one untyped MutableLiveData that observers can watch.
 */
package contacts;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public final class ContactsViewModel extends ViewModel {
    public final MutableLiveData state = new MutableLiveData();
}
