/*
 * Loads phone contacts in the background once the needed permissions are granted and returns an
 * ArrayList of Contact. Phone rows go into a map keyed by contact id, and company and note rows
 * then fill in those entries. Entries that share a name and phone are merged when the
 * "merge_CheckBox" preference is set. The list is then sorted by name and grouped by first letter.
 * A missing permission gives an empty list, and any exception gives null.
 */
package contacts;

import app.prefs.AppPreferences;
import androidx.loader.content.AsyncTaskLoader;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import androidx.core.content.ContextCompat;

public final class ContactLoader extends AsyncTaskLoader<Object> {
    /**
     * Gives access to the shared preferences read for the merge option.
     */
    public final AppPreferences settings;

    public ContactLoader(Context context) {
        super(context);
        settings = new AppPreferences(context);
    }

    /** Loads as soon as it is started. */
    @Override
    protected void onStartLoading() {
        forceLoad();
    }
    
    /**
     * Collections.sort is stable, so a list already sorted by full name ends up grouped by first
     * letter with name order kept inside each group, and names not starting with a letter go last.
     */
    public static void sortAndGroup(ArrayList contacts) {
        // 첫 글자 기준 정렬
        Collections.sort(contacts, new ContactComparator(1));

        ArrayList groupedContacts = new ArrayList();

        // 이전 글자를 저장하기 위한 변수
        Character previousChar = null;

        // Each contact is copied once in sorted order, so after the loop the list holds the same
        // contacts in the order the sort produced.
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = (Contact) contacts.get(i);

            // 첫 번째 글자
            Character currentChar = contact.displayName.isEmpty() ? null : Character.toUpperCase(contact.displayName.charAt(0));

            if (currentChar != null && !currentChar.equals(previousChar)) {
                previousChar = currentChar;
            }

            groupedContacts.add(contact);
        }
        
