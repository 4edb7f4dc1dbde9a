/*
 * Shows a four-tab pager screen with a native ad and no call details. It hides the navigation bar,
 * connects the two header buttons to DialerNavListener, and builds a pager adapter that gets null
 * for both the number and the name. The starting tab comes from the fragment_type extra; when that
 * extra is missing or not recognised, a random tab is chosen.
 */
package mycontact.phonebook.contact.call.contact.CallDialog;

import app.contact.ui.PlatformCompat;

import app.ads.NativeAdHelper;

import app.callerid.DialerNavListener;

import app.calllog.CallPagerAdapter;

import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;


import java.util.Random;

import mycontact.phonebook.contact.call.contact.MyApplication;
import mycontact.phonebook.contact.call.contact.R;

import tabs.TabSelectListener;
import androidx.appcompat.app.AppCompatActivity;

public class CallActivity1 extends AppCompatActivity {
    public static final int defaultTab = 0;
    public ImageView openAppButton, openDialerButton;
    public TranslateAnimation anmi;

    public ViewPager viewPager;
    public TabLayout tabLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call1);
        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new ComponentDispatcher(20));
        View decorView = getWindow().getDecorView();
        // API 30 and later hide the navigation bar through WindowInsetsController; older releases
        // use the system UI visibility flags.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController windowInsetsController = decorView.getWindowInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.navigationBars());
                PlatformCompat.setSystemBarsTransient(windowInsetsController);
            }
        } else {
            // Hide the navigation bar; the light status bar flag is dropped in night mode
            int nightMode = getResources().getConfiguration().uiMode & 0x30;
            decorView.setSystemUiVisibility(nightMode != 1 && nightMode != 32 ? 12290
                    : decorView.getSystemUiVisibility() & ~0x2000 | 0x1002);
        }

        FrameLayout adContainerView = findViewById(R.id.adView);
        RelativeLayout adHolder = findViewById(R.id.admobNativeContainer);
        ShimmerFrameLayout shimmer = findViewById(R.id.adview_shimmer);
        NativeAdHelper.loadAndShowNativeAdAlt(CallActivity1.this, adContainerView, adHolder, shimmer);

        openAppButton = findViewById(R.id.ivback);
        openDialerButton = findViewById(R.id.close_btn);

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);


        // Both buttons use the same listener class and differ only in the int argument, 0 or 1.
        openAppButton.setOnClickListener(new DialerNavListener(this, 0));
        openDialerButton.setOnClickListener(new DialerNavListener(this, 1));


        // Moves the view from one full width to its right back to its own position, with no
        // vertical movement.
        anmi = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
        );
        anmi.setDuration(500);
        anmi.setInterpolator(new LinearInterpolator());

        // Tab indices 0 to 3 hold the message, reminder, event and phone icons, in that order.
        TabLayout.Tab messageTab = tabLayout.newTab();
        messageTab.setIcon(R.drawable.message_icon_sl);
        tabLayout.addTab(messageTab);
        TabLayout.Tab reminderTab = tabLayout.newTab();
        reminderTab.setIcon(R.drawable.reminder_icon);
        tabLayout.addTab(reminderTab);
        TabLayout.Tab eventTab = tabLayout.newTab();
        eventTab.setIcon(R.drawable.ic_event);
        tabLayout.addTab(eventTab);
        TabLayout.Tab phoneTab = tabLayout.newTab();
        phoneTab.setIcon(R.drawable.phone_icon_sl);
        tabLayout.addTab(phoneTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The number and name are passed as null; this activity reads no call data.
        CallPagerAdapter myPagerAdapter = new CallPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), null,null);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabSelectListener(this, 2));

        // A missing extra or an unrecognised value selects a random tab. nextInt(4) returns 0 to
        // 3, which matches the four tabs added above.
        if (getIntent() !=null && getIntent().hasExtra("fragment_type")) {
            String tag = getIntent().getStringExtra("fragment_type");
            switch (tag) {
                case "message":
                    tabLayout.getTabAt(1).select();
                    break;
                case "call":
                    tabLayout.getTabAt(0).select();
                    break;
                case "reminder":
                    tabLayout.getTabAt(2).select();
                    break;
                case "event":
                    tabLayout.getTabAt(3).select();
                    break;
                default:
                    Random random = new Random();
                    int randomNumber = random.nextInt(4);
                    tabLayout.getTabAt(randomNumber).select();
                    break;
            }
        } else {
            Random random = new Random();
            int randomNumber = random.nextInt(4);
            tabLayout.getTabAt(randomNumber).select();
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes only this activity and leaves any activities below it in the task.
        finish();

    }
    @Override
    public void onDestroy() {
        // The app-wide showAds flag is reset before super.onDestroy runs.
        MyApplication.showAds = true;
        super.onDestroy();
    }

}
