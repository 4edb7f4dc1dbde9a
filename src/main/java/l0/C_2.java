package l0;

import androidx.lifecycle.Observer;

/** Observer. */
public interface C_2 extends Observer<Object> {

    void d(Object value);

    @Override
    default void onChanged(Object value) {
        d(value);
    }
}
