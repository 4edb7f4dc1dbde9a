/*
 * Moves contacts between the device contacts provider and vCard text. exportContacts first
 * collects every contact id sorted by display name, then asks vCard for one card per id and
 * streams the cards as UTF-8 to the target URI. importContacts splits the file into lists of
 * property lines, one list per card, and applies one insert batch per card built by insertOps.
 * Every row in that batch attaches to a new raw contact through the back reference that row sets.
 * Both directions post a percentage to progressNotifier after each card, and resolver must be set
 * before either is called.
 */
package app.contact.ui;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import androidx.lifecycle.ViewModel;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import androidx.lifecycle.MutableLiveData;


/**
 * Exports every contact as vCard 3.0 to a chosen document and imports a .vcf into the contacts, on one background
 * thread; progress goes to progressNotifier and the outcome to notifier (ContactTransferRunnable words it).
 */
public final class VCardTransfer extends ViewModel {
    /**
     * Both public methods dereference it at once, so it must be assigned first.
     */
    public ContentResolver resolver;
    public Context context;
    /**
     * A single worker runs submitted tasks one at a time, in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final MutableLiveData notifier = new MutableLiveData();
    /**
     * postValue may be called off the main thread. Observers see only the latest value, so closely
     * spaced percentages can be merged.
     */
    public final MutableLiveData progressNotifier = new MutableLiveData();

    /** Writes one vCard per contact; false when there is no contact to write. */
    public boolean exportContacts(Uri uri) throws Exception {
        // All ids are read and the cursor is closed before any output is opened, so the total
        // needed for percentages is known up front.
        ArrayList<String> ids = new ArrayList<>();
        // query may return null. Try-with-resources skips closing a null resource, and the loop
        // guard treats null as no rows.
        try (Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, new String[]{ContactsContract.Contacts._ID},
                null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        if (ids.isEmpty()) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            for (int i = 0; i < ids.size(); i++) {
                out.write(vCard(ids.get(i)).getBytes(StandardCharsets.UTF_8));
                // Integer percent of cards written: with 3 contacts the posts are 33, 66 and 100,
                // and the last post is always 100.
                int percent = (i + 1) * 100 / ids.size();
                progressNotifier.postValue(new LabelledOption(percent, "Exporting Contacts: " + percent + "%", true));
            }
        }
        return true;
    }

