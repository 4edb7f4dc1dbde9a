/*
 * Handles taps on a settings screen, with the constructor's option number choosing what one tap
 * does. Options 0, 1, 8, 9, 10 and any unlisted value open an untitled dialog as wide as 90% of
 * the window's visible frame and pre-check its boxes or radio buttons from saved preferences. Each
 * such dialog's two buttons get listeners built with this object, the dialog and a mode or action
 * number, so the save or close logic runs in those classes. The rest rate, share, go back, or
 * start the language, about or privacy page. Options 1, 9 and the default path store their radio
 * group on the activity, so code outside this method can reach the group later.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.dialog.DialogFactory;
import app.prefs.AppPreferences;
import app.util.DialogUtils;
import mycontact.phonebook.contact.call.contact.Activity.AboutActivity;
import mycontact.phonebook.contact.call.contact.Activity.LanguageActivity;
import mycontact.phonebook.contact.call.contact.Activity.SettingsActivity;
import mycontact.phonebook.contact.call.contact.R;

/**
 * One instance is made per tappable row, and the dialogs' button listeners get this instance back,
 * so they can reach the same activity.
 */
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Source of the window, preferences, string resources and startActivity calls in every branch;
     * the radio group fields set on it outlive the click.
     */
    public final SettingsActivity activity;
    /**
     * Chooses the branch in onClick; 0 to 10 have their own cases and any other value, negative
     * ones included, falls to the default start-screen dialog.
     */
    public final int option;

    public SettingsClickListener(SettingsActivity sActivity,int con) {
        this.option = con;
        this.activity = sActivity;
    }

    /**
     * Each tap builds a fresh dialog or intent, so repeated taps create new dialogs rather than
     * reusing one.
     */
    @Override
    public final void onClick(View v) {
        final SettingsActivity activity = this.activity;
        switch (option) {
            case 0: {
                // The visible display frame leaves out the window areas hidden by system
                // decorations; its width times 0.9 sets the dialog width, for example 1080 px
                // giving 972.
                Rect displayRectangle = new Rect();
                Window window = activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                Dialog dialog = new Dialog(activity, R.style.AppDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Dialog.findViewById returns null until a content view is set, so the lookups
                // below stay after this call, the only one here handed the layout resource.
                CompoundButton chContacts = (CheckBox) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog, false, true, R.layout.layout_0049, 2), (int) (displayRectangle.width() * 0.9), -2, dialog, R.id.id_00d2);
                CompoundButton chCalllog = (CheckBox) dialog.findViewById(R.id.id_00d6);
                CompoundButton chFavorites = (CheckBox) dialog.findViewById(R.id.id_00d7);

                View btnOK = (FrameLayout) dialog.findViewById(R.id.negative_button);
                View btnCancel = (FrameLayout) dialog.findViewById(R.id.positive_button);
                // contains is a substring test, so separators and order in the stored text do not
                // matter; the default text holds all three words, so on first use all three boxes
                // start checked.
                String savedCombination = activity.preferences.sharedPreferences.getString("checkbox_combination", "Favorites,History and Contacts");
                chContacts.setChecked(savedCombination.contains("Favorites"));
                chCalllog.setChecked(savedCombination.contains("History"));
                chFavorites.setChecked(savedCombination.contains("Contacts"));
                // Mode 0 here and 1 in option 8 let the same listener class tell the two dialogs
                // apart, with the three boxes passed in this fixed order.
                btnOK.setOnClickListener(new PreferenceChoiceClickListener(this, chContacts, chCalllog, chFavorites, dialog, 0));
                // 19 is an action code read by MultiActionClickListener; options 8 and 10 pass 20
                // and 21 to the same class.
                btnCancel.setOnClickListener(new MultiActionClickListener(this, 19,  dialog));
                break;
            }
            case 1: {
                Rect displayRectangle = new Rect();
                Window window = activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                Dialog dialog = new Dialog(activity, R.style.AppDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.sortRadioGroup = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog, false, true, R.layout.layout_006a, 2), (int) (displayRectangle.width() * 0.9), -2, dialog, R.id.id_0308);

                CompoundButton sortByFirst = (RadioButton) dialog.findViewById(R.id.id_02fa);
                CompoundButton sortByLast = (RadioButton) dialog.findViewById(R.id.id_02fb);
                CompoundButton sortByCustom = (RadioButton) dialog.findViewById(R.id.id_02fc);
                View btnOK = (FrameLayout) dialog.findViewById(R.id.negative_button);
                View btnCancel = (FrameLayout) dialog.findViewById(R.id.positive_button);
                // equals is exact and case-sensitive, so a stored value matching none of the three
                // string resources leaves every radio button unchecked.
                String savedOption = activity.preferences.sharedPreferences.getString("ContactClick", "View Contact Details");
                if (savedOption.equals(activity.getString(R.string.view_contact_details_key))) {
                    sortByFirst.setChecked(true);
                } else if (savedOption.equals(activity.getString(R.string.call_contact_key))) {
                    sortByLast.setChecked(true);
                } else if (savedOption.equals(activity.getString(R.string.view_call_history_key))) {
                    sortByCustom.setChecked(true);
                }
                // Both buttons share one listener class and differ only by the flag, 0 for the OK
                // view and 1 for the cancel view.
                btnOK.setOnClickListener(new SettingsChoiceClickListener(this, dialog, 0));
                btnCancel.setOnClickListener(new SettingsChoiceClickListener(this, dialog, 1));
                break;
            }
            case 2: {
                AppPreferences.openRateDialog(activity);
                break;
            }
            case 3: {
                // apply updates the in-memory preferences at once and writes to disk later, so
                // LanguageActivity can read the "2" as soon as it starts.
                AppPreferences appPreferences = activity.preferences;
                SharedPreferences.Editor editor = appPreferences.editor;
                editor.putString("backarrow", "2");
                editor.apply();
                Intent intent = new Intent(activity, LanguageActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 4: {
                AppPreferences.shareApp(activity);
                break;
            }
            case 5: {
                // Runs the activity's normal back handling, usually closing the settings screen.
                activity.onBackPressed();
                break;
            }
            case 6: {
                Intent abouing = new Intent(activity, AboutActivity.class);
                activity.startActivity(abouing);
                break;
            }
            case 7: {
                String url = "http://policy.example/privacypolicy.html";
                // FLAG_ACTIVITY_NEW_TASK places the browser page in its own task rather than above
                // the settings screen.
                Intent chromeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                chromeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Naming the Chrome package makes Android look only in that app; if it is not
                // installed startActivity throws ActivityNotFoundException.
                chromeIntent.setPackage("com.android.chrome");
                try {
                    activity.startActivity(chromeIntent);
                } catch (ActivityNotFoundException ex) {
                    // Clearing the package lets the system resolve any app that can view the link;
                    // this second start is not caught, so a device with no such app throws from
                    // the click.
                    chromeIntent.setPackage(null);
                    activity.startActivity(chromeIntent);
                }
                break;
            }
            case 8: {
                //theme Dialog
                Rect displayRectangle = new Rect();
                Window window = activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                Dialog dialog = new Dialog(activity , R.style.AppDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Unlike options 1, 9 and the default, this radio group stays local and is not
                // stored on the activity.
                RadioGroup deleteRadioGroup = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog, false, true, R.layout.layout_006b, 2), (int) (displayRectangle.width() * 0.9), -2, dialog, R.id.id_0309);

                CompoundButton lightMode = (RadioButton) dialog.findViewById(R.id.id_0300);
                CompoundButton darkMode = (RadioButton) dialog.findViewById(R.id.id_0303);
                CompoundButton bcakAlerts = (RadioButton) dialog.findViewById(R.id.id_0306);

                View btnOK = (FrameLayout) dialog.findViewById(R.id.negative_button);
                View btnCancel = (FrameLayout) dialog.findViewById(R.id.positive_button);
                // The default "Light" is checked against three string resources; a value matching
                // none leaves all three buttons unchecked.
                String savedOption = activity.preferences.sharedPreferences.getString("dark_mode", "Light");
                if (savedOption.equals(activity.getString(R.string.dark_mode_on))) {
                    lightMode.setChecked(true);
                } else if (savedOption.equals(activity.getString(R.string.dark_mode_off))) {
                    darkMode.setChecked(true);
                } else if (savedOption.equals(activity.getString(R.string.dark_mode_system_default))) {
                    bcakAlerts.setChecked(true);
                }

                btnCancel.setOnClickListener(new MultiActionClickListener(this, 20,  dialog));
                // Mode 1 tells PreferenceChoiceClickListener it is handling these three radio
                // buttons, not the three checkboxes of option 0.
                btnOK.setOnClickListener(new PreferenceChoiceClickListener(this, lightMode, darkMode , bcakAlerts, dialog , 1));


                break;
            }
            case 9: {
                Rect displayRectangle = new Rect();
                Window window = activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                Dialog dialog = new Dialog(activity, R.style.AppDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Stored on the activity, where code outside this method can read the checked
                // button after the dialog closes.
                activity.themeRadioGroup = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog, false, true, R.layout.layout_006c, 2), (int) (displayRectangle.width() * 0.9), -2, dialog, R.id.id_030a);

                CompoundButton defaultTheme = (RadioButton) dialog.findViewById(R.id.id_0305);
                CompoundButton discoveredTheme = (RadioButton) dialog.findViewById(R.id.id_0304);
                CompoundButton discoverTheme = (RadioButton) dialog.findViewById(R.id.id_0302);
                CompoundButton discoveryTheme = (RadioButton) dialog.findViewById(R.id.id_0301);
                View btnOK = (FrameLayout) dialog.findViewById(R.id.negative_button);
                View btnCancel = (FrameLayout) dialog.findViewById(R.id.positive_button);
                // Four text-size strings map to four buttons in order small, medium, large, extra
                // large; any other result from getTextSize leaves none checked.
                String savedOption = activity.preferences.getTextSize();
                if (savedOption.equals(activity.getString(R.string.text_size_small))) {
                    defaultTheme.setChecked(true);
                } else if (savedOption.equals(activity.getString(R.string.text_size_medium))) {
                    discoveredTheme.setChecked(true);
                } else if (savedOption.equals(activity.getString(R.string.text_size_large))) {
                    discoverTheme.setChecked(true);
                } else if (savedOption.equals(activity.getString(R.string.text_size_extra_large))) {
                    discoveryTheme.setChecked(true);
                }
                // Here cancel gets 0 and OK gets 1, the reverse of options 1 and default, where
                // the OK view gets 0.
                btnCancel.setOnClickListener(new FontSizeChoiceListener(this,  dialog , 0));
                btnOK.setOnClickListener(new FontSizeChoiceListener(this, dialog , 1));
                break;
            }
            case 10: {


                Rect displayRectangle = new Rect();
                Window window = activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                Dialog dialog = new Dialog(activity, R.style.AppDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                CheckBox chEmail = (CheckBox) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog, false, true, R.layout.layout_004a, 2), (int) (displayRectangle.width() * 0.9), -2, dialog, R.id.id_00d2);
                CheckBox chPostalAddress = (CheckBox) dialog.findViewById(R.id.id_00d6);
                CheckBox chPhone = (CheckBox) dialog.findViewById(R.id.id_00d7);
                CheckBox chOrganization = (CheckBox) dialog.findViewById(R.id.id_00d8);
                CheckBox chPhoto = (CheckBox) dialog.findViewById(R.id.id_00d9);
                CheckBox chRingtone = (CheckBox) dialog.findViewById(R.id.id_00da);
                CheckBox chSip = (CheckBox) dialog.findViewById(R.id.id_00db);
                CheckBox chNote = (CheckBox) dialog.findViewById(R.id.id_00dc);
                CheckBox chEvents = (CheckBox) dialog.findViewById(R.id.id_00dd);
                CheckBox chNickname = (CheckBox) dialog.findViewById(R.id.id_00d3);
                CheckBox chWebsite = (CheckBox) dialog.findViewById(R.id.id_00d4);
                CheckBox chRelation = (CheckBox) dialog.findViewById(R.id.id_00d5);

                View btnOK = (FrameLayout) dialog.findViewById(R.id.negative_button);
                View btnCancel = (FrameLayout) dialog.findViewById(R.id.positive_button);
                // Indexes 0 to 11 tie each box to its slot, so the array must have at least 12
                // entries. The boxes are passed to CheckBoxSaveListener in the same order.
                boolean[] selectedItems = activity.preferences.getFieldSelection();

                // Index i of the saved array sets the i-th box in the order the boxes are passed
                // to CheckBoxSaveListener, so a reorder must match in both places.
                chEmail.setChecked(selectedItems[0]);
                chPostalAddress.setChecked(selectedItems[1]);
                chPhone.setChecked(selectedItems[2]);
                chOrganization.setChecked(selectedItems[3]);
                chPhoto.setChecked(selectedItems[4]);
                chRingtone.setChecked(selectedItems[5]);
                chSip.setChecked(selectedItems[6]);
                chNote.setChecked(selectedItems[7]);
                chEvents.setChecked(selectedItems[8]);
                chNickname.setChecked(selectedItems[9]);
                chWebsite.setChecked(selectedItems[10]);
                chRelation.setChecked(selectedItems[11]);

                // Cancel only needs the action code 21 and the dialog; the twelve boxes go to the
                // OK listener alone.
                btnCancel.setOnClickListener(new MultiActionClickListener(this, 21, dialog));
                btnOK.setOnClickListener(new CheckBoxSaveListener(this, chEmail, chPostalAddress, chPhone, chOrganization, chPhoto, chRingtone, chSip, chNote, chEvents, chNickname, chWebsite, chRelation, dialog));
                break;
            }
            // Reached for option values outside 0 to 10; shows the choice of which screen the app
            // opens first.
            default: {
                Rect displayRectangle = new Rect();
                Window window = activity.getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
                Dialog dialog = new Dialog(activity, R.style.AppDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.startRadioGroup = (RadioGroup) DialogUtils.sizeAndFindView(DialogFactory.setUpDialog(dialog, false, true, R.layout.layout_0069, 2), (int) (displayRectangle.width() * 0.9), -2, dialog, R.id.id_0307);

                CompoundButton firstOption = (RadioButton) dialog.findViewById(R.id.id_02fe);
                CompoundButton secondOption = (RadioButton) dialog.findViewById(R.id.id_02ff);
                CompoundButton thirdOption = (RadioButton) dialog.findViewById(R.id.id_02fd);
                View btnOK = (FrameLayout) dialog.findViewById(R.id.negative_button);
                View btnCancel = (FrameLayout) dialog.findViewById(R.id.positive_button);
                // Defaults to "History" and compares against three string resources; a value
                // matching none leaves every option unchecked.
                String savedOption = activity.preferences.sharedPreferences.getString("app_start_option", "History");
                if (savedOption.equals(activity.getString(R.string.favourites_key))) {
                    firstOption.setChecked(true);
                } else if (savedOption.equals(activity.getString(R.string.history_key))) {
                    secondOption.setChecked(true);
                } else if (savedOption.equals(activity.getString(R.string.dial_pad_key))) {
                    thirdOption.setChecked(true);
                }
                // OK gets 0 and cancel gets 1, the same pairing as option 1.
                btnOK.setOnClickListener(new StartOptionSaveListener(this, dialog, 0));
                btnCancel.setOnClickListener(new StartOptionSaveListener(this, dialog, 1));
                break;
            }
        }
    }
}
