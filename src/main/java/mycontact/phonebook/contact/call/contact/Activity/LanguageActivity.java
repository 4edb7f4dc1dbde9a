/*
 * Shows a screen listing eight languages, marks the one saved in preferences, and hands each tap
 * to a LanguageClickListener. onCreate inflates the layout, attaches an insets listener and a
 * native ad, and hides the navigation bar in a way chosen by platform version. It then reads
 * AppPreferences for the back-arrow setting and the saved language code. The saved code picks one
 * option to draw with background_paint_tool and white text, while the other seven get
 * background_paint_tool_two and darkblack text. Each clickable view gets its own listener, built
 * with this activity and a distinct integer code.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import app.dialog.DialogFactory;

import app.prefs.AppPreferences;

import app.contact.ui.PlatformCompat;
import app.contact.ui.LanguageClickListener;

import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.NativeAdHelper;



import mycontact.phonebook.contact.call.contact.R;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Keeps all its state in public fields filled during onCreate, and each listener is built with
 * this activity, so those fields are within a listener's reach.
 */
public class LanguageActivity extends AppCompatActivity {


    static final public int DEFAULT_INDEX = 0;
    /**
     * Holds a language code and starts as "eng", the same string onCreate matches against the
     * saved language to pick the English option.
     */
    public String selectedLanguage = "eng";
    /**
     * Created in onCreate before the back-arrow setting and the saved language are read, since
     * both reads go through it.
     */
    public AppPreferences preferences;
    /**
     * One label per language, paired with the option rows below; the saved language's label gets
     * white text and the rest get darkblack.
     */
    public TextView spanishLabel, frenchLabel, russianLabel, hindiLabel, germanLabel, englishLabel, arabicLabel, italianLabel;
    public ImageView backButton;
    /**
     * Wraps the back control and always gets a listener with code 2, unlike backButton, which is
     * wired only when the back-arrow setting allows it.
     */
    public RelativeLayout backContainer;
    /**
     * One clickable row per language; its background shows whether that language is the saved one.
     */
    public LinearLayout englishOption, hindiOption, germanOption, russianOption, spanishOption, frenchOption, arabicOption, italianOption;