        // 기존의 contacts 리스트를 정렬된 contacts로 갱신
        contacts.clear();
        contacts.addAll(groupedContacts);

    }

    @Override
    public final Object loadInBackground() {
        ArrayList result = null;
        Context context = getContext();
        
        // All three permissions must be granted; otherwise the else branch returns an empty list
        // rather than null.
        if (ContextCompat.checkSelfPermission(
                context, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED
         && ContextCompat.checkSelfPermission(
                context, "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED
         && ContextCompat.checkSelfPermission(
                context, "android.permission.READ_CALL_LOG") == PackageManager.PERMISSION_GRANTED
        ) {
            
                result = new ArrayList();
            
                // 저장할 맵 생성
                Map contactMap = new LinkedHashMap(); // key: contactId, value: Contact
                
                // phone 별 정렬 기준 설정
                String sortOrder = "data2 ASC";
                
                Set emailSet = new LinkedHashSet();
                Set numberSet = new LinkedHashSet();
                
                // (1) 일반 연락처
                Cursor cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, 
                    null, 
                    null, 
                    null, 
                    sortOrder
                );
                
                // The phone query orders rows by the data2 column, which decides which row of a
                // multi-number contact is met first.
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                            String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER));
                            String photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));

                            // 이름을 공백 기준으로 분리
                            String[] nameParts = name.split("\\s+");
                            // Names split on runs of whitespace, so "Mary Ann van Dyke" gives
                            // first "Mary", middle "Ann" and last "van Dyke". A one-word name
                            // leaves middle and last empty, and a leading space yields an empty
                            // first name.
                            String firstName = nameParts.length > 0 ? nameParts[0] : "";
                            String middleName = nameParts.length > 1 ? nameParts[1] : "";
                            String lastName = "";
                            if (nameParts.length > 2) {
                                // 세 번째 이후는 lastName
                                StringBuilder lastBuilder = new StringBuilder();
                                for (int i = 2; i < nameParts.length; i++) {
                                    lastBuilder.append(nameParts[i]);
                                    if (i < nameParts.length - 1) lastBuilder.append(" ");
                                }
                                lastName = lastBuilder.toString();
                            }

                            // Only the first phone row for each contact id creates an entry; later
                            // rows for the same id, including other numbers, are skipped.
                            Contact contact = (Contact) contactMap.get(contactId);

                            if (contact == null) {
                                // 새 연락처 생성
                                contact = new Contact();
                                // This also sets the palette color from the id.
                                contact.setContactId(contactId);
                                contact.displayName = name;
                                contact.phone = number;
                                contact.photoUri = photoUri;
                                contact.color = contact.color;
                                contact.firstName = firstName;
                                contact.middleName = middleName;
                                contact.lastName = lastName;
                                contactMap.put(contactId, contact);
                            }

                        } while (cursor.moveToNext());
                    }

                    // The phone cursor is closed before the organization and note queries are
                    // issued.
                    if (cursor != null) cursor.close();

                    // 회사 및 메모
                    Cursor dataCursor;
                    // Both data queries filter Data rows by MIME type, one for organization rows
                    // and one for note rows, and fetch only the value and its contact id.
                    dataCursor = context.getContentResolver().query(
                            ContactsContract.Data.CONTENT_URI,
                            new String[] {
                                ContactsContract.CommonDataKinds.Organization.COMPANY,
                                ContactsContract.Data.CONTACT_ID
                            }, 
                            ContactsContract.Data.MIMETYPE + " = ?",
                            new String[] { ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE }, 
                            null
                        );
                        
                    Cursor noteCursor = context.getContentResolver().query(
                            ContactsContract.Data.CONTENT_URI,
                            new String[] {
                                ContactsContract.CommonDataKinds.Note.NOTE, 
                                ContactsContract.Data.CONTACT_ID
                            }, 
                            ContactsContract.Data.MIMETYPE + " = ?",
                            new String[] { ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE }, 
                            null
                        );

                    // 회사 정보 처리
                    if (dataCursor != null && dataCursor.moveToFirst()) {
                        do {
                            String contactId = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                            Contact contact = (Contact) contactMap.get(contactId);
                            // A company attaches only to contacts already found through a phone
                            // row. Empty values are skipped, and a later row for the same contact
                            // overwrites an earlier one.
                            if (contact != null) {
                                String company = dataCursor.getString(dataCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
                                if (company != null && !company.isEmpty()) {
                                    contact.organization = company;
                                }
                            }
                        } while (dataCursor.moveToNext());
                    }

                    if (dataCursor != null) dataCursor.close();

                    // 메모 처리
                    if (noteCursor != null && noteCursor.moveToFirst()) {
                        do {
                            String contactId = noteCursor.getString(noteCursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));
                            Contact contact = (Contact) contactMap.get(contactId);
                            // Notes follow the same rules as companies: unknown ids and empty
                            // notes are ignored, and the last non-empty note wins.
                            if (contact != null) {
                                String note = noteCursor.getString(noteCursor.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE));
                                if (note != null && !note.isEmpty()) {
                                    contact.note = note;
                                }
                            }
                        } while (noteCursor.moveToNext());
                    }

                    if (noteCursor != null) noteCursor.close();
                    
                    //#중복#
                    Collection valueSet;
                    // Merging is off unless the preference is set, and in that case the map's
                    // values are used as they are.
                    if (!settings.sharedPreferences.getBoolean("merge_CheckBox", false)) {
                        valueSet = contactMap.values();
                    } else {
                        Map deduplicatedMap = new LinkedHashMap();
                        
                        ArrayList list = new ArrayList(contactMap.values());
                        for (int j = 0; j < list.size(); j++) {
                            Contact contact = (Contact) list.get(j);
                            String name = contact.displayName != null ? contact.displayName : "";
                            String phone = contact.phone != null ? contact.phone : "";
                            // Entries merge on name plus phone, with null read as empty. Two ids
                            // both named "Ann" with number "+15550100" collapse into whichever
                            // comes first in map order.
                            String key = name + "|" + phone;
                            
                            if (!deduplicatedMap.containsKey(key)) {
                                deduplicatedMap.put(key, contact);
                            }
                        }
                        valueSet = deduplicatedMap.values();
                    }
                    
                    // === 여기서 최종 리스트로 변환 ===
                    result.addAll(valueSet);
                    
                    // Sorting by full name first lets the stable first-letter sort in sortAndGroup
                    // keep names alphabetical within each letter.
                    Collections.sort(result, new ContactComparator(0));
                    // LinkedHashSet으로 중복 제거하면서 순서 유지
                    Set noduplicateSet = new LinkedHashSet(result); // 중복 제거
                    // Contact does not override equals or hashCode, so the set compares by object
                    // identity while keeping the sorted order.
                    result.clear();
                    result.addAll(noduplicateSet);// 중복 제거된 연락처 리스트를 result에 다시 추가
                    
                    sortAndGroup(result);
                }
                catch (Exception e) {
                    // Any exception thrown while reading or sorting makes the loader deliver null
                    // instead of a list.
                    e.printStackTrace();
                    return null;
                }
        }
        else {
            result = new ArrayList();
        }
        
        return result;
    }
    
}
