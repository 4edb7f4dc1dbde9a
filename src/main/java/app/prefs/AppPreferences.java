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
    public final SharedPreferences sharedPreferences;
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
            fields[i] = sharedPreferences.getBoolean("checkboxState" + (i + 1), true);
        }
        return fields;
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public void setPhoneType(String type) {
        editor.putString("save_type", type).apply();
    }

    public void setEmailType(String type) {
        editor.putString("save_emailtype", type).apply();
    }

    public void setAddressType(String type) {
        editor.putString("save_addresstype", type).apply();
    }

    public void setEventType(String type) {
        editor.putString("save_birthdaytype", type).apply();
    }

    public void setRelationType(String type) {
        editor.putString("save_relatedtype", type).apply();
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    public static void openRateDialog(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
