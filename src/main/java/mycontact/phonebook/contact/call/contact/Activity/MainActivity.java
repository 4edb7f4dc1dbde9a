/*
 * Builds and runs the app's main screen: it sets system bar flags, loads banner, native and
 * interstitial ads, prepares an exit dialog, and wires up the toolbar, drawer, search box and a
 * ViewPager paired with a BottomNavigationView. The tabs come from a saved preference string
 * through setupTabs, which replaces the pager adapter and the bottom menu each time it runs.
 * onCreate builds the tabs unless the static SettingsActivity.shouldRefresh flag is set; in that
 * case onResume rebuilds them and clears the flag. The screen also shares static state with other
 * screens: IntroActivity.interstitialAd, and the selection and action-mode fields that
 * resetSelectionState clears. Back presses pass through a fixed order: close the drawer, then ask
 * for a review, then show the exit dialog or finish.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import app.contact.ui.FragmentListAdapter;
import app.contact.ui.TabPagerAdapter;
import app.contact.ui.InterstitialLoadListener;
import app.contact.ui.LocalizedBaseActivity;
import app.contact.ui.MainMenuClickListener;
import app.contact.ui.MainMenuListener;
import app.contact.ui.DialogShowListener;
import app.contact.ui.PagerChangeListener;
import app.contact.ui.PlatformCompat;
import app.contact.ui.PlayReviewCompleteListener;
import app.contact.ui.SearchAndDatePickerListener;
import ui.SearchKeyListener;

import app.prefs.AppPreferences;

import app.contacts.ui.ContactsFragment;
import app.contacts.ui.FavoritesFragment;

import app.calllog2.CallLogFragment;
import app.calllog2.CallLogViewModel;
import app.calllog2.CallLogViewModelFactory;

import app.listeners.ContactCountListener;

import contacts.ContactTag;

import listeners.NativeAdInflateListener;
import listeners.ShimmerAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads.NativeAdHelper;

import watchers.SearchTextWatcher;

import tasks.DelayedPermissionCheck;

import tabicons.TabIconRunnable;


import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import mycontact.phonebook.contact.call.contact.MyApplication;
import mycontact.phonebook.contact.call.contact.R;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.OnApplyWindowInsetsListener;

/**
 * Implements ContactCountListener so that list code holding this activity can push the current
 * contact total into the drawer through setContactCount.
 */