    /**
     * Builds the screen in one pass, in a fixed order: findViewById only finds views after
     * setContentView, and the preference-driven steps need preferences to be created first.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_language);

        View rootView = findViewById(R.id.lang);
        // Receives window inset changes for the view with id lang; the integer 11 is passed
        // through as given.
        ComponentDispatcher insetsListener = new ComponentDispatcher(11);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);

        final FrameLayout adContainerView = findViewById(R.id.ad_view_containers_one);
        // Passes the ad container, the ad layout and the shimmer view, all looked up in the layout
        // just inflated; filling them is left to NativeAdHelper.
        NativeAdHelper.addNativeAd(this, adContainerView, findViewById(R.id.native_ad_layout_one), findViewById(R.id.shimmer_one));

        backButton = findViewById(R.id.back);
        backContainer = findViewById(R.id.rippleback);

        // Both system-bar paths below apply their changes through this decor view.
        View decorView = getWindow().getDecorView();

        // Hide the navigation bar based on Android version
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API 30 and later the WindowInsetsController route is taken; the
            // setSystemUiVisibility flags in the else branch serve earlier versions.
            final WindowInsetsController insetsController = decorView.getWindowInsetsController();
            // When no controller is returned, nothing is hidden and the bar behavior is not
            // changed on these versions.
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.navigationBars());
                // Runs only after the navigation bars are hidden, and sets the system bar behavior
                // through the PlatformCompat helper, which takes the controller directly.
                PlatformCompat.setSystemBarsTransient(insetsController);
            }
        } else {
            // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night-mode bits, so other
            // configuration bits cannot affect the comparison below.
            int nightModeFlags =
                    getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

            // Flags matching neither 1 nor UI_MODE_NIGHT_YES take the light-status-bar path;
            // UI_MODE_NIGHT_YES takes the else path.
            if (nightModeFlags != 1 && nightModeFlags != Configuration.UI_MODE_NIGHT_YES) {
                // Sets the light status bar flag together with immersive sticky and hide
                // navigation, and replaces the whole visibility value instead of adding to the
                // current one.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else {
                // Keeps the current visibility, clears only the light status bar bit with & ~, and
                // adds the same immersive and hide-navigation bits. For example, if the light bit
                // was set it is removed, while any other bit already present stays.
                decorView.setSystemUiVisibility((decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }

        // Must exist before the backarrow read and the saved-language checks below.
        preferences = new AppPreferences(this);

        // Set up the back button based on user preference
        if (!preferences.sharedPreferences.getString("backarrow", "1").equalsIgnoreCase("1")
                && preferences.sharedPreferences.getString("backarrow", "1").equalsIgnoreCase("2")) {
            // Reached only when the stored backarrow value equals "2", ignoring case: "2" passes
            // both tests, "1" fails the first and "3" fails the second. A missing key reads as
            // "1", so by default the button keeps the visibility set in the layout and gets no
            // listener.
            backButton.setVisibility(View.VISIBLE);
            // Code 1 marks taps on the back arrow for LanguageClickListener.
            backButton.setOnClickListener(new LanguageClickListener(this, 1));
        }

        RadioGroup radioGroup = findViewById(R.id.radio_group);

        // Find all TextViews
        englishLabel = findViewById(R.id.txt_english);
        // Each lookup must match an id in activity_language; if it does not, the field stays null
        // when the color calls below run.
        hindiLabel = findViewById(R.id.txt_hindi);
        germanLabel = findViewById(R.id.txt_german);
        russianLabel = findViewById(R.id.txt_russian);
        spanishLabel = findViewById(R.id.txt_spanish);
        frenchLabel = findViewById(R.id.txt_french);
        arabicLabel = findViewById(R.id.txt_arabic);
        italianLabel = findViewById(R.id.txt_italian);

        // Find all LinearLayouts
        englishOption = findViewById(R.id.english_option);
        // Rows pair with the labels above by language, and each branch below styles both members
        // of every pair.
        hindiOption = findViewById(R.id.hindi_option);
        germanOption = findViewById(R.id.german_option);
        russianOption = findViewById(R.id.russian_option);
        spanishOption = findViewById(R.id.spanish_option);
        frenchOption = findViewById(R.id.french_option);
        arabicOption = findViewById(R.id.arabic_option);
        italianOption = findViewById(R.id.italian_option);

        // Set up back container listener
        backContainer.setOnClickListener(new LanguageClickListener(this, 2));

        // Set initial background and text color based on the saved language preference
        if (preferences.getLanguage().equals("eng")) {
            // English branch: englishOption gets background_paint_tool and, just below,
            // englishLabel gets white text, while the seven others get background_paint_tool_two
            // and darkblack. getLanguage is called again for each test in this chain. If the saved
            // code matches none of the eight strings, no branch runs and every row keeps its
            // styling from the layout.
            DialogFactory.setImage(this, R.drawable.background_paint_tool, englishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, hindiOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, germanOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, russianOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, spanishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, frenchOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, arabicOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, italianOption);

            DialogFactory.setTextColor(this, R.color.white, englishLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, hindiLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, germanLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, russianLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, spanishLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, frenchLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, arabicLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, italianLabel);

        } else if (preferences.getLanguage().equals("hi")) {
            // Hindi
            DialogFactory.setTextColor(this, R.color.darkblack, englishLabel);
            // Hindi ("hi") sets the label colors first and then the rows; only hindiLabel is white
            // and only hindiOption gets background_paint_tool.
            DialogFactory.setTextColor(this, R.color.white, hindiLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, germanLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, russianLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, spanishLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, frenchLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, arabicLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, italianLabel);

            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, englishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool, hindiOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, germanOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, russianOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, spanishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, frenchOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, arabicOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, italianOption);
        } else if (preferences.getLanguage().equals("de")) {
            // German
            DialogFactory.setTextColor(this, R.color.darkblack, englishLabel);
            // Example: a saved "de" fails the "eng" and "hi" tests and lands here, so germanLabel
            // is white and germanOption alone gets background_paint_tool.
            DialogFactory.setTextColor(this, R.color.darkblack, hindiLabel);
            DialogFactory.setTextColor(this, R.color.white, germanLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, russianLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, spanishLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, frenchLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, arabicLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, italianLabel);

            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, englishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, hindiOption);
            // The one background_paint_tool call in this branch, matching the white germanLabel
            // above.
            DialogFactory.setImage(this, R.drawable.background_paint_tool, germanOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, russianOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, spanishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, frenchOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, arabicOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, italianOption);
        } else if (preferences.getLanguage().equals("ru")) {
            // Russian
            DialogFactory.setTextColor(this, R.color.darkblack, englishLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, hindiLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, germanLabel);
            // Russian ("ru") is the fourth test in the chain, so a saved "ru" makes three failed
            // comparisons before this branch runs.
            DialogFactory.setTextColor(this, R.color.white, russianLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, spanishLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, frenchLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, arabicLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, italianLabel);

            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, englishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, hindiOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, germanOption);
            // Only russianOption gets the highlighted background in this branch.
            DialogFactory.setImage(this, R.drawable.background_paint_tool, russianOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, spanishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, frenchOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, arabicOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, italianOption);
        } else if (preferences.getLanguage().equals("es")) {
            // Spanish
            DialogFactory.setTextColor(this, R.color.darkblack, englishLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, hindiLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, germanLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, russianLabel);
            // Spanish ("es"): spanishLabel is the only white label.
            DialogFactory.setTextColor(this, R.color.white, spanishLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, frenchLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, arabicLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, italianLabel);

            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, englishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, hindiOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, germanOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, russianOption);
            // spanishOption is the only row on background_paint_tool here.
            DialogFactory.setImage(this, R.drawable.background_paint_tool, spanishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, frenchOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, arabicOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, italianOption);
        } else if (preferences.getLanguage().equals("fr")) {
            // French
            DialogFactory.setTextColor(this, R.color.darkblack, englishLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, hindiLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, germanLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, russianLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, spanishLabel);
            // French ("fr"): frenchLabel is the only white label.
            DialogFactory.setTextColor(this, R.color.white, frenchLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, arabicLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, italianLabel);

            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, englishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, hindiOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, germanOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, russianOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, spanishOption);
            // frenchOption is the only row on background_paint_tool here.
            DialogFactory.setImage(this, R.drawable.background_paint_tool, frenchOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, arabicOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, italianOption);
        } else if (preferences.getLanguage().equals("ar")) {
            // Arabic
            DialogFactory.setTextColor(this, R.color.darkblack, englishLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, hindiLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, germanLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, russianLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, spanishLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, frenchLabel);
            // Arabic ("ar"): arabicLabel is the only white label.
            DialogFactory.setTextColor(this, R.color.white, arabicLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, italianLabel);

            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, englishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, hindiOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, germanOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, russianOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, spanishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, frenchOption);
            // arabicOption is the only row on background_paint_tool here.
            DialogFactory.setImage(this, R.drawable.background_paint_tool, arabicOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, italianOption);
        } else if (preferences.getLanguage().equals("it")) {
            // Italian
            DialogFactory.setTextColor(this, R.color.darkblack, englishLabel);
            // Italian ("it") is the last test, so any other saved code that reaches this point
            // leaves all sixteen views unstyled by onCreate.
            DialogFactory.setTextColor(this, R.color.darkblack, hindiLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, germanLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, russianLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, spanishLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, frenchLabel);
            DialogFactory.setTextColor(this, R.color.darkblack, arabicLabel);
            DialogFactory.setTextColor(this, R.color.white, italianLabel);

            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, englishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, hindiOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, germanOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, russianOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, spanishOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, frenchOption);
            DialogFactory.setImage(this, R.drawable.background_paint_tool_two, arabicOption);
            // italianOption is the only row on background_paint_tool here, matching the white
            // italianLabel.
            DialogFactory.setImage(this, R.drawable.background_paint_tool, italianOption);
        }

        // Set click listeners for language options
        englishOption.setOnClickListener(new LanguageClickListener(this, 3));
        // Each row gets its own code: English 3, Hindi 4, German 5, Russian 6, Spanish 7, French
        // 8, Arabic 9 and Italian 0. Together with 1 and 2 for the back controls, the codes in
        // onCreate cover 0 through 9 once each.
        hindiOption.setOnClickListener(new LanguageClickListener(this, 4));
        germanOption.setOnClickListener(new LanguageClickListener(this, 5));
        russianOption.setOnClickListener(new LanguageClickListener(this, 6));
        spanishOption.setOnClickListener(new LanguageClickListener(this, 7));
        frenchOption.setOnClickListener(new LanguageClickListener(this, 8));
        arabicOption.setOnClickListener(new LanguageClickListener(this, 9));
        // Italian takes code 0 rather than 10, so every code handed to LanguageClickListener is a
        // single digit.
        italianOption.setOnClickListener(new LanguageClickListener(this, 0));
    }

}
