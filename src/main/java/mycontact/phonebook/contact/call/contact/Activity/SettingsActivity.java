/*
 * Settings screen that loads saved choices from SharedPreferences into its labels, switches and
 * check boxes, then wires each row and toggle to shared listener classes told apart by an integer
 * index. Contact import and export go through the VCardTransfer view model, whose progressNotifier
 * and notifier LiveData are observed here. Three activity-result launchers pass their results to
 * SettingsResultHandler, which also handles those two observers under separate indices. On-screen
 * state is read once in onCreate.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import app.prefs.AppPreferences;

import app.contact.ui.ContactsImportExportListener;
import app.contact.ui.LocalizedBaseActivity;
import app.contact.ui.SettingToggleListener;
import app.contact.ui.SettingsClickListener;
import app.contact.ui.SettingsResultHandler;
import app.contact.ui.VCardTransfer;

import contacts.ContactsViewModel;


import app.ads.NativeAdHelper;

import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.appcompat.app.AppCompatDialog;

import androidx.lifecycle.ViewModelStoreOwner;

import mycontact.phonebook.contact.call.contact.R;
import androidx.lifecycle.ViewModelProvider;

public class SettingsActivity extends LocalizedBaseActivity {
    /**
     * Static, so one value is shared by every instance and outlives recreation of this activity
     * within the same process.
     */
    public static boolean shouldRefresh = false;
    public RelativeLayout languageLayout, importLayout, exportLayout,
            shareLayout, rateLayout, privacyPolicyLayout,
            aboutLayout, darkModeLayout, textSizeLayout, nameFormatLayout,
            startScreenLayout, shownTabsLayout, tapActionLayout;
    public ImageView backButton;
    public AppPreferences preferences;
    public RadioGroup themeRadioGroup, sortRadioGroup, startRadioGroup;
    public TextView headerLabel, darkModeText, sortOrderText, startOptionText,
            contactClickText;
    public SwitchCompat contactColorSwitch,
            callerIdSwitch, tabIconsSwitch,
            surnameFirstSwitch, swipeSwitch;
    /**
     * Registered in field initializers, which run during construction; registerForActivityResult
     * must be called before the activity reaches STARTED or it throws, so these cannot move into
     * click handlers. Each launcher passes a distinct index, 0, 1 or 2, to SettingsResultHandler.
     */
    public final ActivityResultLauncher
            contactPickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            new SettingsResultHandler(this, 0));
    public final ActivityResultLauncher
            permissionLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
            new SettingsResultHandler(this, 1));
    public final ActivityResultLauncher
            documentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new SettingsResultHandler(this, 2));
    public CheckBox mergeCheckBox, dialpadCheckBox, phoneNumbersCheckBox,
            thumbnailsCheckBox;
    public ContactsViewModel viewModel;
    public VCardTransfer settingsViewModel;
    public ProgressBar progressBar;
    public AppCompatDialog loadingHelper;

    public SettingsActivity() {
        super(1);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        View rootLayout = findViewById(R.id.main_container);
        ViewCompat.setOnApplyWindowInsetsListener(
                rootLayout,
                new ComponentDispatcher(17));
        // The banner receives three views: the ad container, a placeholder and a shimmer
        // container.
        NativeAdHelper.addBannerAd(this, 
                findViewById(R.id.adContainerView),
                findViewById(R.id.fl_adplaceholder),
                findViewById(R.id.shimmer_view_container));
        // Every restore step below reads through this object's sharedPreferences, so it must be
        // created before them.
        preferences = new AppPreferences(this);
        // Each view model is fetched through its own ViewModelProvider wrapper built on this activity.
        ViewModelProvider viewModelProviderWrapper = new ViewModelProvider((ViewModelStoreOwner) this);
        viewModel = viewModelProviderWrapper.get(ContactsViewModel.class);
        viewModelProviderWrapper = new ViewModelProvider((ViewModelStoreOwner) this);
        settingsViewModel = viewModelProviderWrapper.get(VCardTransfer.class);
        // A ViewModelProvider scoped to this activity returns the same VCardTransfer across
        // configuration changes, so resolver and context are set again on every onCreate to point
        // at the current instance.
        settingsViewModel.resolver = getContentResolver();
        settingsViewModel.context = this;

        backButton = findViewById(R.id.back_button);

        // layouts
        languageLayout = findViewById(R.id.languageLayout);
        importLayout = findViewById(R.id.rateLayout);
        exportLayout = findViewById(R.id.shareLayout);
        shareLayout = findViewById(R.id.backupLayout);
        rateLayout = findViewById(R.id.privacyLayout);
        privacyPolicyLayout = findViewById(R.id.aboutLayout);
        aboutLayout = findViewById(R.id.helpLayout);

        darkModeText = findViewById(R.id.dark_mode_text);
        textSizeLayout = findViewById(R.id.dialpadLayout);
        nameFormatLayout = findViewById(R.id.startOptionLayout);
        startScreenLayout = findViewById(R.id.defaultAppLayout);
        shownTabsLayout = findViewById(R.id.sortLayout);
        tapActionLayout = findViewById(R.id.themeLayout);
        // textviews
        sortOrderText = findViewById(R.id.sortOrderText);
        startOptionText = findViewById(R.id.startOptionText);
        contactClickText = findViewById(R.id.contactClickText);
        // checkboxes
        mergeCheckBox = findViewById(R.id.mergeCheckBox);
        dialpadCheckBox = findViewById(R.id.dialpadCheckBox);
        phoneNumbersCheckBox = findViewById(R.id.phoneNumbersCheckBox);
        thumbnailsCheckBox = findViewById(R.id.thumbnailsCheckBox);

        // Load and set saved dark mode preference
        String savedDarkMode = preferences.sharedPreferences.getString("dark_mode", "Light");
        if (savedDarkMode.equals(getString(R.string.dark_mode_on))) {
            darkModeText.setText(getString(R.string.on));
        } else if (savedDarkMode.equals(getString(R.string.dark_mode_system_default))) {
            darkModeText.setText(getString(R.string.system_default));
        } else if (savedDarkMode.equals(getString(R.string.dark_mode_off))) {
            darkModeText.setText(getString(R.string.off));
        }

        // Restore saved sort order display
        String savedSortOrderText = preferences.getTextSize();
        if (savedSortOrderText.equals(getString(R.string.first_name))) {
            sortOrderText.setText(getString(R.string.first_name));
        } else if (savedSortOrderText.equals(getString(R.string.last_name))) {
            sortOrderText.setText(getString(R.string.last_name));
        } else if (savedSortOrderText.equals(getString(R.string.display_as))) {
            sortOrderText.setText(getString(R.string.display_as));
        } else if (savedSortOrderText.equals(getString(R.string.custom_order))) {
            sortOrderText.setText(getString(R.string.custom_order));
        }

        // Restore saved app open option
        String savedAppOpenOption = preferences.sharedPreferences.getString("app_start_option", "History");
        if (savedAppOpenOption.equals(getString(R.string.history_key))) {
            startOptionText.setText(getString(R.string.history));
        } else if (savedAppOpenOption.equals(getString(R.string.favourites_key))) {
            startOptionText.setText(getString(R.string.favourites));
        } else if (savedAppOpenOption.equals(getString(R.string.dial_pad_key))) {
            startOptionText.setText(getString(R.string.dial_pad));
        }

        // Restore saved contact click option
        String savedContactClickOption = preferences.sharedPreferences.getString("ContactClick", "View Contact Details");
        if (savedContactClickOption.equals(getString(R.string.view_contact_details_key))) {
            contactClickText.setText(getString(R.string.view_contact_details));
        } else if (savedContactClickOption.equals(getString(R.string.call_contact_key))) {
            contactClickText.setText(getString(R.string.call_contact));
        } else if (savedContactClickOption.equals(getString(R.string.view_call_history_key))) {
            contactClickText.setText(getString(R.string.view_call_history));
        }
        // Switches
        contactColorSwitch = findViewById(R.id.contactColorSwitch);
        callerIdSwitch = findViewById(R.id.callerIdSwitch);
        tabIconsSwitch = findViewById(R.id.tabIconsSwitch);
        surnameFirstSwitch = findViewById(R.id.surnameFirstSwitch);
        swipeSwitch = findViewById(R.id.swipeSwitch);

        // Load switch states from preferences
        boolean isChecked = preferences.sharedPreferences.getBoolean("contacts_color", true);
        contactColorSwitch.setChecked(isChecked);
        boolean isCallerIdChecked = preferences.sharedPreferences.getBoolean("showcallerid", true);
        callerIdSwitch.setChecked(isCallerIdChecked);
        boolean isDialpadChecked = preferences.sharedPreferences.getBoolean("show_dialpad", true);
        dialpadCheckBox.setChecked(isDialpadChecked);
        boolean isPhoneNumbersChecked = preferences.sharedPreferences.getBoolean("show_phonenumbers", false);
        phoneNumbersCheckBox.setChecked(isPhoneNumbersChecked);
        boolean isThumbnailsChecked = preferences.sharedPreferences.getBoolean("show_contactthumbnails", true);
        thumbnailsCheckBox.setChecked(isThumbnailsChecked);
        boolean isTabIconsChecked = preferences.sharedPreferences.getBoolean("show_tabicons", false);
        tabIconsSwitch.setChecked(isTabIconsChecked);
        boolean isMergeDuplicatesChecked = preferences.sharedPreferences.getBoolean("merge_CheckBox", false);
        mergeCheckBox.setChecked(isMergeDuplicatesChecked);
        boolean isSurnameFirstChecked = preferences.sharedPreferences.getBoolean("startwithsurname", false);
        surnameFirstSwitch.setChecked(isSurnameFirstChecked);
        boolean isSwipeActionChecked = preferences.sharedPreferences.getBoolean("swipe_action", false);
        swipeSwitch.setChecked(isSwipeActionChecked);

        // SettingsClickListener gets twelve indices, 0 through 11, each used once across the back
        // button and the rows. SettingToggleListener gets 0 through 8, each once: switches 0 to 4
        // and check boxes 5 to 8. Only the index differs between instances of the same listener
        // class here.
        backButton.setOnClickListener(new SettingsClickListener(this, 5));
        // Import and export share one listener class, told apart by index 0 and 1.
        importLayout.setOnClickListener(new ContactsImportExportListener(this, 0));
        exportLayout.setOnClickListener(new ContactsImportExportListener(this, 1));
        mergeCheckBox.setOnCheckedChangeListener(new SettingToggleListener(this, 5));
        dialpadCheckBox.setOnCheckedChangeListener(new SettingToggleListener(this, 6));
        phoneNumbersCheckBox.setOnCheckedChangeListener(new SettingToggleListener(this, 7));
        thumbnailsCheckBox.setOnCheckedChangeListener(new SettingToggleListener(this, 8));
        // Looked up here, after the check-box listeners; it must stay before its
        // setOnClickListener call below, or that call hits null.
        darkModeLayout = findViewById(R.id.contactsLayout);

        // === Event Listeners ===
        darkModeLayout.setOnClickListener(new SettingsClickListener(this, 8));
        textSizeLayout.setOnClickListener(new SettingsClickListener(this, 9));
        nameFormatLayout.setOnClickListener(new SettingsClickListener(this, 10));
        startScreenLayout.setOnClickListener(new SettingsClickListener(this, 11));
        shownTabsLayout.setOnClickListener(new SettingsClickListener(this, 0));
        tapActionLayout.setOnClickListener(new SettingsClickListener(this, 1));
        contactColorSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 0));
        callerIdSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 1));
        tabIconsSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 2));
        surnameFirstSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 3));
        swipeSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 4));
        rateLayout.setOnClickListener(new SettingsClickListener(this, 2));
        languageLayout.setOnClickListener(new SettingsClickListener(this, 3));
        shareLayout.setOnClickListener(new SettingsClickListener(this, 4));
        aboutLayout.setOnClickListener(new SettingsClickListener(this, 6));
        privacyPolicyLayout.setOnClickListener(new SettingsClickListener(this, 7));

        // Observers
        settingsViewModel.progressNotifier.observe(this,
                new SettingsResultHandler(this, 3));
        settingsViewModel.notifier.observe(this,
                new SettingsResultHandler(this, 4));
    }
}
