/*
 * Shows the pop_up layout full screen with the navigation bar hidden, using the same two-path
 * system bar handling as the permission screen. Taps on its DIALOG view go to ClickHandler.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import app.contact.ui.PlatformCompat;

import app.click.ClickHandler;

import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import mycontact.phonebook.contact.call.contact.R;
import androidx.appcompat.app.AppCompatActivity;

public class PopUpActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_up);

        View mainContainer = findViewById(R.id.DIALOG);
        ViewCompat.setOnApplyWindowInsetsListener(
                mainContainer,
                new ComponentDispatcher(16));

        // API 30 and up hides the navigation bar with WindowInsetsController; a null controller
        // leaves the bars untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController ctrl = getWindow().getDecorView().getWindowInsetsController();
            if (ctrl != null) {
                ctrl.hide(WindowInsets.Type.navigationBars());
                PlatformCompat.setSystemBarsTransient(ctrl);
            }
        } else {
            View decorView = getWindow().getDecorView();
            int currentNightMode = getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK;
            // Below API 30, night mode keeps the existing flags minus light-status-bar, and any
            // other value replaces every flag. Both add hidden navigation with sticky immersive
            // mode.
            switch (currentNightMode) {
                case 1:
                case Configuration.UI_MODE_NIGHT_YES:
                    decorView.setSystemUiVisibility(
                            decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    break;
                default:
                    decorView.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    break;
            }
        }

        // The DIALOG view is both the insets target above and the click target, so a tap anywhere
        // on it runs ClickHandler action 22.
        findViewById(R.id.DIALOG).setOnClickListener(new ClickHandler(this, 22));
    }
}
