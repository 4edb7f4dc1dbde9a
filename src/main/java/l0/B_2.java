package l0;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/** MutableLiveData. */
public class B_2 extends MutableLiveData<Object> {

    public final void d(LifecycleOwner owner, Observer<Object> observer) {
        observe(owner, observer);
    }

    public final void i(Object value) {
        setValue(value);
    }

    public final void g(Object value) {
        postValue(value);
    }
}
