/*
 * Splash screen that lays out its window without screen-edge limits and, after 1500 ms, runs
 * StartupRunnable with this activity and index 0.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import app.prefs.AppPreferences;

import app.contact.ui.StartupRunnable;


import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import mycontact.phonebook.contact.call.contact.R;
import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    public AppPreferences preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate so the window is laid out without limits from the start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        View rootContainer = findViewById(R.id.root_container);
        ViewCompat.setOnApplyWindowInsetsListener(
                rootContainer,
                new ComponentDispatcher(18));

        preferences = new AppPreferences(SplashActivity.this);

        // onCreate runs on the main thread, so the delayed runnable is posted to the main looper.
        new Handler().postDelayed(new StartupRunnable(this, 0), 1500);
    }
}
