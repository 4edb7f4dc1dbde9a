package a3;

import com.google.android.gms.tasks.OnSuccessListener;

/** OnSuccessListener; c is onSuccess. */
public interface g_2 extends OnSuccessListener<Object> {

    void c(Object result);

    @Override
    default void onSuccess(Object result) {
        c(result);
    }
}
