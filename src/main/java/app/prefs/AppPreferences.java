/*
 * Reads and writes the app's settings in one private SharedPreferences file named after the
 * app_name string, and holds two static helpers that share the app and open its store page. Each
 * instance opens the file once in its constructor and keeps a single editor, which every put
 * method reuses. Each put applies at once, so writes go out in the background. The getters fall
 * back to fixed defaults for keys that were never written.
 */
package app.prefs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import mycontact.phonebook.contact.call.contact.R;

/**
 * The app's settings, kept in the preferences file named by app_name, which SimpleCallScreeningService and
 * CallerIdPopup read too.
 */
public final class AppPreferences {
    /** The one preferences file. */
    public final SharedPreferences sharedPreferences;
    /**
     * One editor shared by all put methods; each write calls apply straight away, so callers never
     * need a separate commit step.
     */
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /** The chosen language code, or "" before one is chosen. */
    public String getLanguage() {
        return sharedPreferences.getString("language_id", "");
    }

    public boolean hasLanguage() {
        // Reads a flag stored under the key "language", which is separate from the language_id
        // code; it is false until something writes it.
        return sharedPreferences.getBoolean("language", false);
    }

    /** The text size choice; the settings store it under font_size. */
    public String getTextSize() {
        return sharedPreferences.getString("font_size", "Small");
    }

    /** Which of the 12 contact fields are shown: first, middle and last name, company, phone, email, address,
     *  event, notes, website, groups, relation. */
    public boolean[] getFieldSelection() {
        boolean[] fields = new boolean[12];
        for (int i = 0; i < fields.length; i++) {
            // Keys run from checkboxState1 to checkboxState12, so array index i reads key i+1; an
            // unset key counts as shown, so a fresh install gives twelve true values.
            fields[i] = sharedPreferences.getBoolean("checkboxState" + (i + 1), true);
        }
        return fields;
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    /*
     * The last type chosen in each type picker of the contact editors: the phone type is save_type, the email type
     * save_emailtype, the address type save_addresstype, the event type save_birthdaytype and the relation type
     * save_relatedtype.
     */
    private void saveType(String key, String type) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // later read through the same SharedPreferences already sees the new type.
        editor.putString(key, type).apply();
    }

    public void savePhoneType(String type) {
        saveType("save_type", type);
    }

    public void saveEmailType(String type) {
        saveType("save_emailtype", type);
    }

    public void saveAddressType(String type) {
        saveType("save_addresstype", type);
    }

    public void saveEventType(String type) {
        saveType("save_birthdaytype", type);
    }

    public void saveRelationType(String type) {
        saveType("save_relatedtype", type);
    }

    public static void shareApp(Activity activity) {
        // Sends plain text with the app name as the subject and this package's store page as the
        // body, through a chooser so the user picks the target app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    public static void openRateDialog(Activity activity) {
        // Tries the market scheme first; when no installed app handles it,
        // ActivityNotFoundException falls back to the web page of the same listing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