    /**
     * Only the listed MIME types produce lines, and other data rows are skipped. A contact with
     * several phones or emails yields one line per row.
     */
    private String vCard(String contactId) {
        StringBuilder card = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\n");
        try (Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.MIMETYPE, "data1", "data2", "data3", "data5"},
                ContactsContract.Data.CONTACT_ID + "=?", new String[]{contactId}, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String mimeType = cursor.getString(0);
                String value = cursor.getString(1);
                if (CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    // For name rows, data1 is the display name, and data3, data2 and data5 give
                    // family, given and middle in N order, with prefix and suffix left empty.
                    card.append("FN:").append(text(value)).append('\n').append("N:").append(text(cursor.getString(3)))
                            .append(';').append(text(cursor.getString(2))).append(';').append(text(cursor.getString(4)))
                            .append(";;\n");
                } else if (CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    // For phone rows, data2 holds the numeric type.
                    card.append("TEL;TYPE=").append(phoneType(cursor.getInt(2))).append(':').append(text(value)).append('\n');
                } else if (CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    card.append("EMAIL:").append(text(value)).append('\n');
                } else if (CommonDataKinds.Organization.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    card.append("ORG:").append(text(value)).append('\n');
                } else if (CommonDataKinds.Note.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    card.append("NOTE:").append(text(value)).append('\n');
                } else if (CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    // Only the formatted address in data1 is written, placed in the third ADR
                    // component, with the other six components empty.
                    card.append("ADR:;;").append(text(value)).append(";;;;\n");
                }
            }
        }
        return card.append("END:VCARD\n").toString();
    }

    private static String phoneType(int type) {
        // Any type other than home or work, custom types included, is written as CELL.
        return type == CommonDataKinds.Phone.TYPE_HOME ? "HOME" : type == CommonDataKinds.Phone.TYPE_WORK ? "WORK" : "CELL";
    }

    private static String text(String value) {
        // Only newlines are escaped, as a backslash followed by n. Every other character is
        // written as it is.
        return value == null ? "" : value.replace("\n", "\\n");
    }

    /** Adds one contact per vCard in the file; false when the file holds no vCard. */
    public boolean importContacts(Uri uri) throws Exception {
        // The whole file is parsed before any insert, so a read failure adds no contact.
        ArrayList<ArrayList<String>> cards = new ArrayList<>();
        try (InputStream in = resolver.openInputStream(uri);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            ArrayList<String> card = null;
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                // A second BEGIN starts a fresh card and drops the unfinished one. Lines outside a
                // card, and an END with no open card, are ignored.
                if (line.equalsIgnoreCase("BEGIN:VCARD")) {
                    card = new ArrayList<>();
                } else if (line.equalsIgnoreCase("END:VCARD") && card != null) {
                    cards.add(card);
                    card = null;
                } else if (card != null && line.contains(":")) {
                    card.add(line);
                }
            }
        }
        for (int i = 0; i < cards.size(); i++) {
            // Each card is its own batch, so a failing card throws out after the earlier cards
            // were already committed.
            resolver.applyBatch(ContactsContract.AUTHORITY, insertOps(cards.get(i)));
            int percent = (i + 1) * 100 / cards.size();
            progressNotifier.postValue(new LabelledOption(percent, "Importing Contacts: " + percent + "%", true));
        }
        return !cards.isEmpty();
    }

    /**
     * Operation 0 inserts the raw contact with no account, and every data row refers back to it,
     * so it must stay first.
     */
    private static ArrayList<ContentProviderOperation> insertOps(ArrayList<String> card) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        String fullName = null;
        String[] nameParts = null;
        for (String line : card) {
            int colon = line.indexOf(':');
            // Example: TEL;TYPE=WORK:555 gives key TEL;TYPE=WORK, property TEL, value 555 and the
            // work type, because the key contains WORK but not HOME.
            String key = line.substring(0, colon).toUpperCase();
            String value = line.substring(colon + 1).replace("\\n", "\n");
            String property = key.split(";")[0];
            if (property.equals("FN")) {
                fullName = value;
            } else if (property.equals("N")) {
                // The limit of -1 keeps trailing empty fields, so Doe;Jane;;; splits into five
                // parts: family Doe, given Jane, and an empty middle name.
                nameParts = value.split(";", -1);
            } else if (property.equals("TEL")) {
                int type = key.contains("HOME") ? CommonDataKinds.Phone.TYPE_HOME
                        : key.contains("WORK") ? CommonDataKinds.Phone.TYPE_WORK : CommonDataKinds.Phone.TYPE_MOBILE;
                ops.add(row(CommonDataKinds.Phone.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Phone.NUMBER, value)
                        .withValue(CommonDataKinds.Phone.TYPE, type).build());
            } else if (property.equals("EMAIL")) {
                ops.add(row(CommonDataKinds.Email.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Email.ADDRESS, value).build());
            } else if (property.equals("ORG")) {
                ops.add(row(CommonDataKinds.Organization.CONTENT_ITEM_TYPE)
                        .withValue(CommonDataKinds.Organization.COMPANY, value.split(";")[0]).build());
            } else if (property.equals("NOTE")) {
                ops.add(row(CommonDataKinds.Note.CONTENT_ITEM_TYPE).withValue(CommonDataKinds.Note.NOTE, value).build());
            } else if (property.equals("ADR")) {
                String[] parts = value.split(";", -1);
                // The third component matches where export puts the address. With fewer than three
                // parts the whole value is used.
                String address = parts.length > 2 ? parts[2] : value;
                ops.add(row(CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                        .withValue(CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, address).build());
            }
        }
        // The name row is always added, even without FN or N, in which case its display name is
        // null.
        ContentProviderOperation.Builder name = row(CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(CommonDataKinds.StructuredName.DISPLAY_NAME, fullName);
        if (nameParts != null) {
            name.withValue(CommonDataKinds.StructuredName.FAMILY_NAME, nameParts[0]);
            if (nameParts.length > 1) {
                name.withValue(CommonDataKinds.StructuredName.GIVEN_NAME, nameParts[1]);
            }
            if (nameParts.length > 2) {
                name.withValue(CommonDataKinds.StructuredName.MIDDLE_NAME, nameParts[2]);
            }
        }
        ops.add(name.build());
        return ops;
    }

    private static ContentProviderOperation.Builder row(String mimeType) {
        // Back reference 0 fills RAW_CONTACT_ID with the id produced by the first operation of the
        // batch.
        return ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, mimeType);
    }
}