public class MainActivity extends LocalizedBaseActivity
        implements ContactCountListener {

    public ViewPager viewPager;
    /**
     * Holds the app_start_option preference, read in onCreate only when the launching intent
     * carries no selected_nav_item extra.
     */
    public String startOption;
    public BottomNavigationView bottomNavigation;
    public FavoritesFragment favoritesFragment;
    public CallLogFragment historyFragment;
    public ContactsFragment contactsFragment;

    public DrawerLayout drawerLayout;
    public MaterialToolbar toolbar;
    public SearchView searchView;
    public EditText searchEditText;
    /**
     * Built once in onCreate with its native ad requested up front, so the ad may already be
     * filled when onBackPressed shows the dialog.
     */
    public AppCompatDialog exitDialog;
    public AppPreferences preferenceHelper;
    public TabPagerAdapter pagerAdapter;
    /**
     * Stays null until onCreateOptionsMenu runs, which can happen after onCreate has called
     * setupTabs; that is why setupTabs null-checks both menu items.
     */
    public MenuItem addContactItem;
    public MenuItem settingsItem;
    /**
     * Drawer rows; each one gets its own MainMenuClickListener code in onCreate, so the field a
     * row is stored in decides which code it receives.
     */
    public RelativeLayout languageEntry, groupsEntry, settingsEntry, rateEntry, shareEntry, privacyPolicyEntry, aboutEntry;
    public TextView contactCountView;
    public ImageView clearSearchButton;

    /**
     * Despite its name this is an AppUpdateManager; it is created in onCreate and queried again on
     * every onResume.
     */
    public AppUpdateManager reviewManager;
    /**
     * While this is false and the rate_submit preference is false, a back press starts the review
     * flow instead of the exit path.
     */
    public boolean rateDialogShown = false;
    /**
     * Static, so a single value is shared by every MainActivity instance.
     */
    public static InterstitialAd interstitialAd = null;

    public MainActivity() {
        super(1);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.menu_search);
        // Keeps references to the two items so setupTabs can switch their visibility to match the
        // first tab.
        addContactItem = menu.findItem(R.id.add_contact);
        settingsItem = menu.findItem(R.id.settings);

        // Returning true makes the inflated menu appear in the toolbar set up by
        // setSupportActionBar.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        Intent newContactIntent;
        // Handle item selection

        if (itemId == R.id.add_contact) {
            newContactIntent = new Intent(this, CreateNewContactActivity.class);
            startActivity(newContactIntent);
            return true;
        } else if (itemId == R.id.settings) {
            newContactIntent = new Intent(this, SettingsActivity.class);
            startActivity(newContactIntent);
            return true;
        } else if (item.getItemId() == R.id.menu_search) {
            // Returns true only to mark the click as consumed; the SearchView widget itself
            // handles searching.
            return true;
        } else {
            // Any other id, such as the home button, goes to the default handling.
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start; hideKeyboard does nothing if no view has focus.
        hideKeyboard();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.navigationBackground));
        int sdkVersion = Build.VERSION.SDK_INT;
        // Masks uiMode with UI_MODE_NIGHT_MASK and compares it to UI_MODE_NIGHT_YES, so only an
        // explicit night configuration counts as dark mode.
        boolean darkModeEnabled = (getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;

        // Three paths: API 30 and up use WindowInsetsController, API 25 to 29 use system UI
        // visibility flags that depend on dark mode, and API 24 and below use only the immersive
        // flags.
        if (sdkVersion > 24) {
            if (sdkVersion >= 30) {
                // For Android 11 (API 30) and above
                Window window = getWindow();
                View decorView = window.getDecorView();

                WindowInsetsController insetsController = decorView.getWindowInsetsController();
                // getWindowInsetsController can return null when the decor view is not attached
                // yet; in that case no bar changes are made.
                if (insetsController != null) {
                    insetsController.hide(WindowInsets.Type.navigationBars());
                    PlatformCompat.setSystemBarsTransient(insetsController);
                }
            } else {
                // For API 25 to 29

                if (darkModeEnabled) {
                    // In dark mode, clear the light status bar flag so the icons stay light
                    getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                } else {
                    // Otherwise request dark status bar icons
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                }
            }
        } else {
            // For API 24 and below
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // Must come before every findViewById below; before this call those lookups would return
        // null.
        setContentView(R.layout.activity_main);


        MyApplication.showAds = true;
        NavigationView mDrawerLayout = findViewById(R.id.navigation_view);
        // Installing a listener replaces the view's own inset handling; returning the insets
        // untouched passes them on unconsumed, and this view applies no padding.
        ViewCompat.setOnApplyWindowInsetsListener(mDrawerLayout, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                return insets;

            }
        });
        View mCoordinator = findViewById(R.id.drawer_layout);
        ViewCompat.setOnApplyWindowInsetsListener(mCoordinator, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                return insets;
            }
        });
        View mainLayout = findViewById(R.id.mainxx);
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout, new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                return insets;
            }
        });

        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholders);

        // Shows the shimmer placeholder views while NativeAdHelper fills the frame with a banner.
        NativeAdHelper.addBannerAd(this, frameLayout, (RelativeLayout) findViewById(R.id.banner_shimmer_layout),
                (ShimmerFrameLayout) findViewById(R.id.shimmer_banner));

        hideKeyboard();


        // Scoping the ViewModel to this activity means fragments that request it from the activity
        // get this same instance.
        CallLogViewModel viewModel = new ViewModelProvider(this,
                new CallLogViewModelFactory(getApplication())).get(CallLogViewModel.class);

        // Create the update manager and check for an update
        reviewManager = AppUpdateManagerFactory.create(this);
        // The update-info result is delivered on the main thread to MainMenuListener code 3;
        // onResume makes the same query with code 1.
        reviewManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new MainMenuListener(this, 3));


        // Get the SharedPreferences object
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();

        // Get an instance of SharedPreferences
        sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);

        // Show the interstitial ad loaded in the intro screen
        if (IntroActivity.interstitialAd != null) {
            // Shows the interstitial loaded on the intro screen; a successful show path also
            // writes isFirstTime false into the MyPrefs file.
            IntroActivity.interstitialAd.show(this);


            // Set a flag in SharedPreferences to indicate that the interstitial ad has been shown
            SharedPreferences.Editor editor1 = sharedPreferences.edit();
            editor1.putBoolean("isFirstTime", false);
            editor1.apply();
        } else {
            Log.d("Ad Loaded", "123");
        }
        AdRequest.Builder adRequestBuilder3 = new AdRequest.Builder();
        AdRequest adRequest3 = adRequestBuilder3.build();


        // Requests a separate interstitial whose outcome is handled by InterstitialLoadListener
        // code 1; nothing in this method waits for it.
        InterstitialAd.load(this, getString(R.string.only_show_if_not_loaded_in_intro_activity), adRequest3,
                new InterstitialLoadListener(this, 1));
        // Reads the checkbox_combination, app_start_option, show_tabicons and rate_submit keys
        // used elsewhere in this class.
        preferenceHelper = new AppPreferences(this);

        exitDialog = new AppCompatDialog(this);
        exitDialog.setContentView(R.layout.exit_dialog);

        FrameLayout nativeAdContainer = exitDialog.findViewById(R.id.ad_containerxxx);
        RelativeLayout bannerAdShimmerLayout = exitDialog.findViewById(R.id.p_bannerAdShimmer);
        ShimmerFrameLayout adShimmerEffect = exitDialog.findViewById(R.id.shimmer);

        // Offline: the shimmer placeholders are hidden and no native ad is requested, so the
        // dialog opens without an ad.
        if (!NativeAdHelper.isNetworkConnected(this)) {
            adShimmerEffect.setVisibility(View.GONE);
            bannerAdShimmerLayout.setVisibility(View.GONE);

        } else {
            String nativeAdUnitId = getResources().getString(R.string.show_exit_dialog);
            AdLoader.Builder nativeAdLoaderBuilder = new AdLoader.Builder(this, nativeAdUnitId);

            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Renders the loaded native ad into the dialog's container, while ShimmerAdListener
            // receives the two placeholder views so it can react to load events.
            NativeAdInflateListener adRenderer = new NativeAdInflateListener(inflater, nativeAdContainer, 0);
            nativeAdLoaderBuilder.forNativeAd(adRenderer);
            nativeAdLoaderBuilder.withAdListener(new ShimmerAdListener(adShimmerEffect, bannerAdShimmerLayout, 2));
            // Set options
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
            nativeAdLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());

            // Build the ad loader
            AdLoader adLoader2 = nativeAdLoaderBuilder.build();

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            AdRequest adLoadCallback = adRequestBuilder.build();
            adLoader2.loadAd(adLoadCallback);
        }
        AppCompatButton exitButton = exitDialog.findViewById(R.id.exit_buttonx);
        // The dialog's exit button routes to MainMenuClickListener code 5.
        exitButton.setOnClickListener(new MainMenuClickListener(this, 5));


        viewPager = findViewById(R.id.view_pager);

        bottomNavigation = findViewById(R.id.bottom_navigation);
        // A transparent ripple color removes the touch ripple on bottom navigation items.
        bottomNavigation.setItemRippleColor(ColorStateList.valueOf(Color.TRANSPARENT));
        // Configure ViewPager
        viewPager.setOffscreenPageLimit(1);
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationViewone = findViewById(R.id.navigation_view);
        toolbar = findViewById(R.id.topAppBar);
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        // With no outline provider the app bar casts no elevation shadow.
        appBarLayout.setOutlineProvider(null);
        // Makes the toolbar the action bar, so onCreateOptionsMenu inflates into it and the drawer
        // toggle can attach to it.
        setSupportActionBar(toolbar);
        languageEntry = findViewById(R.id.rate_layout);
        groupsEntry = findViewById(R.id.settings_layout);


        settingsEntry = findViewById(R.id.favorites_layout);
        rateEntry = findViewById(R.id.history_layout);
        shareEntry = findViewById(R.id.contacts_layout);
        privacyPolicyEntry = findViewById(R.id.groups_layout);
        aboutEntry = findViewById(R.id.invite_layout);
        contactCountView = findViewById(R.id.contact_count);

        ImageView keypadIcon = findViewById(R.id.settings_icon);
        keypadIcon.setOnClickListener(new MainMenuClickListener(this, 6));


        searchView = findViewById(R.id.searchView);
        searchView.setFocusable(false);
        // Fetches the EditText inside SearchView by AppCompat's internal id, which lets its
        // colors, watcher and key listener be set directly.
        searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes any soft keyboard raised for the search field during setup.
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        searchEditText.setTextColor(getResources().getColor(R.color.dialogText)); // Set your desired text color
        searchEditText.setHintTextColor(getResources().getColor(R.color.dialogText)); // Set your desired hint text color
        searchEditText.addTextChangedListener(new SearchTextWatcher(this, 5));
        // Swaps the SearchView's built-in clear button icon and sends its clicks to
        // MainMenuClickListener code 7.
        clearSearchButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        clearSearchButton.setImageResource(R.drawable.close_search_icon);
        clearSearchButton.setOnClickListener(new MainMenuClickListener(this, 7));
        searchEditText.setOnKeyListener(new SearchKeyListener(this));

        searchView.setOnClickListener(new SearchAndDatePickerListener(this, 1));
        searchView.setOnQueryTextListener(new f3.SearchSubmitListener(this, 15));

        // Set the listener for the DrawerLayout
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close
        );
        // Registers the toggle so it follows drawer open and close events.
        drawerLayout.addDrawerListener(drawerToggle);

        // Replace the drawer indicator with a custom navigation icon and sync it with the drawer state
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.menu_icon);
        drawerToggle.syncState();

        toolbar.setNavigationOnClickListener(new MainMenuClickListener(this, 8));

        // Set the listeners for the drawer menu items
        languageEntry.setOnClickListener(new MainMenuClickListener(this, 10));
        groupsEntry.setOnClickListener(new MainMenuClickListener(this, 9));
        settingsEntry.setOnClickListener(new MainMenuClickListener(this, 0));
        rateEntry.setOnClickListener(new MainMenuClickListener(this, 1));
        shareEntry.setOnClickListener(new MainMenuClickListener(this, 2));
        privacyPolicyEntry.setOnClickListener(new MainMenuClickListener(this, 3));
        aboutEntry.setOnClickListener(new MainMenuClickListener(this, 4));


        // This listener is only temporary, because each setupTabs call replaces it with
        // MainMenuListener code 2.
        bottomNavigation.setOnNavigationItemSelectedListener(new MainMenuListener(this, 4));

        // This three-fragment adapter is replaced as soon as setupTabs runs, since setupTabs
        // installs a new FragmentListAdapter.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        FavoritesFragment favoritesFragment = new FavoritesFragment();
        pagerAdapter.fragments.add(favoritesFragment);
        CallLogFragment historyFragment = new CallLogFragment();
        pagerAdapter.fragments.add(historyFragment);
        ContactsFragment contactsFragment = new ContactsFragment();
        pagerAdapter.fragments.add(contactsFragment);
        viewPager.setAdapter(pagerAdapter);
        // addOnPageChangeListener appends rather than replaces, so codes 0, 1, 2 and every
        // setupTabs call's code 3 all receive page changes.
        viewPager.addOnPageChangeListener(new PagerChangeListener(this, 0));
        viewPager.addOnPageChangeListener(new PagerChangeListener(this, 1));

        // When the settings flag is already set, tabs are not built here; onResume checks the same
        // flag, builds them and then clears it.
        if (!SettingsActivity.shouldRefresh) {
            // The default string contains all three keywords, so a fresh install gets Favorites,
            // History and Contacts tabs.
            String savedCombination = preferenceHelper.sharedPreferences.getString("checkbox_combination", "Favorites,History and Contacts");
            setupTabs(savedCombination);
            SettingsActivity.shouldRefresh = false;
        } else {
            Toast.makeText(this, "checked", Toast.LENGTH_SHORT).show();

        }
        // Check if a selected item was passed in the intent

        if (getIntent().getStringExtra("selected_nav_item") != null) {
            // Open History if requested, otherwise Contacts
            if (!getIntent().getStringExtra("selected_nav_item").equals("History")) {
                viewPager.setCurrentItem(2);
            } else {
                viewPager.setCurrentItem(1);

            }
        } else {
            startOption = preferenceHelper.sharedPreferences.getString("app_start_option", "History");
            // The stored value is compared with localized strings; if it matches none of them, no
            // branch runs and the page chosen by setupTabs stays.
            if (startOption.equals(getString(R.string.always_on_favorites))) {
                viewPager.setCurrentItem(0);

            } else if (startOption.equals(getString(R.string.always_on_history))) {
                viewPager.setCurrentItem(1);

            } else if (startOption.equals(getString(R.string.always_on_contacts))) {
                viewPager.setCurrentItem(2);
            }
        }
        // Registered after the initial page selection, so this listener does not see the
        // setCurrentItem calls above.
        viewPager.addOnPageChangeListener(new PagerChangeListener(this, 2));


    }

    @Override
    public final void onResume() {
        super.onResume();
        searchView.setQueryHint(getResources().getString(R.string.Search));

        searchEditText.clearFocus();
        // Collapses the search view on every resume, so a query left from before is not shown as
        // an expanded bar.
        searchView.onActionViewCollapsed();
        if (getCurrentFocus() != null) {
            // Clears the text only when some view holds focus; with nothing focused the previous
            // text is left as it is.
            searchEditText.setText("");
        }
        hideKeyboard();
        boolean showTabIcons = preferenceHelper.sharedPreferences.getBoolean("show_tabicons", false);

        // Delay executing the code with a Handler
        new Handler(Looper.getMainLooper()).postDelayed(new TabIconRunnable(2, this, showTabIcons), 100);


        // Rebuilds the tabs once after Settings has changed them; resetting the flag stops later
        // resumes from rebuilding again.
        if (SettingsActivity.shouldRefresh) {
            // Rebuild the tabs with the saved combination

            String savedCombination = preferenceHelper.sharedPreferences.getString("checkbox_combination", "Favorites,History and Contacts");
            setupTabs(savedCombination);
            SettingsActivity.shouldRefresh = false;

        }
        // Runs the update-info check on each resume, with results going to MainMenuListener code
        // 1.
        reviewManager.getAppUpdateInfo()
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new MainMenuListener(this, 1));


    }

    public final void setupTabs(String selectedCheckbox) {


        // Obtain a reference to the BottomNavigationView and clear existing menu items
        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        Menu bottomNavigationMenu = bottomNavigationView.getMenu();
        // Clears the old items first, so the menu ends up with only the tabs added below.
        bottomNavigationMenu.clear();

        // Create a list to hold the ContactTag objects for the viewPager tabs
        List<ContactTag> arrayList = new ArrayList<>();

        // Checks are by substring and in fixed order, so the tab order is always Favorites,
        // History, Contacts whatever the string's order: Contacts,Favorites gives Favorites then
        // Contacts. An empty string gives no tabs.
        if (selectedCheckbox.contains("Favorites")) {
            // Add ContactTag for favorites tab
            arrayList.add(new ContactTag(R.drawable.star, new FavoritesFragment(), getString(R.string.Favorites)));
        }
        if (selectedCheckbox.contains("History")) {
            // Add ContactTag for history tab
            arrayList.add(new ContactTag(R.drawable.history, new CallLogFragment(), getString(R.string.history)));
        }
        if (selectedCheckbox.contains("Contacts")) {
            // Add ContactTag for contacts tab
            arrayList.add(new ContactTag(R.drawable.contactsicons, new ContactsFragment(), getString(R.string.Contacts)));
        }


        // Set the FragmentListAdapter as the adapter for the viewPager
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), arrayList));

        // Add menu items to the BottomNavigationView based on the ContactTag objects in the arrayList
        for (int i = 0; i < arrayList.size(); i++) {
            // The item id is the list index i, so the id of a bottom item equals the position of
            // its page.
            bottomNavigationMenu.add(Menu.NONE, i, Menu.NONE, arrayList.get(i).label)
                    .setIcon(arrayList.get(i).id);
        }


        // Add a page change listener to viewPager
        viewPager.addOnPageChangeListener(new PagerChangeListener(this, 3));

        // Add an item selected listener to the BottomNavigationView
        bottomNavigationView.setOnNavigationItemSelectedListener(new MainMenuListener(this, 2));

        // With no tabs, nothing is selected and both menu items keep their current visibility.
        if (!arrayList.isEmpty()) {
            // Select the first tab by default
            viewPager.setCurrentItem(0);
            bottomNavigationView.getMenu().getItem(0).setChecked(true);

            // Toggle the visibility of the add contact action item based on the first item
            if (arrayList.get(0).label.equals(getString(R.string.Contacts))) {
                if (addContactItem != null) {
                    addContactItem.setVisible(true);
                }
                if (settingsItem != null) {
                    settingsItem.setVisible(false);
                }
            } else {
                if (addContactItem != null) {
                    addContactItem.setVisible(false);
                }
                if (settingsItem != null) {
                    settingsItem.setVisible(true);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // An open drawer takes the back press first and nothing else happens.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (!preferenceHelper.sharedPreferences.getBoolean("rate_submit", false) && !rateDialogShown) {

            // Request the in-app review flow
            Context applicationContext = getApplicationContext();
            // Uses the application context when it exists and falls back to the activity itself
            // otherwise.
            Context context = applicationContext == null ? this : applicationContext;
            ReviewManager manager = ReviewManagerFactory.create(context);
            // PlayReviewCompleteListener receives the manager together with the request result;
            // the back press goes no further this time.
            manager.requestReviewFlow().addOnCompleteListener(new PlayReviewCompleteListener(this, manager));

        } else {


            boolean isConnected = false;
            // Any exception during the connectivity check leaves isConnected false, which leads to
            // the finish path.
            try {
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    isConnected = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (isConnected) {
                exitDialog.getWindow().setFlags(512, 512);
                // The exit dialog is shown only when a network is active, since that is the only
                // case in which its native ad could have loaded.
                exitDialog.setOnShowListener(new DialogShowListener(this));
                exitDialog.show();
            } else {
                // finishAffinity closes this activity and every activity below it in the task;
                // DelayedPermissionCheck code 28 then runs 500 ms later on a Handler tied to the
                // current thread.
                finishAffinity();

                Handler handler = new Handler();
                handler.postDelayed(new DelayedPermissionCheck(this, 28), 500); // delay of half a second
            }
        }
    }


    /**
     * Uses the window token of whichever view holds focus; if no view has focus, no keyboard call
     * is made.
     */
    public final void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    public final void setContactCount(int count) {
        // For 12 the text is the all_contacts string followed by " (12)"; zero or any negative
        // count shows " (0)".
        if (count > 0) {
            contactCountView.setText(getString(R.string.all_contacts) + " (" + count + ")");
        } else {
            contactCountView.setText(getString(R.string.all_contacts) + (" (0)"));
        }
    }

    /**
     * Despite its name this toggles the drawer: it closes an open drawer and opens a closed one.
     */
    public final void closeDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    /**
     * Clears the static multi-select state of four screens, then finishes and nulls any of their
     * static action modes. Each block expects its static adapter to be set whenever its flag is
     * true; otherwise notifyDataSetChanged fails.
     */
    public static void resetSelectionState(MainActivity activity) {
        if (ContactsFragment.selectionMode) {
            // Reset the selection in ContactsFragment
            ContactsFragment.selectedContacts.clear();
            ContactsFragment.contactsAdapter.notifyDataSetChanged();
            ContactsFragment.selectionMode = false;

        }
        if (FavoritesFragment.selectionActive) {
            // Reset the selection in FavoritesFragment
            FavoritesFragment.selectedContacts.clear();
            FavoritesFragment.adapter.notifyDataSetChanged();
            FavoritesFragment.selectionActive = false;
        }
        if (GroupsActivity.selectionMode) {
            // Reset the selection in GroupsActivity
            GroupsActivity.selectedGroups.clear();
            GroupsActivity.groupsAdapter.notifyDataSetChanged();
            GroupsActivity.selectionMode = false;

        }
        if (GroupViewActivity.actionModeActive) {
            // Reset the selection in GroupViewActivity
            GroupViewActivity.selectedContacts.clear();
            GroupViewActivity.adapter.notifyDataSetChanged();
            GroupViewActivity.actionModeActive = false;

        }

        // Ending the action mode is checked apart from the selection flag above, so an open action
        // mode is finished even when that flag is already false.
        if (ContactsFragment.actionMode != null) {
            ContactsFragment.actionMode.finish(); // Finishes the action mode
            ContactsFragment.actionMode = null; // Reset the action mode variable
        }

        if (FavoritesFragment.actionMode != null) {
            FavoritesFragment.actionMode.finish(); // Finishes the action mode
            FavoritesFragment.actionMode = null; // Reset the action mode variable

        }

        if (GroupsActivity.actionMode != null) {
            GroupsActivity.actionMode.finish(); // Finishes the action mode
            GroupsActivity.actionMode = null; // Reset the action mode variable

        }
        if (GroupViewActivity.actionMode != null) {
            GroupViewActivity.actionMode.finish(); // Finishes the action mode
            GroupViewActivity.actionMode = null; // Reset the action mode variable
        }


    }
}
