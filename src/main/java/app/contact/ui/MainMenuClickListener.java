/*
 * Routes clicks from MainActivity's drawer and search controls, using the action code fixed at
 * construction to pick one behavior: settings, rating, sharing, a web page, about, quitting, the
 * keypad, clearing search, opening the drawer, groups or language. Most branches close the drawer
 * before starting the next screen, so the drawer is not left open behind it.
 */
package app.contact.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.ActionMode;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.contacts.ui.ContactsFragment;
import app.contacts.ui.FavoritesFragment;
import app.prefs.AppPreferences;
import mycontact.phonebook.contact.call.contact.Activity.AboutActivity;
import mycontact.phonebook.contact.call.contact.Activity.GroupsActivity;
import mycontact.phonebook.contact.call.contact.Activity.KeypadActivity;
import mycontact.phonebook.contact.call.contact.Activity.LanguageActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;
import mycontact.phonebook.contact.call.contact.Activity.SettingsActivity;
import android.view.Gravity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity, int n) {
        this.action = n;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        MainActivity mainActivity = this.activity;
        // Action 0 falls out of the switch to the settings code at the end, and any code other
        // than 0 to 9 takes the default branch, which opens the language screen.
        switch (n) {
            default: {
                mainActivity.closeDrawer();
                SharedPreferences.Editor editor = mainActivity.preferenceHelper.editor;
                // The "backarrow" preference is written with value "2" through the activity's
                // shared editor before the language screen starts; apply() saves it
                // asynchronously.
                editor.putString("backarrow", "2");
                editor.apply();
                mainActivity.startActivity(new Intent(mainActivity, LanguageActivity.class));
                return;
            }
            case 9: {
                mainActivity.closeDrawer();
                mainActivity.startActivity(new Intent(mainActivity, GroupsActivity.class));
                return;
            }
            case 8: {
                mainActivity.searchEditText.clearFocus();
                View rootView = mainActivity.getWindow().getDecorView().getRootView();
                // "input_method" is the input method service name, and getSystemService may return
                // null, hence the check before hiding the keyboard from the root view's window.
                InputMethodManager inputMethodManager = (InputMethodManager)mainActivity.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                }
                mainActivity.drawerLayout.openDrawer(Gravity.START);
                return;
            }
            case 7: {
                mainActivity.searchEditText.setText("");
                mainActivity.hideKeyboard();
                return;
            }
            case 6: {
                // Finishes and clears any contextual action mode and selection held in the static
                // fields of both list fragments, so neither still shows selected contacts when the
                // keypad screen opens.
                ActionMode actionMode = ContactsFragment.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                    ContactsFragment.actionMode = null;
                }
                ContactsFragment.selectedContacts.clear();
                actionMode = FavoritesFragment.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                    FavoritesFragment.actionMode = null;
                }
                FavoritesFragment.selectedContacts.clear();
                mainActivity.startActivity(new Intent(mainActivity, KeypadActivity.class));
                return;
            }
            case 5: {
                // finishAffinity ends this activity and every activity beneath it in the task that
                // shares its affinity.
                mainActivity.finishAffinity();
                return;
            }
            case 4: {
                mainActivity.closeDrawer();
                mainActivity.startActivity(new Intent(mainActivity, AboutActivity.class));
                return;
            }
            case 3: {
                mainActivity.closeDrawer();
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://privacy-policy.example/privacypolicy.html"));
                // 268435456 is FLAG_ACTIVITY_NEW_TASK, so the browser opens in its own task.
                intent.addFlags(268435456);
                // Prefer Chrome, fall back to any browser
                intent.setPackage("com.android.chrome");
                try {
                    mainActivity.startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    // With the package cleared, the system picks any app that handles the URL;
                    // this second call sits outside the try block.
                    intent.setPackage(null);
                    mainActivity.startActivity(intent);
                }
                return;
            }
            case 2: {
                mainActivity.closeDrawer();
                AppPreferences.shareApp(mainActivity);
                return;
            }
            case 1: {
                mainActivity.closeDrawer();
                AppPreferences.openRateDialog(mainActivity);
                return;
            }
            case 0: 
        }
        mainActivity.closeDrawer();
        mainActivity.startActivity(new Intent(mainActivity, SettingsActivity.class));
    }
}
