/*
 * Shared fixture that stands in for the phone in every test. It registers one provider that serves
 * both the contacts and call-log authorities, and grants permissions, the overlay and the
 * call-screening role. It also writes the app's preferences so screens skip onboarding. Contacts,
 * group memberships, photos and calls are written through the content resolver using
 * ContactsContract and CallLog columns, and one and all read single columns back. Call providers()
 * or ready() before writing data, because the writes go to the registered provider.
 */
package mycontact.phonebook.contact.call.contact;

import android.Manifest;
import android.app.Application;
import android.app.role.RoleManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import standin.PhoneDataProvider;

/** The phone the app runs on in the tests: its contacts and call log, permissions, role and the app's settings. */
final class Phone {
    /**
     * Granted all at once by ready(), and by the permission test once it has checked that they
     * were requested.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private Phone() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the contacts and call-log providers. */
    static void providers() {
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY,
                Robolectric.setupContentProvider(PhoneDataProvider.class, ContactsContract.AUTHORITY));
    }

    /** Providers, every permission, the overlay, the role and a language: the main screen comes up directly. */
    static void ready() {
        providers();
        // FileProvider keeps the folders it shares from for the whole run, and each test has its own.
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Shadows.shadowOf(app()).grantPermissions(PERMISSIONS);
        ShadowSettings.setCanDrawOverlays(true);
        Shadows.shadowOf(app().getSystemService(RoleManager.class)).addHeldRole(RoleManager.ROLE_CALL_SCREENING);
        // show_intro and language set to true, plus a stored language_id, are what let the main
        // screen open directly instead of onboarding.
        prefs().edit().putBoolean("show_intro", true).putBoolean("language", true).putString("language_id", "eng").commit();
    }

    static SharedPreferences prefs() {
        // The preferences file is named after the app_name string and opened in private mode, so
        // tests read the same file the app writes.
        return app().getSharedPreferences(app().getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /** Adds a contact with a name and phone numbers, and returns its contact id. */
    static String contact(String given, String family, String... numbers) {
        // An empty raw contact is inserted first, and its id comes from the returned URI; the name
        // and phone data rows hang off this id.
        long raw = ContentUris.parseId(app().getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues()));
        ContentValues name = row(raw, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put(CommonDataKinds.StructuredName.GIVEN_NAME, given);
        name.put(CommonDataKinds.StructuredName.FAMILY_NAME, family);
        app().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, name);
        // Every number is stored as a mobile number. With no numbers, the contact has only a name.
        for (String number : numbers) {
            ContentValues phone = row(raw, CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            phone.put(CommonDataKinds.Phone.NUMBER, number);
            phone.put(CommonDataKinds.Phone.TYPE, CommonDataKinds.Phone.TYPE_MOBILE);
            app().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, phone);
        }
        // The contact id is whatever the provider assigned to the raw contact; it is returned as a
        // String, or null if the column is empty.
        return one(ContactsContract.RawContacts.CONTENT_URI, "contact_id", "_id = ?", String.valueOf(raw));
    }

    /** The raw contact of a contact made by contact(). */
    static long raw(String contactId) {
        // The reverse of contact(): the first raw contact with this contact id. A null lookup
        // makes Long.parseLong throw NumberFormatException.
        return Long.parseLong(one(ContactsContract.RawContacts.CONTENT_URI, "_id", "contact_id = ?", contactId));
    }

    /** Gives the raw contact a photo. */
    static void photo(long rawContactId) {
        // Stores a short fixed byte array in the photo column, only so that the contact has a
        // photo row.
        ContentValues photo = row(rawContactId, CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
        photo.put(CommonDataKinds.Photo.PHOTO, new byte[]{1, 2, 3});
        app().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, photo);
    }

    static ContentValues row(long rawContactId, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, mimeType);
        return values;
    }

    /**
     * Inserts one call-log entry. date is in CallLog's milliseconds and seconds is the call
     * duration; type takes CallLog.Calls type constants.
     */
    static void call(String number, int type, long date, int seconds) {
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, number);
        call.put(CallLog.Calls.TYPE, type);
        call.put(CallLog.Calls.DATE, date);
        call.put(CallLog.Calls.DURATION, seconds);
        app().getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
    }

    /** The first value of a column, or null. */
    static String one(Uri uri, String column, String selection, String... args) {
        List<String> values = all(uri, column, selection, args);
        return values.isEmpty() ? null : values.get(0);
    }

    /**
     * Queries only the one column and collects its values as strings in the provider's order. A
     * null selection returns every row. try-with-resources closes the cursor even if reading
     * fails.
     */
    static List<String> all(Uri uri, String column, String selection, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = app().getContentResolver().query(uri, new String[]{column}, selection, args, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }
}
