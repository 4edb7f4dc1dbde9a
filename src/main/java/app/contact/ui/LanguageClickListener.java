/*
 * Drives the language picker screen, with caseIndex choosing the action. Eight indices each select
 * one language. Each of these repaints all eight labels so only the chosen one uses purple_700,
 * swaps all eight checkbox images so only the chosen one is checked, and records a language code
 * in selectedLanguage. Index 1 leaves through onBackPressed. Index 2 saves the recorded code,
 * applies it to the app's resources and restarts MainActivity. The selection lives only in the
 * activity field until index 2 runs.
 */
package app.contact.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import java.util.Locale;

import app.dialog.DialogFactory;
import mycontact.phonebook.contact.call.contact.Activity.LanguageActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;
import mycontact.phonebook.contact.call.contact.R;

public final class LanguageClickListener implements View.OnClickListener {

    /**
     * This is fixed per listener. Indices 0 and 3 to 8 pick a language, 1 goes back and 2 applies
     * the choice. Every other value falls to the default branch, which picks Arabic.
     */
    public final int caseIndex;
    /**
     * Holds the label and option views, the selectedLanguage field and the preferences that the
     * branches use.
     */
    public final LanguageActivity activity;

    public LanguageClickListener(LanguageActivity languageActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = languageActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        LanguageActivity languageActivity = this.activity;
        switch (caseIndex) {
            // Italian records "it". All other labels and checkboxes are reset here too, so the
            // earlier choice never needs to be known.
            case 0:
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.englishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.hindiLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.germanLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.russianLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.spanishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.frenchLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.arabicLabel);
                // Only the Italian label gets the highlight color, and the seven others are set
                // back to type_text_color.
                DialogFactory.setTextColor(languageActivity, R.color.purple_700, languageActivity.italianLabel);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.englishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.hindiOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.germanOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.russianOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.spanishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.frenchOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.arabicOption);
                // Only italianOption gets checkbox_checked, matching the highlighted label.
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_checked, languageActivity.italianOption);
                // The code is recorded in memory only, and it is saved and applied when the index
                // 2 branch runs.
                languageActivity.selectedLanguage = "it";
                break;
            case 1:
                // This branch writes no preference itself, so a choice not yet applied is not
                // saved here.
                languageActivity.onBackPressed();
                break;
            case 2:
                // Save the chosen language, apply it and restart the main screen
                String str = languageActivity.selectedLanguage;
                SharedPreferences.Editor editor = languageActivity.preferences.editor;
                // Stored under language_id, replacing any earlier code.
                editor.putString("language_id", str);
                // apply() updates the in-memory preferences at once and writes to disk
                // asynchronously, so nothing waits for the write before the restart below.
                editor.apply();
                // The stored code is used as the language unchanged, for example "hi", or the
                // three-letter "eng" from the English branch.
                Locale locale = new Locale(str);
                Log.d("myLocale", "" + locale);
                // The configuration of the current Resources is changed in place and pushed back
                // with updateConfiguration, so resources loaded afterwards use the new locale.
                Resources resources = languageActivity.getResources();
                DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                Configuration configuration = resources.getConfiguration();
                configuration.locale = locale;
                resources.updateConfiguration(configuration, displayMetrics);
                // The layout direction, for example right-to-left for "ar", is set on the same
                // Configuration object after updateConfiguration has been called.
                configuration.setLayoutDirection(locale);
                // The language flag is saved through the same editor in a separate apply.
                languageActivity.preferences.editor.putBoolean("language", true).apply();
                // Starting MainActivity and then finishing this activity means Back does not
                // return to the picker.
                languageActivity.startActivity(new Intent(languageActivity, (Class<?>) MainActivity.class));
                languageActivity.finish();
                break;
            // English records "eng", which is three letters, unlike the two-letter codes of the
            // other branches.
            case 3:
                DialogFactory.setTextColor(languageActivity, R.color.purple_700, languageActivity.englishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.hindiLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.germanLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.russianLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.spanishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.frenchLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.arabicLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.italianLabel);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_checked, languageActivity.englishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.hindiOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.germanOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.russianOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.spanishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.frenchOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.arabicOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.italianOption);
                languageActivity.selectedLanguage = "eng";
                break;
            // Hindi records "hi" after highlighting hindiLabel and checking hindiOption. The calls
            // run in the same label-then-option order as every language branch.
            case 4:
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.englishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.purple_700, languageActivity.hindiLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.germanLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.russianLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.spanishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.frenchLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.arabicLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.italianLabel);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.englishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_checked, languageActivity.hindiOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.germanOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.russianOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.spanishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.frenchOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.arabicOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.italianOption);
                languageActivity.selectedLanguage = "hi";
                break;
            // German records "de". All eight labels are set again, including those that were
            // already in the plain color.
            case 5:
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.englishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.hindiLabel);
                DialogFactory.setTextColor(languageActivity, R.color.purple_700, languageActivity.germanLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.russianLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.spanishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.frenchLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.arabicLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.italianLabel);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.englishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.hindiOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_checked, languageActivity.germanOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.russianOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.spanishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.frenchOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.arabicOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.italianOption);
                languageActivity.selectedLanguage = "de";
                break;
            // Russian records "ru". Like the other language branches, it touches neither
            // preferences nor resources.
            case 6:
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.englishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.hindiLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.germanLabel);
                DialogFactory.setTextColor(languageActivity, R.color.purple_700, languageActivity.russianLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.spanishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.frenchLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.arabicLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.italianLabel);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.englishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.hindiOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.germanOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_checked, languageActivity.russianOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.spanishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.frenchOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.arabicOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.italianOption);
                languageActivity.selectedLanguage = "ru";
                break;
            // Spanish records "es". The highlight color, purple_700, and the plain color are
            // repeated in every branch, so changing either means editing each branch.
            case 7:
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.englishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.hindiLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.germanLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.russianLabel);
                DialogFactory.setTextColor(languageActivity, R.color.purple_700, languageActivity.spanishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.frenchLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.arabicLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.italianLabel);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.englishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.hindiOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.germanOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.russianOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_checked, languageActivity.spanishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.frenchOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.arabicOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.italianOption);
                languageActivity.selectedLanguage = "es";
                break;
            // French records "fr". Adding a language means adding its label and option to every
            // branch as well as adding a new case.
            case 8:
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.englishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.hindiLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.germanLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.russianLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.spanishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.purple_700, languageActivity.frenchLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.arabicLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.italianLabel);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.englishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.hindiOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.germanOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.russianOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.spanishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_checked, languageActivity.frenchOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.arabicOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.italianOption);
                languageActivity.selectedLanguage = "fr";
                break;
            // Arabic is reached for caseIndex 9 and also for any unexpected value, such as a
            // negative one, since there is no separate error branch.
            default:
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.englishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.hindiLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.germanLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.russianLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.spanishLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.frenchLabel);
                DialogFactory.setTextColor(languageActivity, R.color.purple_700, languageActivity.arabicLabel);
                DialogFactory.setTextColor(languageActivity, R.color.type_text_color, languageActivity.italianLabel);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.englishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.hindiOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.germanOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.russianOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.spanishOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.frenchOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_checked, languageActivity.arabicOption);
                DialogFactory.setImage(languageActivity, R.drawable.checkbox_unchecked, languageActivity.italianOption);
                // With "ar" applied by index 2, the layout direction is taken from this locale as
                // well.
                languageActivity.selectedLanguage = "ar";
                break;
        }
    }
}
