/*
 * Lists the user's contact groups from the Contacts provider, skipping a fixed set of titles, and
 * lets the user select several of them in an action mode and delete them after a confirmation
 * dialog. loadGroups rebuilds the groups list and installs a fresh adapter each time it runs, from
 * onCreate and again from every onResume, and switches between the list and the empty
 * placeholders. Selection state is held in the static selectedGroups list and the static
 * actionMode and selectionMode fields, so it is reachable without an instance. Back press,
 * select-all and action mode teardown each clear or refill that list and then redraw the adapter.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import app.contact.ui.DialogActionClickListener;
import app.contact.ui.GroupsClickListener;
import app.contact.ui.LocalizedBaseActivity;
import app.contact.ui.MultiActionClickListener;
import app.contact.ui.SearchAndDatePickerListener;

import app.contacts.list.ContactListAdapter;
import app.contacts.list.ContactListCallback;

import app.ads.NativeAdHelper;

import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import app.util.DialogUtils;
import app.dialog.DialogFactory;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatDelegate;

import contacts.Contact;

import java.util.ArrayList;

import watchers.SearchTextWatcher;

import i3.SearchQueryListener;

import mycontact.phonebook.contact.call.contact.R;
import android.content.ContentProviderOperation;
import android.content.ContentUris;

public class GroupsActivity extends LocalizedBaseActivity implements ContactListCallback, ActionMode.Callback {

    /**
     * These static view and adapter references are overwritten by each onCreate and loadGroups, so
     * they point at the most recently created screen.
     */
    public static RecyclerView groupsRecyclerView;
    public static ContactListAdapter groupsAdapter;
    public static ImageView emptyPlaceholderImage;
    public static ImageView groupsEmptyImage;
    public static TextView emptyText;
    public ImageView searchIcon;
    public SearchView searchView;
    /**
     * Each entry is a Contact used as a group record: loadGroups puts the group row id in
     * lastUsed, the title in lookupKey and the member count in sortOrder.
     */
    public ArrayList<Contact> groups;

    // SELECTION VARIABLES
    public static final ArrayList<Contact> selectedGroups = new ArrayList<>();
    /**
     * onDestroyActionMode sets this back to null, so code that reaches it outside an open action
     * mode has to check for null, as updateActionTitle does.
     */
    public static ActionMode actionMode;
    /**
     * When true, onBackPressed ends the action mode instead of leaving the screen; it is set back
     * to false there and in onDestroyActionMode.
     */
    public static boolean selectionMode = false;
    public boolean selectAllPending = false;
    public EditText searchEditText;

    public GroupsActivity() {
        super(1);
    }

    /**
     * Sets the title to the selection count, for example three selected groups give "3 selected";
     * it does nothing when no action mode is open.
     */
    public static void updateActionTitle() {
        if (actionMode != null) {
            actionMode.setTitle(selectedGroups.size() + " selected");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_bottom_group);
        View mainView = findViewById(R.id.constraintLayout);

        ViewCompat.setOnApplyWindowInsetsListener(mainView, new ComponentDispatcher(8));

        NativeAdHelper.addBannerAd(this, findViewById(R.id.adContainer), findViewById(R.id.bannerAdFallback), findViewById(R.id.shimmerAdContainer));

        findViewById(R.id.ivBack).setOnClickListener(new GroupsClickListener(this,0));
        groupsEmptyImage=findViewById(R.id.llGroupEmpty);
        emptyText=findViewById(R.id.tvEmpty);
        emptyPlaceholderImage=findViewById(R.id.ivEmpty);
        groups =new ArrayList<>();
        groupsRecyclerView = findViewById(R.id.dialerRecyclerView);

        // 2 is AppCompatDelegate.MODE_NIGHT_YES, so only an explicitly forced dark mode picks the
        // dark placeholder, while follow-system mode gets the light one.
        if (AppCompatDelegate.getDefaultNightMode() == 2) {
            emptyPlaceholderImage.setImageResource(R.drawable.frame_unavailable);

        } else {
            emptyPlaceholderImage.setImageResource(R.drawable.ic_no_contactusecircle);

        }
        searchView = findViewById(R.id.searchView);
        searchView.setFocusable(false);
        searchEditText = searchView.findViewById(R.id.search_src_text);
        // Hides any soft keyboard the window holds, so the screen opens without the keyboard up.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        searchEditText.setTextColor(getResources().getColor(R.color.mauve));
        searchEditText.setHintTextColor(getResources().getColor(R.color.mauve));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this,3));
        searchIcon = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        searchIcon.setImageResource(R.drawable.search_icon_seleted);  // set custom icon
        searchIcon.setOnClickListener(new GroupsClickListener(this,1));
        searchView.setOnClickListener(new SearchAndDatePickerListener(this,0));
        searchView.setOnQueryTextListener(new SearchQueryListener(this,11));
        groupsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Initialize the adapter
        groupsAdapter = new ContactListAdapter(  groups,this, this);
        groupsRecyclerView.setAdapter(groupsAdapter);

        // Must run after searchEditText, the recycler and the empty-state views are assigned
        // above, because loadGroups uses all of them.
        loadGroups();


        // Show or hide empty placeholder based on the contacts list
        if (groups == null || groups.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            emptyPlaceholderImage.setVisibility(View.VISIBLE);
            groupsEmptyImage.setVisibility(View.VISIBLE);
            groupsRecyclerView.setVisibility(View.GONE);
        } else {
            // Neither branch hides groupsEmptyImage, which is also the add button wired below, so
            // it stays visible once shown.
            emptyText.setVisibility(View.GONE);
            emptyPlaceholderImage.setVisibility(View.GONE);
            groupsRecyclerView.setVisibility(View.VISIBLE);
        }

        // Add button click listener
        groupsEmptyImage.setOnClickListener(new GroupsClickListener(this,2));

    }

    /**
     * Empties the list and the search text, then reads every group row not marked deleted. It
     * keeps each row with a non-null title outside the exclusions and counts that group's members
     * with a second query. Finally it installs a new adapter and picks either the list or the
     * empty placeholders. Calling it again is how the screen refreshes.
     */
    public void loadGroups() {
        groups.clear();
        // Setting the text also fires the SearchTextWatcher added in onCreate.
        searchEditText.setText("");
        // Fetch groups from Contacts table
        ContentResolver contentResolver = getContentResolver();
        // DELETED=0 leaves out rows the provider only marks as deleted until a sync, such as
        // groups removed through deleteGroupByTitle.
        Cursor groupCursor = contentResolver.query(
                ContactsContract.Groups.CONTENT_URI,
                null,
                ContactsContract.Groups.DELETED + "=0",
                null,
                null
        );

        if (groupCursor != null) {
            while (groupCursor.moveToNext()) {
                String groupName = groupCursor.getString(groupCursor.getColumnIndex(ContactsContract.Groups.TITLE));
                long groupId = groupCursor.getLong(groupCursor.getColumnIndex(ContactsContract.Groups._ID));
                // Null titles and these five exact titles are skipped; the match is
                // case-sensitive, so a group titled "family" is still listed.
                if (groupName != null &&
                        !groupName.equals("My Contacts") &&
                        !groupName.equals("Starred in Android") && !groupName.equals("Friends") && !groupName.equals("Family") && !groupName.equals("Coworkers")) {
                    // Query to count how many contacts are in this group
                    Cursor countCursor = contentResolver.query(
                            ContactsContract.Data.CONTENT_URI,
                            new String[]{ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID},
                            ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "=?",
                            new String[]{String.valueOf(groupId), ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE},
                            null
                    );

                    int contactCount = 0;
                    if (countCursor != null) {
                        contactCount = countCursor.getCount();
                        countCursor.close();
                    }
                    Contact group = new Contact();
                    group.lastUsed = groupId;
                    group.lookupKey = groupName;
                    // Long.hashCode folds the high 32 bits into the low ones, so for ids below
                    // 2^31 the hash is the id itself; for example id 12 gives 12 % 7 = 5, one of
                    // the colour slots 0 to 6.
                    int colorIndex = Math.abs(Long.valueOf(groupId).hashCode()) % 7;
                    group.setColorIndex(colorIndex);
                    group.sortOrder = contactCount;
                    groups.add(group);
                }
            }
            groupCursor.close();
        } else {
            Log.e("BottomGroupFragment", "Failed to fetch groups from contacts");
        }
        // Each load reassigns the static groupsAdapter with a new adapter over the same groups
        // list.
        groupsAdapter = new ContactListAdapter(  groups,this, this);
        groupsRecyclerView.setAdapter(groupsAdapter);
        groupsAdapter.notifyDataSetChanged();
        if (groups.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
            emptyPlaceholderImage.setVisibility(View.VISIBLE);
            groupsEmptyImage.setVisibility(View.VISIBLE);
            groupsRecyclerView.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
            emptyPlaceholderImage.setVisibility(View.GONE);
            groupsRecyclerView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Deletes the selected group row, found by its title and id, so other groups sharing the title
     * stay. A groupId of -1 means no match.
     */
    public void deleteGroupByTitle(String groupTitle, long selectedGroupId) {
        ContentResolver contentResolver = getContentResolver();

        // Step 1: Find the group ID by title
        Uri groupUri = ContactsContract.Groups.CONTENT_URI;
        String selection = ContactsContract.Groups.TITLE + "=? AND " + ContactsContract.Groups._ID + "=?";
        String[] selectionArgs = {groupTitle, String.valueOf(selectedGroupId)};

        // Matching on both title and id means that if the title for that id has changed, nothing
        // is found and no delete is attempted.
        Cursor cursor = contentResolver.query(groupUri, new String[]{ContactsContract.Groups._ID}, selection, selectionArgs, null);

        long groupId = -1;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    groupId = cursor.getLong(0);
                }
            } finally {
                cursor.close();
            }
        }

        if (groupId != -1) {
            // Step 2: Delete group by ID
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();

            // With CALLER_IS_SYNCADAPTER false, the provider marks a synced group deleted, so the
            // next sync removes it from the account too.
            ops.add(ContentProviderOperation.newDelete(
                            ContentUris.withAppendedId(ContactsContract.Groups.CONTENT_URI, groupId)
                                    .buildUpon()
                                    .appendQueryParameter(ContactsContract.CALLER_IS_SYNCADAPTER, "false")
                                    .build())
                    .build());

            try {
                // A failure is only logged and the caller is not told; the list is not reloaded
                // here either, so the screen keeps the old rows until loadGroups runs.
                getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                Log.d("deleteGroup", "Group deleted successfully with title: " + groupTitle);
            } catch (Exception e) {
                Log.e("deleteGroup", "Error deleting group with title: " + groupTitle, e);
            }
        } else {
            Log.e("deleteGroup", "Group with title " + groupTitle + " not found.");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including right after onCreate, so group changes
        // made elsewhere show up.
        loadGroups();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown before the selection check, so it can appear even on a back
        // press that only leaves selection mode.
        if (NativeAdHelper.isNetworkConnected(this)) {
            // Show the interstitial ad
            if (MainActivity.interstitialAd != null) {
                MainActivity.interstitialAd.show(this);
            }
        } else {
            // No internet connection, handle accordingly
            Log.d("Ads", "No internet connection. Interstitial ad not shown.");
        }
        if (selectionMode) {
            selectedGroups.clear();
            // Finishing the action mode also makes the system call onDestroyActionMode, which
            // clears the same state again and nulls actionMode.
            actionMode.finish();
            groupsAdapter.notifyDataSetChanged();
            selectionMode = false;
        } else {

            finish();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.menu_select, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_delete) {
            // Delete with nothing selected only shows a toast and keeps the action mode open.
            if (selectedGroups.isEmpty()) {
                Toast.makeText(this, getString(R.string.no_items_selected), Toast.LENGTH_SHORT).show();
                return true;
            }
            Rect displayFrame = new Rect();
            Window window = getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayFrame);
            // The dialog is 90% of the visible window frame's width, e.g. 972 px for a 1080 px
            // frame; the int cast drops any fraction.
            int width = (int) (displayFrame.width() * 0.9); // 90% width
            Dialog dialog = new Dialog(this, R.style.custom_dialoge);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            FrameLayout dialogView = (FrameLayout) DialogUtils.sizeAndFindView(
                    DialogFactory.setUpDialog(dialog, false, true, R.layout.dialog_common, 2),
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT, dialog, R.id.btnOk);            FrameLayout cancel = dialog.findViewById(R.id.btnNo);
            dialogView.setOnClickListener(new DialogActionClickListener(this,dialog,selectedGroups,7));
            cancel.setOnClickListener(new MultiActionClickListener(this,18,dialog));
            dialog.show();
            return true;
        }  else if (id == R.id.action_select_all) {
            // Toggles on counts alone: with 5 groups and 2 selected it selects all 5, and pressing
            // again with 5 of 5 clears to 0.
            if (selectedGroups.size() == groups.size()) {
                // Deselect all
                selectedGroups.clear();
                if (actionMode != null) {
                    actionMode.setTitle(selectedGroups.size() + " selected");
                }
            } else {
                // Select all
                selectedGroups.clear();
                selectedGroups.addAll(groups);
                if (actionMode != null) {
                    actionMode.setTitle(selectedGroups.size() + " selected");
                }
            }
            groupsAdapter.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Runs however the action mode ends and resets all selection state, so the next action
        // mode starts with nothing selected.
        selectionMode = false;
        selectAllPending = false; // Reset flag
        selectedGroups.clear();;
        groupsAdapter.notifyDataSetChanged();
        actionMode = null;
    }
}
