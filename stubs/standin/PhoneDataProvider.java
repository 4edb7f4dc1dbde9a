/*
 * Stand-in for the phone's Contacts and CallLog providers (authorities "com.android.contacts" and "call_log"),
 * which belong to the device and which Robolectric does not have: a small SQLite provider serving the URIs and
 * columns this app uses. The app's manifest does not declare it; the start example and the tests register it.
 */
package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import java.util.ArrayList;
import java.util.List;

/**
 * Each raw contact gets its own contact (no joining of raw contacts). A contact's display name follows its
 * structured-name row, its photo its photo row. Phone numbers are matched by their digits.
 */
public class PhoneDataProvider extends ContentProvider {
    private static final String CONTACT_COLUMNS = "contacts._id AS _id, contacts._id AS contact_id, contacts.display_name AS display_name,"
            + " contacts.display_name AS display_name_primary, contacts.starred AS starred,"
            + " contacts.photo_uri AS photo_uri, contacts.photo_uri AS photo_thumb_uri, contacts.lookup AS lookup,"
            + " (SELECT COUNT(*) FROM data d JOIN raw_contacts r ON d.raw_contact_id = r._id WHERE r.contact_id = contacts._id"
            + " AND d.mimetype = '" + CommonDataKinds.Phone.CONTENT_ITEM_TYPE + "') > 0 AS has_phone_number";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT,"
                        + " starred INTEGER NOT NULL DEFAULT 0, photo_uri TEXT, lookup TEXT)");
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
                        + " account_name TEXT, account_type TEXT, starred INTEGER NOT NULL DEFAULT 0, deleted INTEGER NOT NULL DEFAULT 0)");
                StringBuilder dataColumns = new StringBuilder();
                for (int i = 1; i <= 15; i++) {
                    dataColumns.append(", data").append(i).append(i == 15 ? " BLOB" : " TEXT");
                }
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL,"
                        + " mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0,"
                        + " is_super_primary INTEGER NOT NULL DEFAULT 0" + dataColumns + ")");
                db.execSQL("CREATE VIEW view_data AS SELECT data.*, raw_contacts.contact_id AS contact_id,"
                        + " raw_contacts.account_name AS account_name, raw_contacts.account_type AS account_type,"
                        + " contacts.display_name AS display_name, contacts.display_name AS display_name_primary,"
                        + " contacts.starred AS starred, contacts.photo_uri AS photo_uri, contacts.photo_uri AS photo_thumb_uri,"
                        + " contacts.lookup AS lookup FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id"
                        + " JOIN contacts ON raw_contacts.contact_id = contacts._id");
                db.execSQL("CREATE VIEW view_contacts AS SELECT " + CONTACT_COLUMNS + " FROM contacts");
                db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, notes TEXT,"
                        + " system_id TEXT, account_name TEXT, account_type TEXT, should_sync INTEGER NOT NULL DEFAULT 1,"
                        + " group_visible INTEGER NOT NULL DEFAULT 1, deleted INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, name TEXT,"
                        + " date INTEGER, duration INTEGER NOT NULL DEFAULT 0, type INTEGER, new INTEGER NOT NULL DEFAULT 1,"
                        + " numbertype INTEGER, numberlabel TEXT, normalized_number TEXT, formatted_number TEXT,"
                        + " photo_uri TEXT, countryiso TEXT, geocoded_location TEXT, is_read INTEGER, features INTEGER,"
                        + " presentation INTEGER NOT NULL DEFAULT 1)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI, unlike the platform providers, which return a directory or
        // item MIME type for the URIs they serve.
        return null;
    }

    private static List<String> path(Uri uri) {
        return uri.getPathSegments();
    }

    private static String digits(String number) {
        return number == null ? "" : number.replaceAll("[^0-9]", "");
    }

    /** Two numbers are one when their digits are equal, or the longer ends with the last seven or more of the other. */
    private static boolean sameNumber(String a, String b) {
        String x = digits(a);
        String y = digits(b);
        if (x.isEmpty() || y.isEmpty()) {
            return false;
        }
        return x.equals(y) || (Math.min(x.length(), y.length()) >= 7 && (x.endsWith(y) || y.endsWith(x)));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        List<String> segments = path(uri);
        String table;
        String where = selection;
        String[] args = selectionArgs;
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            // Path segments are ignored here, so calls/<id> gives every row the selection allows,
            // unlike CallLog, which narrows to that call.
            table = "calls";
        } else {
            String first = segments.isEmpty() ? "" : segments.get(0);
            switch (first) {
                case "raw_contacts":
                    table = "raw_contacts";
                    break;
                case "groups":
                    table = "groups";
                    if (segments.size() > 1) {
                        where = and("_id = ?", where);
                        args = prepend(segments.get(1), args);
                    }
                    break;
                case "data":
                    table = "view_data";
                    // Any second segment other than phones or emails selects postal addresses, and
                    // this includes a row id. A third segment is ignored. The platform reads
                    // data/<id> as one row and data/phones/<id> as one phone row.
                    String mimeType = segments.size() < 2 ? null : segments.get(1).equals("phones")
                            ? CommonDataKinds.Phone.CONTENT_ITEM_TYPE : segments.get(1).equals("emails")
                            ? CommonDataKinds.Email.CONTENT_ITEM_TYPE : CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE;
                    if (mimeType != null) {
                        where = and("mimetype = ?", where);
                        args = prepend(mimeType, args);
                    }
                    break;
                case "phone_lookup":
                    // Rows come from the contacts view, so the PhoneLookup columns number, type
                    // and label, which the platform returns, are absent.
                    table = "view_contacts";
                    where = and(idsIn(contactsWithNumber(db, segments.get(1))), where);
                    break;
                default:
                    table = "view_contacts";
                    if (segments.size() > 2 && segments.get(1).equals("filter")) {
                        where = and(idsIn(contactsMatching(db, segments.get(2))), where);
                    } else if (segments.size() > 2 && segments.get(1).equals("lookup")) {
                        where = and("lookup = ?", where);
                        args = prepend(segments.get(2), args);
                    } else if (segments.size() > 1) {
                        where = and("_id = ?", where);
                        args = prepend(segments.get(1), args);
                    }
            }
        }
        Cursor cursor = db.query(table, projection, where, args, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    private static String and(String condition, String selection) {
        return selection == null || selection.isEmpty() ? condition : condition + " AND (" + selection + ")";
    }

    private static String[] prepend(String value, String[] args) {
        String[] all = new String[(args == null ? 0 : args.length) + 1];
        all[0] = value;
        if (args != null) {
            System.arraycopy(args, 0, all, 1, args.length);
        }
        return all;
    }

    private static String idsIn(List<Long> ids) {
        StringBuilder in = new StringBuilder("_id IN (");
        for (int i = 0; i < ids.size(); i++) {
            in.append(i == 0 ? "" : ",").append(ids.get(i).longValue());
        }
        return in.append(")").toString();
    }

    private static List<Long> contactsWithNumber(SQLiteDatabase db, String number) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db.query("view_data", new String[]{"contact_id", "data1"}, "mimetype = ?",
                new String[]{CommonDataKinds.Phone.CONTENT_ITEM_TYPE}, null, null, null)) {
            while (cursor.moveToNext()) {
                if (sameNumber(cursor.getString(1), number) && !ids.contains(cursor.getLong(0))) {
                    ids.add(cursor.getLong(0));
                }
            }
        }
        return ids;
    }

    private static List<Long> contactsMatching(SQLiteDatabase db, String text) {
        List<Long> ids = contactsWithNumber(db, text);
        try (Cursor cursor = db.query("contacts", new String[]{"_id"}, "display_name LIKE ?",
                new String[]{"%" + text + "%"}, null, null, null)) {
            while (cursor.moveToNext()) {
                if (!ids.contains(cursor.getLong(0))) {
                    ids.add(cursor.getLong(0));
                }
            }
        }
        return ids;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues(values);
        String first = path(uri).isEmpty() ? "" : path(uri).get(0);
        long id;
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            id = db.insert("calls", null, row);
        } else if (first.equals("raw_contacts")) {
            ContentValues contact = new ContentValues();
            contact.put("starred", row.getAsInteger("starred") == null ? 0 : row.getAsInteger("starred"));
            long contactId = db.insert("contacts", null, contact);
            ContentValues lookup = new ContentValues();
            lookup.put("lookup", contactId + "r");
            db.update("contacts", lookup, "_id = ?", new String[]{String.valueOf(contactId)});
            row.put("contact_id", contactId);
            id = db.insert("raw_contacts", null, row);
        } else if (first.equals("data")) {
            if (CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(row.getAsString("mimetype")) && row.getAsString("data4") == null) {
                // data4 gets bare digits, while the platform stores the number in E.164 form with
                // a leading plus and country code.
                row.put("data4", digits(row.getAsString("data1")));
            }
            id = db.insert("data", null, row);
            if (row.getAsString("data1") == null || row.getAsString("data1").isEmpty()) {
                fillDisplayName(db, String.valueOf(id));
            }
            refreshContact(db, row.getAsLong("raw_contact_id"));
        } else if (first.equals("groups")) {
            id = db.insert("groups", null, row);
        } else {
            throw new IllegalArgumentException("Cannot insert into " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    /** As the phone's provider does, gives a structured-name row a display name (data1) made of its parts. */
    private static void fillDisplayName(SQLiteDatabase db, String dataId) {
        try (Cursor name = db.query("data", new String[]{"data2", "data5", "data3"}, "mimetype = ? AND _id = ?",
                new String[]{CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, dataId}, null, null, null)) {
            if (name.moveToFirst()) {
                StringBuilder parts = new StringBuilder();
                // Only the given, middle and family names are joined. The platform also includes
                // the prefix (data4) and suffix (data6).
                for (int i = 0; i < 3; i++) {
                    String part = name.getString(i);
                    if (part != null && !part.isEmpty()) {
                        parts.append(parts.length() == 0 ? "" : " ").append(part);
                    }
                }
                ContentValues displayName = new ContentValues();
                displayName.put("data1", parts.toString());
                db.update("data", displayName, "_id = ?", new String[]{dataId});
            }
        }
    }

    /** Sets the contact of a raw contact's name and photo from its data rows. */
    private void refreshContact(SQLiteDatabase db, Long rawContactId) {
        if (rawContactId == null) {
            return;
        }
        String contactId = null;
        try (Cursor raw = db.query("raw_contacts", new String[]{"contact_id"}, "_id = ?",
                new String[]{String.valueOf(rawContactId)}, null, null, null)) {
            if (raw.moveToFirst()) {
                contactId = raw.getString(0);
            }
        }
        if (contactId == null) {
            return;
        }
        ContentValues contact = new ContentValues();
        try (Cursor name = db.query("view_data", new String[]{"data1"}, "contact_id = ? AND mimetype = ?",
                new String[]{contactId, CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE}, null, null, "_id")) {
            // With no name row the display name becomes null. The platform falls back to a
            // nickname, organization, phone number or email.
            contact.put("display_name", name.moveToFirst() ? name.getString(0) : null);
        }
        try (Cursor photo = db.query("view_data", new String[]{"_id"}, "contact_id = ? AND mimetype = ?",
                new String[]{contactId, CommonDataKinds.Photo.CONTENT_ITEM_TYPE}, null, null, null)) {
            // The URI names the photo data row, and nothing serves a file behind it because
            // openFile is not overridden. The platform's display_photo URIs open the photo.
            contact.put("photo_uri", photo.moveToFirst()
                    ? Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "display_photo/" + photo.getLong(0)).toString() : null);
        }
        db.update("contacts", contact, "_id = ?", new String[]{contactId});
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        List<String> segments = path(uri);
        String first = segments.isEmpty() ? "" : segments.get(0);
        int count;
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            count = db.update("calls", values, selection, selectionArgs);
        } else if (first.equals("groups")) {
            String where = selection;
            String[] args = selectionArgs;
            if (segments.size() > 1) {
                where = and("_id = ?", where);
                args = prepend(segments.get(1), args);
            }
            count = db.update("groups", values, where, args);
        } else if (first.equals("data")) {
            List<Long> rawIds = new ArrayList<>();
            try (Cursor rows = db.query("view_data", new String[]{"_id", "raw_contact_id"}, selection, selectionArgs, null, null, null)) {
                StringBuilder ids = new StringBuilder();
                while (rows.moveToNext()) {
                    ids.append(ids.length() == 0 ? "" : ",").append(rows.getLong(0));
                    rawIds.add(rows.getLong(1));
                }
                count = ids.length() == 0 ? 0 : db.update("data", values, "_id IN (" + ids + ")", null);
                if (count > 0 && !values.containsKey("data1")
                        && (values.containsKey("data2") || values.containsKey("data3") || values.containsKey("data5"))) {
                    for (String dataId : ids.toString().split(",")) {
                        fillDisplayName(db, dataId);
                    }
                }
            }
            for (Long rawId : rawIds) {
                refreshContact(db, rawId);
            }
        } else if (first.equals("raw_contacts")) {
            // Only the selection narrows this update and the contacts update below. An id or
            // lookup key in the path is not applied, while the platform applies it.
            count = db.update("raw_contacts", values, selection, selectionArgs);
        } else {
            count = db.update("contacts", values, selection, selectionArgs);
            if (values.containsKey("starred")) {
                ContentValues starred = new ContentValues();
                starred.put("starred", values.getAsInteger("starred"));
                try (Cursor contacts = db.query("contacts", new String[]{"_id"}, selection, selectionArgs, null, null, null)) {
                    while (contacts.moveToNext()) {
                        db.update("raw_contacts", starred, "contact_id = ?", new String[]{contacts.getString(0)});
                    }
                }
            }
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        List<String> segments = path(uri);
        String first = segments.isEmpty() ? "" : segments.get(0);
        int count;
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            count = db.delete("calls", selection, selectionArgs);
        } else if (first.equals("groups")) {
            String where = selection;
            String[] args = selectionArgs;
            if (segments.size() > 1) {
                where = and("_id = ?", where);
                args = prepend(segments.get(1), args);
            }
            // Groups and their membership rows are removed outright. For callers that are not sync
            // adapters, the platform only marks a group deleted.
            List<String> groupIds = new ArrayList<>();
            try (Cursor groups = db.query("groups", new String[]{"_id"}, where, args, null, null, null)) {
                while (groups.moveToNext()) {
                    groupIds.add(groups.getString(0));
                }
            }
            for (String groupId : groupIds) {
                db.delete("data", "mimetype = ? AND data1 = ?",
                        new String[]{CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, groupId});
                db.delete("groups", "_id = ?", new String[]{groupId});
            }
            count = groupIds.size();
        } else if (first.equals("data")) {
            // An id after data in the path is ignored and only the selection picks rows, unlike
            // the platform.
            count = db.delete("data", "_id IN (SELECT _id FROM view_data" + (selection == null ? "" : " WHERE " + selection) + ")",
                    selectionArgs);
        } else if (first.equals("raw_contacts")) {
            // Rows are removed at once, along with the whole contact of each matching raw contact.
            // For callers that are not sync adapters, the platform marks raw contacts deleted.
            count = deleteContacts(db, "SELECT contact_id FROM raw_contacts" + (selection == null ? "" : " WHERE " + selection),
                    selectionArgs);
        } else if (segments.size() > 2 && segments.get(1).equals("lookup")) {
            count = deleteContacts(db, "SELECT _id FROM contacts WHERE lookup = ?", new String[]{segments.get(2)});
        } else {
            // A contacts/<id> path is not applied, so a null selection deletes every contact.
            count = deleteContacts(db, "SELECT _id FROM contacts" + (selection == null ? "" : " WHERE " + selection), selectionArgs);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** Deletes the contacts the query names, with their raw contacts and data rows. */
    private static int deleteContacts(SQLiteDatabase db, String contactIdQuery, String[] args) {
        List<String> contactIds = new ArrayList<>();
        try (Cursor contacts = db.rawQuery(contactIdQuery, args)) {
            while (contacts.moveToNext()) {
                contactIds.add(contacts.getString(0));
            }
        }
        for (String contactId : contactIds) {
            String[] id = {contactId};
            db.delete("data", "raw_contact_id IN (SELECT _id FROM raw_contacts WHERE contact_id = ?)", id);
            db.delete("raw_contacts", "contact_id = ?", id);
            db.delete("contacts", "_id = ?", id);
        }
        return contactIds.size();
    }
}
