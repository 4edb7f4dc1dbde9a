package g;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/** AppCompatActivity, the base of the app's activities. */
public class q_2 extends AppCompatActivity {

    public void r(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public final ActivityResultLauncher m(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForActivityResult(contract, callback);
    }
}
