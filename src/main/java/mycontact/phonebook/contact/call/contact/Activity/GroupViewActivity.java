/*
 * Shows the members of one contacts group, read from the platform contacts provider by the group
 * row ID passed in the intent, and lets the user email, message, remove or select them in a
 * contextual action mode. onCreate queries the group's membership rows, builds a Contact per
 * member with a split name plus the first phone number and photo found, and hands the list to a
 * SectionedContactAdapter. Several fields are static and so outlive the instance: groupMembers and
 * contactCache hold the loaded members, selectedContacts and actionMode hold the current
 * selection, and adapter points at the adapter of the latest onCreate. A picker result with
 * request code 124 rewrites the group's membership and then restarts this activity to reload it.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import app.contact.ui.GroupViewButtonListener;
import app.contact.ui.LocalizedBaseActivity;
import app.contact.ui.ContactMenuListener;

import app.contacts.list.GroupContactsCallback;
import app.contacts.list.SectionedContactAdapter;

import app.ads.NativeAdHelper;

import androidx.core.view.ViewCompat;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.appcompat.app.AppCompatDelegate;

import sequential.executor.ComponentDispatcher;

import contacts.Contact;

import app.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashSet;

import mycontact.phonebook.contact.call.contact.ContactUtills.LinearLayoutManagerWithSmoothScroller;
import mycontact.phonebook.contact.call.contact.R;

public class GroupViewActivity extends LocalizedBaseActivity implements GroupContactsCallback,ActionMode.Callback{
   /**
    * Replaced by a fresh list in each onCreate; the adapter's items point at this same list, so
    * removeAll on it later changes what the adapter shows.
    */
   public static ArrayList<Contact> groupMembers = new ArrayList<>();
   /**
    * Final and static, so it is only cleared and refilled, never replaced; GroupListActivity
    * passes this same list to its adapter.
    */
   public static final ArrayList<Contact> contactCache = new ArrayList<>();
    public String groupName;
    /**
     * Group row ID from the intent extra "id", or 0 when the extra is missing; it scopes every
     * membership query, delete and insert in this class.
     */
    public long groupId;
     public MaterialToolbar toolbar;
     public ImageView emptyIcon, addContactButton;

  /**
   * Static and overwritten by each onCreate, so notifyDataSetChanged from the action handlers
   * reaches the adapter of the most recent instance.
   */
  public static SectionedContactAdapter adapter;
     public RecyclerView membersList;
     public TextView emptyText;

    public GroupViewActivity() {
        super(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_view);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new ComponentDispatcher(7));
        FrameLayout nativeContainer = findViewById(R.id.native_ad_container);
        RelativeLayout nativeShimmer = findViewById(R.id.native_shimmer);
        ShimmerFrameLayout shimmerLayout = findViewById(R.id.shimmerFrameLayout);
        NativeAdHelper.loadAndShowNativeAdAlt(this, nativeContainer, nativeShimmer, shimmerLayout);
        groupMembers = new ArrayList<>();
        toolbar = findViewById(R.id.toolbar);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.setOutlineProvider(null);
        setSupportActionBar(toolbar);
        emptyText = findViewById(R.id.tv_empty_text1);
        emptyIcon = findViewById(R.id.iv_empty_icon);
        addContactButton = findViewById(R.id.add_contact);
        membersList = findViewById(R.id.rv_group_members);
        // 2 is the value of AppCompatDelegate.MODE_NIGHT_YES, so only a forced dark mode picks the
        // dark empty image; follow-system and unset modes get the light one.
        if (AppCompatDelegate.getDefaultNightMode()==2)
            emptyIcon.setImageResource(R.drawable.emptybgdark);
        else emptyIcon.setImageResource(R.drawable.emptybg);

        groupName = getIntent().getStringExtra("GroupName");
        groupId = getIntent().getLongExtra("id", 0);

        toolbar.setTitle(groupName);
        toolbar.setNavigationOnClickListener(new GroupViewButtonListener(this, 0));
        ContentResolver contentResolver = getContentResolver();
        groupMembers.clear();
        // contactCache is static, so it must be emptied here or members of a previously opened
        // group would stay in it next to the new ones.
        contactCache.clear();

        try {
            // Selects membership rows of this group only; matching on MIMETYPE as well keeps out
            // other data rows whose generic data column happens to hold the same number as the
            // group ID.
            Cursor cursor = contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    new String[]{
                            ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID,
                            ContactsContract.CommonDataKinds.GroupMembership.DISPLAY_NAME
                    },
                    ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + " = ? AND " +
                            ContactsContract.Data.MIMETYPE + " = ?",
                    new String[]{
                            String.valueOf(groupId),
                            ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE
                    },
                    null
            );

            // moveToFirst returns false for a group with no members, in which case the else branch
            // only closes the cursor and both lists stay empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.DISPLAY_NAME));

                    // Splits on runs of whitespace: "Ann Marie de la Cruz" gives first Ann, middle
                    // Marie and last "de la Cruz"; a null name becomes one empty part, and a
                    // leading space yields an empty first name.
                    String[] nameParts = (name == null ? "" : name).split("\\s+");
                    String lastName = "";
                    String firstName = nameParts.length > 0 ? nameParts[0] : "";
                    String middleName = nameParts.length > 1 ? nameParts[1] : "";

                    if (nameParts.length > 2) {  // Join the remaining parts into the last name
                        StringBuilder lastNameBuilder = new StringBuilder();
                        for (int i = 2; i < nameParts.length; i++) {
                            lastNameBuilder.append(nameParts[i]);
                            if (i < nameParts.length - 1) {
                                lastNameBuilder.append(" ");
                            }
                        }
                        lastName = lastNameBuilder.toString();
                    }

                    Contact contact = new Contact();
                    contact.setContactId(contactId);
                    contact.displayName = name;
                    contact.firstName = firstName;
                    contact.middleName = middleName;
                    contact.lastName = lastName;
                    // Only the first phone data row supplies number and photo; a member without
                    // any phone row keeps null for both.
                    Contact contactDetails = findContactDetails(contactId);
                    if (contactDetails != null) {
                        contact.photoUri = contactDetails.photoUri;
                        contact.phone = contactDetails.phone;
                    }
                    contact.color = contact.color;
                    String email = null;
                    Cursor emailCursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            new String[]{ContactsContract.CommonDataKinds.Email.DATA},
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                            new String[]{contactId},
                            null
                    );
                    if (emailCursor != null && emailCursor.moveToFirst()) {
                        email = emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                        emailCursor.close();
                    }
                    else if (emailCursor != null) {
                        emailCursor.close();
                    }

                    // The same Contact object goes into both lists, so the cache and the visible
                    // list share instances.
                    groupMembers.add(contact);
                    contactCache.add(contact);
                    Log.e("ContactHelper:::", "Contact ID: " + contactId + ", Name: " + name);
                } while (cursor.moveToNext());

                cursor.close();
            }
            else if (cursor != null) {
                cursor.close();
            }
            // The adapter is built only after the cursor loop, so it starts with the full member
            // list instead of being filled row by row.
            membersList.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(RecyclerView.VERTICAL));
            SectionedContactAdapter adapter = new SectionedContactAdapter();
            adapter.items = groupMembers;
            adapter.activity = this;
            adapter.callback = this;
            adapter.preferences = new AppPreferences(this);
            // The local variable above shadows the static field, which is why the assignment goes
            // through this.
            this.adapter=adapter;
            membersList.setAdapter(adapter);
            if (groupMembers.isEmpty()) {
                emptyText.setVisibility(View.VISIBLE);
                emptyIcon.setVisibility(View.VISIBLE);
                addContactButton.setVisibility(View.VISIBLE);
                membersList.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                emptyIcon.setVisibility(View.GONE);
                addContactButton.setVisibility(View.VISIBLE);
                membersList.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }

        catch (Exception e) {
            e.printStackTrace();
        }
        // Repeated after the try so the empty or list state is still set when the query or adapter
        // setup throws and the catch only prints the error; the add button is visible in both
        // states.
        if (groupMembers.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            emptyIcon.setVisibility(View.VISIBLE);
            addContactButton.setVisibility(View.VISIBLE);
            membersList.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.GONE);
            addContactButton.setVisibility(View.VISIBLE);
            membersList.setVisibility(View.VISIBLE);
        }
        addContactButton.setOnClickListener(new GroupViewButtonListener(this, 1));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu with the three-dot item
        getMenuInflater().inflate(R.menu.menu_group_view, menu);
        MenuItem item = menu.findItem(R.id.action_three_dots);

        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_three_dots) {
            // The popup is anchored to the toolbar view carrying the same ID as the menu item, and
            // the wrapper applies PopupMenuStyle to it.
            View threeDotsView = findViewById(R.id.action_three_dots);
            ContextThemeWrapper wrapper = new ContextThemeWrapper(GroupViewActivity.this, R.style.PopupMenuStyle);


            // Create a PopupMenu and set the style
            PopupMenu popupMenu = new PopupMenu(wrapper, threeDotsView);
            popupMenu.inflate(R.menu.group_menu);
            popupMenu.setOnMenuItemClickListener(new ContactMenuListener(this, 1));
            popupMenu.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns a Contact carrying only the ID, photo URI and phone number from the first phone data
     * row, or null when the contact has no phone row or no cursor comes back.
     */
    public Contact findContactDetails(String contactId) {
        ContentResolver contentResolver = getContentResolver();

        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI, // Fetch photo URI
                ContactsContract.CommonDataKinds.Phone.NUMBER    // Fetch phone number
        };

        String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? AND " +
                ContactsContract.Data.MIMETYPE + " = ?";
        String[] selectionArgs = new String[]{contactId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};

        Cursor cursor = contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
        );

        // The cursor is closed on both the found and the not-found path before returning.
        if (cursor != null && cursor.moveToFirst()) {
            String photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
            String phoneNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            cursor.close();

            Contact contactDetails = new Contact();
            contactDetails.setContactId(contactId);
            contactDetails.photoUri = photoUri;
            contactDetails.phone = phoneNumber;

            return contactDetails;
        }
        if (cursor != null) {
            cursor.close();
        }

        return null; // Contact details not found
    }


    /**
     * Static so it can be called without a reference to this activity; with three contacts
     * selected the title reads "3 selected", and nothing happens while no action mode is open.
     */
    public static void updateSelectionTitle() {
        if (actionMode != null) {
            actionMode.setTitle(selectedContacts.size() + " selected");
        }
    }

    /**
     * The open contextual action mode, or null once onDestroyActionMode has run.
     */
    public static ActionMode actionMode;

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Each action on the selection returns early with a toast when nothing is selected and
        // leaves the mode open; otherwise it finishes the mode, which runs onDestroyActionMode and
        // clears the selection.
        int itemId = item.getItemId();

        if (itemId == R.id.action_email) {
            if (selectedContacts.isEmpty()) {
                Toast.makeText(this, getString(R.string.no_contact_selected), Toast.LENGTH_SHORT).show();
                return true;
            } else {
                if (selectedContacts.isEmpty()) {
                    Toast.makeText(this, "No contacts selected to send email", Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<String> emails = new ArrayList<>();

                    // Only the first email row returned for each selected contact is taken, and
                    // empty values are dropped.
                    for (Contact contact : selectedContacts) {
                        String contactId = contact.contactId; // Get contact ID

                        // Query contact email(s)
                        Cursor cursor = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?",
                                new String[]{contactId},
                                null);

                        String contactEmail = null;
                        try {
                            // The finally closes the cursor even when reading the column throws.
                            if (cursor != null && cursor.moveToFirst()) {
                                contactEmail = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            }
                        } finally {
                            if (cursor != null) cursor.close();
                        }

                        if (contactEmail != null && !contactEmail.isEmpty()) {
                            emails.add(contactEmail);
                        }
                    }

                    if (emails.isEmpty()) {
                        Toast.makeText(this, "No valid email addresses found for selected contacts", Toast.LENGTH_SHORT).show();
                    } else {
                        // Open email app with all email addresses
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:" + TextUtils.join(",", emails)));
                        startActivity(emailIntent);
                    }
                }
            }
            mode.finish();
            return true;

        } else if (itemId == R.id.action_message) {
            if (selectedContacts.isEmpty()) {
                Toast.makeText(this, getString(R.string.no_contact_selected), Toast.LENGTH_SHORT).show();
                return true;
            } else {
                if (selectedContacts.isEmpty()) {
                    Toast.makeText(this, "No contacts selected to send message", Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<String> numbers = new ArrayList<>();

                    // As with email, only the first phone row per contact is used and empty
                    // numbers are skipped.
                    for (Contact contact : selectedContacts) {
                        String contactId = contact.contactId; // Get the contact ID

                        // Query to fetch the phone number(s) for the contact
                        Cursor cursor = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{contactId},
                                null);

                        String contactNumber = null;
                        try {
                            if (cursor != null && cursor.moveToFirst()) {
                                contactNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            }
                        } finally {
                            if (cursor != null) cursor.close();  // Always close the cursor
                        }

                        if (contactNumber != null && !contactNumber.isEmpty()) {
                            numbers.add(contactNumber);
                        }
                    }

                    if (numbers.isEmpty()) {
                        Toast.makeText(this, "No valid phone numbers found for selected contacts", Toast.LENGTH_SHORT).show();
                    } else {
                        // Open SMS app with selected numbers
                        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
                        // Numbers are joined the same way, e.g. 555 and 777 give smsto:555,777.
                        smsIntent.setData(Uri.parse("smsto:" + TextUtils.join(",", numbers)));
                        startActivity(smsIntent);
                    }
                }
            }
            mode.finish();
            return true;

        } else if (itemId == R.id.action_select_delete) {
            if (selectedContacts.isEmpty()) {
                Toast.makeText(this, getString(R.string.no_contact_selected), Toast.LENGTH_SHORT).show();
                return true;
            } else {
                if (selectedContacts.isEmpty()) {
                    Toast.makeText(this, "No contacts selected to remove", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        ArrayList<ContentProviderOperation> ops = new ArrayList<>();

                        for (Contact contact : selectedContacts) {
                            // Long.parseLong throws on a non-numeric ID; the catch below then
                            // drops the whole batch, so nothing is removed and the list stays as
                            // it was.
                            long contactId = Long.parseLong(contact.contactId); // Convert String to long
                            // The raw contact lookup only decides whether a contact is skipped;
                            // the delete matches on CONTACT_ID and this group's membership type,
                            // so only membership rows go and the contact itself is kept.
                            Long rawContactId = findRawContactId(contactId);
                            if (rawContactId == null) {
                                continue; // Skip if no raw contact ID found
                            }

                            ops.add(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                                    .withSelection(ContactsContract.Data.CONTACT_ID + "=? AND " +
                                                    ContactsContract.Data.MIMETYPE + "=? AND " +
                                                    ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + "=?",
                                            new String[]{
                                                    contact.contactId,
                                                    ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE,
                                                    String.valueOf(groupId)
                                            })
                                    .build());
                        }

                        // Apply batch operation
                        getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);

                        // Refresh UI
                        groupMembers.removeAll(selectedContacts);
                        // groupMembers is the adapter's item list, so removeAll above, which
                        // relies on Contact.equals, has already taken effect in the adapter before
                        // this redraw.
                        adapter.notifyDataSetChanged();
                        // Cleared only after removeAll has used it; clearing first would remove
                        // nothing from the visible list.
                        selectedContacts.clear();

                        if (groupMembers.isEmpty()) {
                            emptyText.setVisibility(View.VISIBLE);
                            emptyIcon.setVisibility(View.VISIBLE);
                            addContactButton.setVisibility(View.VISIBLE);
                            membersList.setVisibility(View.GONE);
                        } else {
                            emptyText.setVisibility(View.GONE);
                            emptyIcon.setVisibility(View.GONE);
                            addContactButton.setVisibility(View.VISIBLE);
                            membersList.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            mode.finish();
            return true;

        } else if (itemId == R.id.action_select_all) {
            // Toggles by size alone: with all 4 members selected it clears, and with any other
            // count, even 0, it replaces the selection with every member; the mode stays open
            // either way.
            if (selectedContacts.size() == groupMembers.size()) {
                selectedContacts.clear();  // Deselect all if all are selected
                if (actionMode != null) {
                    actionMode.setTitle(selectedContacts.size() + " selected");
                }
                adapter.notifyDataSetChanged();
            } else {
                selectedContacts.clear();
                selectedContacts.addAll(groupMembers);  // Select all
                if (actionMode != null) {
                    actionMode.setTitle(selectedContacts.size() + " selected");
                }
                adapter.notifyDataSetChanged();
            }
            return true;

        } else {
            // Unknown items are reported as handled without doing anything.
            return true;
        }
    }


    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Resets all selection state so the next action mode starts empty and updateSelectionTitle
        // stops writing to a finished mode.
        actionModeActive = false;
        selectionActive = false;
        selectedContacts.clear();
        adapter.notifyDataSetChanged();
        actionMode = null;
    }

    /**
     * Instance flag, unlike the static actionModeActive; both are reset together in
     * onDestroyActionMode.
     */
    public  boolean selectionActive = false;
    public  static  boolean actionModeActive = false;
    /**
     * Static and final, so it is only cleared and refilled, and every instance and
     * updateSelectionTitle read the same selection.
     */
    public   static final ArrayList<Contact> selectedContacts = new ArrayList<>();
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.group_action_mode_menu, menu);
        return true;

    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Moves the email, message and remove actions into the overflow menu each time the
            // mode is prepared.
            menu.findItem(R.id.action_email).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            menu.findItem(R.id.action_message).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            menu.findItem(R.id.action_select_delete).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with code 124 and a selectedContactIds list is treated as the complete new
        // member set for this group, not as additions to it.
        if (requestCode == 124 && resultCode == RESULT_OK && data != null && data.hasExtra("selectedContactIds")) {
            ArrayList<String> selectedContacts = data.getStringArrayListExtra("selectedContactIds");
            long contactGroupId = groupId;

            try {
                // Every current membership row is deleted first and every picked contact is then
                // inserted: old {1, 2} with picked {2, 3} deletes 1 and 2, then inserts 2 and 3.
                ArrayList<String> oldContacts = getGroupContactIds(contactGroupId);
                Log.d("GroupViewActivity", "Current Contacts in Group: " + oldContacts);

                HashSet<String> selectedSet = new HashSet<>(selectedContacts);
                HashSet<String> oldSet = new HashSet<>(oldContacts);

                if (!oldContacts.isEmpty()) {
                    ArrayList<ContentProviderOperation> removeOperations = new ArrayList<>();
                    for (String contactId : oldContacts) {
                        removeOperations.add(
                                ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                                        .withSelection(ContactsContract.Data.CONTACT_ID + "=? AND " +
                                                        ContactsContract.Data.MIMETYPE + "=? AND " +
                                                        ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + "=?",
                                                new String[]{contactId, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, String.valueOf(contactGroupId)})
                                        .build()
                        );
                        Log.d("GroupViewActivity", "Prepared to Remove Contact: " + contactId);
                    }

                    if (!removeOperations.isEmpty()) {
                        getContentResolver().applyBatch(ContactsContract.AUTHORITY, removeOperations);
                        Log.d("GroupViewActivity", "Remove Operations Applied");
                    }
                }

                // An empty pick leaves the group with no members after the removals above.
                if (!selectedContacts.isEmpty()) {
                    ArrayList<ContentProviderOperation> addOperations = new ArrayList<>();
                    for (String contactId : selectedContacts) {
                        // Membership rows are written against a raw contact, so the first raw
                        // contact of each picked contact gets the row; IDs with no raw contact are
                        // skipped and stay out of the group.
                        Long rawContactId = findRawContactId(Long.parseLong(contactId));

                        if (rawContactId != null) {
                            addOperations.add(
                                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                            .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)  // Set Raw Contact ID
                                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE) // Set correct MIME type
                                            .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, contactGroupId) // Correct field for group ID
                                            .build()
                            );
                            Log.d("GroupViewActivity", "Prepared to Add Contact: " + contactId);
                        }
                    }

                    if (!addOperations.isEmpty()) {
                        // Applied as a second batch after the removals have been committed; an
                        // exception here goes to the catch with the removals kept and no restart.
                        getContentResolver().applyBatch(ContactsContract.AUTHORITY, addOperations);
                        Log.d("GroupViewActivity", "Add Operations Applied");
                    }
                }

                // Finishing and restarting with the same intent reruns onCreate, which reloads the
                // members from the provider under the same group name and ID.
                finish();
                startActivity(getIntent());

            } catch (Exception e) {
                Log.e("GroupViewActivity", "Error handling selected contacts", e);
            }
        }
    }

    /**
     * Returns the contact ID of each membership row in the group, one entry per row in provider
     * order; the cursor is closed in finally even if reading throws.
     */
    public ArrayList<String> getGroupContactIds(long contactGroupId) {
        ArrayList<String> contactIds = new ArrayList<>();
        ContentResolver contentResolver = getContentResolver();
        Cursor cursor = null;

        try {
            cursor = contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID},
                    ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + "=? AND " +
                            ContactsContract.Data.MIMETYPE + "=?",
                    new String[]{String.valueOf(contactGroupId), ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE},
                    null
            );

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID));
                    contactIds.add(contactId);
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return contactIds;
    }

    @Override
    public void onBackPressed() {
        // While the action mode is active, Back closes the mode and clears the selection instead
        // of leaving the screen.
        if (actionModeActive) {
            selectedContacts.clear();
            actionMode.finish();
            adapter.notifyDataSetChanged();
            actionModeActive = false;
        } else
            super.onBackPressed();
    }

    /**
     * Returns the ID of the first raw contact the provider lists for the contact, or null when
     * there is none or no cursor comes back.
     */
    public Long findRawContactId(long contactId) {
        ContentResolver contentResolver = getContentResolver();

        // Query to get the RAW_CONTACT_ID based on the CONTACT_ID
        String[] projection = new String[]{ContactsContract.RawContacts._ID};
        String selection = ContactsContract.RawContacts.CONTACT_ID + " = ?";
        String[] selectionArgs = new String[]{
                Long.valueOf(contactId).toString() // Match contact ID with the correct field
        };

        Cursor cursor = contentResolver.query(
                ContactsContract.RawContacts.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
        );

        // The finally closes the cursor even on the early return from inside the try.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(cursor.getColumnIndex(ContactsContract.RawContacts._ID)); // Return the RAW_CONTACT_ID
                }
            } finally {
                cursor.close();
            }
        }
        return null; // Return null if no raw contact found
    }
}
