package d;

import androidx.activity.result.ActivityResultCallback;

/** ActivityResultCallback; a is onActivityResult. */
public interface c_2 extends ActivityResultCallback<Object> {

    void a(Object result);

    @Override
    default void onActivityResult(Object result) {
        a(result);
    }
}
