/*
 * Lists the contacts that the contacts provider marks as starred, and lets the user delete, share
 * or select all of them through a contextual action mode. When the view is created and on every
 * resume, it checks READ_CONTACTS, WRITE_CONTACTS and READ_CALL_LOG. With all three granted it
 * runs loadContacts; otherwise a permission prompt leads through requestMissingPermissions to
 * onRequestPermissionsResult, both using request code 100. loadContacts rebuilds the static
 * contacts list with several provider queries per contact and swaps in a new ContactListAdapter.
 * Selection lives in static fields that the ContactsCallback and ActionMode.Callback methods
 * update and that onDestroyActionMode resets.
 */
package app.contacts.ui;

import app.util.DialogUtils;
import android.os.Bundle;

import app.contact.ui.DialogActionClickListener;
import app.contacts.list.ContactListAdapter;
import app.contacts.list.ContactsCallback;

import app.prefs.AppPreferences;



import contacts.Contact;



import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mycontact.phonebook.contact.call.contact.ContactUtills.LinearLayoutManagerWithSmoothScroller;
import mycontact.phonebook.contact.call.contact.R;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.appcompat.app.AlertDialog;

public class FavoritesFragment extends Fragment implements ContactsCallback, ActionMode.Callback {
    /**
     * Starred contacts as last loaded. loadContacts replaces this with a new list on every call,
     * and each adapter is built over it. Because it is static, all instances share it, and select
     * all compares its size with selectedContacts.
     */
    public static ArrayList<Contact> contacts;
    /**
     * These views and the adapter are static, so every instance shares them, and each onCreateView
     * or loadContacts call overwrites them with the newest fragment's objects.
     */
    public static TextView emptyText;
    public static ImageView emptyImage;
   public static RecyclerView recyclerView;
   public static ContactListAdapter adapter;
    public RelativeLayout permissionLayout;
    public TextView permissionText;
    /**
     * Contacts the user has picked in selection mode. The list object never changes, but
     * exitSelection, onDestroyActionMode and select all clear its content. Its size drives the
     * action mode title, and the delete dialog's listener receives this same list.
     */
    public static final ArrayList<Contact> selectedContacts = new ArrayList<>();
   /**
    * exitSelection acts only while this is true; exitSelection and onDestroyActionMode set it back
    * to false.
    */
   public static boolean selectionActive ;

    /**
     * The contextual action mode currently shown, or null when there is none. isSearching sets it
     * and onDestroyActionMode clears it, which is why callers check for null first.
     */
    public static ActionMode actionMode;
    /**
     * Per-instance guard so that repeated isSearching calls start only one action mode;
     * onDestroyActionMode clears it.
     */
    public boolean actionModeActive = false;
    /**
     * Built in onCreateView. loadContacts reads its swipe_action flag, so loadContacts must not
     * run before onCreateView has set this.
     */
    public AppPreferences settings;
    /**
     * Created lazily when swipe actions are enabled and discarded when they are disabled, so a
     * preference change takes effect on the next loadContacts.
     */
    public ItemTouchHelper swipeTouchHelper;

    /**
     * Writes the selection count into the action mode title; for example, three selected contacts
     * give "3 selected". It does nothing when no action mode is open.
     */
    public static void updateSelectionTitle() {
        if (actionMode != null) {
            actionMode.setTitle(selectedContacts.size() + " selected");
        }    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragment_view = inflater.inflate(R.layout.fragment_favorites, container, false);

        settings = new AppPreferences(getActivity());

        emptyText = fragment_view.findViewById(R.id.empty_text);
        emptyImage = fragment_view.findViewById(R.id.no_history_image);
        permissionLayout = fragment_view.findViewById(R.id.layoutPermission);
        permissionText = fragment_view.findViewById(R.id.tvPermissionText);
        recyclerView = fragment_view.findViewById(R.id.recyclerView);

        // Check all required permissions: READ_CALL_LOG, READ_CONTACTS, and WRITE_CONTACTS
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            permissionLayout.setVisibility(View.GONE);
            permissionText.setVisibility(View.GONE);
            loadContacts(); // All permissions granted, load contacts
        } else {
            // Without all three permissions, the prompt is shown and the empty-state views are
            // hidden so the two never overlap. Tapping the prompt requests only the permissions
            // still missing.
            permissionLayout.setVisibility(View.VISIBLE);
            permissionText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            permissionLayout.setOnClickListener(v -> requestMissingPermissions());
        }

        // This runs after the permission branch. When loadContacts has already built an adapter,
        // it is replaced here by a new one over the same static list.
        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(LinearLayoutManager.VERTICAL));
        adapter = new ContactListAdapter(getActivity(), contacts, this);
        recyclerView.setAdapter(adapter);
        // The empty state follows the adapter's count, so the image and text show whenever the
        // list has no rows.
        if (adapter.getItemCount() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);

        } else {
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }
        return fragment_view;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 100 is the request code used by requestMissingPermissions and by the re-request below;
        // results under other codes are ignored.
        if (requestCode == 100) {
            boolean readContactsGranted = false;
            boolean writeContactsGranted = false;
            boolean readCallLogGranted = false;
            List<String> deniedPermissions = new ArrayList<>();
            List<String> permanentlyDeniedPermissions = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (permissions[i].equals(Manifest.permission.READ_CONTACTS)) {
                        readContactsGranted = true;
                    }
                    if (permissions[i].equals(Manifest.permission.WRITE_CONTACTS)) {
                        writeContactsGranted = true;
                    }
                    if (permissions[i].equals(Manifest.permission.READ_CALL_LOG)) {
                        readCallLogGranted = true;
                    }
                    // Every granted entry hides the prompt and schedules a load. This is what
                    // loads contacts after a re-request that lists only some of the three
                    // permissions, because the combined check below needs all three granted in
                    // this one result. For example, a follow-up request for READ_CALL_LOG alone
                    // that is then granted reaches neither branch below.
                    permissionLayout.setVisibility(View.GONE);
                    permissionText.setVisibility(View.GONE);
                    new Handler().postDelayed(this::loadContacts, 100);
                } else {
                    deniedPermissions.add(permissions[i]);
                    // After a denial, a false rationale flag means the system will no longer show
                    // its dialog for this permission, so the user must change it in system
                    // settings.
                    if (!shouldShowRequestPermissionRationale(permissions[i])) {
                        // Permission has been permanently denied
                        permanentlyDeniedPermissions.add(permissions[i]);
                    }
                }
            }
            // All three were granted in this result. The prompt is hidden and the load runs 100 ms
            // later through a Handler on the current (main) thread.
            if (readContactsGranted && writeContactsGranted && readCallLogGranted) {
                permissionLayout.setVisibility(View.GONE);
                permissionText.setVisibility(View.GONE);
                new Handler().postDelayed(this::loadContacts, 100);
            } else if (!permanentlyDeniedPermissions.isEmpty()) {
                // A permanent denial takes priority over asking again; the dialog's positive
                // button opens this app's details page in system settings.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Permissions Required");
                builder.setMessage("Some permissions were permanently denied. You need to go to Settings and enable them manually.");
                builder.setPositiveButton("Settings", (dialog, which) -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getActivity().getPackageName(), null))));
                builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
                builder.show();
            } else if (!deniedPermissions.isEmpty()) {
                // Otherwise only the denied permissions are asked for again under code 100, so the
                // flow repeats until they are granted or permanently denied. For example, granting
                // both contact permissions but denying READ_CALL_LOG re-requests READ_CALL_LOG
                // alone.
                requestPermissions(deniedPermissions.toArray(new String[0]), 100);
            }
        }
    }


    @Override
    public void onResume() {
        // Repeats the onCreateView permission check on every resume. Contacts starred or unstarred
        // elsewhere, and permissions granted in system settings, therefore show up when the user
        // returns, at the cost of a fresh provider query each time.
        super.onResume();
        // Check all required permissions: READ_CALL_LOG, READ_CONTACTS, and WRITE_CONTACTS
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            permissionLayout.setVisibility(View.GONE);
            permissionText.setVisibility(View.GONE);
            loadContacts(); // All permissions granted, load contacts
        } else {
            permissionLayout.setVisibility(View.VISIBLE);
            permissionText.setVisibility(View.VISIBLE);
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);

            permissionLayout.setOnClickListener(v -> requestMissingPermissions());
        }
    }
    /**
     * Requests only the permissions not yet granted; for example, just READ_CALL_LOG when both
     * contact permissions are held. The answer arrives in onRequestPermissionsResult under code
     * 100. When nothing is missing, it hides the prompt and loads contacts after a 100 ms delay
     * instead.
     */
    public void requestMissingPermissions() {
            List<String> permissionsToRequest = new ArrayList<>();

// Check each required permission
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.READ_CALL_LOG);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.READ_CONTACTS);
            }
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(Manifest.permission.WRITE_CONTACTS);
            }


            // If any permissions are missing, check if rationale is needed and request them
            if (!permissionsToRequest.isEmpty()) {
                boolean shouldShowRationale = false;
                for (String permission : permissionsToRequest) {
                    if (shouldShowRequestPermissionRationale(permission)) {
                        shouldShowRationale = true;
                        break;
                    }
                }

                if (shouldShowRationale) {
                   requestPermissions(permissionsToRequest.toArray(new String[0]), 100);
                } else {
                    // No rationale needed, directly request the permissions
                    requestPermissions(permissionsToRequest.toArray(new String[0]), 100);
                }
            } else {
                // All permissions granted, proceed with the app's functionality
                permissionLayout.setVisibility(View.GONE);
                permissionText.setVisibility(View.GONE);
                Handler handler = new Handler();
                Runnable runnable = this::loadContacts;
                handler.postDelayed(runnable, 100);
            }
        }


    /**
     * Rebuilds the favourites list from scratch. It queries starred contacts sorted by display
     * name, then runs separate queries per row for the phone number, the structured name parts,
     * the company and the note. It runs on the calling thread and needs an attached fragment,
     * since it calls getContext and getActivity. It ends by replacing the adapter and updating the
     * empty state, so callers need not refresh the view.
     */
    public void loadContacts() {

        // A fresh list is made on each call, so the previous adapter keeps pointing at the old
        // list until the new adapter is set at the end.
        FavoritesFragment.contacts = new ArrayList<>();


        // Set up swipe actions if they are enabled
        if (settings.sharedPreferences.getBoolean("swipe_action", false)) {
            // The helper is reused across loads and attached again; ItemTouchHelper ignores a
            // second attach to the same RecyclerView.
            if (swipeTouchHelper == null) {
                swipeTouchHelper = new ItemTouchHelper(new SwipeActionCallback(this, 4, 1));
            }
            if (recyclerView != null) {
                swipeTouchHelper.attachToRecyclerView(recyclerView);
            }
        } else {
            Log.d("swipe_actioncontacts", "onResume: swipe");
            // Detaching with null removes swipe handling before the helper is discarded, so
            // turning the preference off takes effect without recreating the list.
            if (swipeTouchHelper != null) {
                swipeTouchHelper.attachToRecyclerView(null);
                swipeTouchHelper = null;
            }
        }

        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        ContentResolver contentResolver = getContext().getContentResolver();
        Cursor cursor = null;
        // Query starred contacts only if the resolver is available
        if (contentResolver != null) {
            // STARRED holds 0 or 1, so the single argument "1" keeps only favourites. starContact
            // writes this same column.
            String selection = ContactsContract.Contacts.STARRED + "=?";
            String[] selectionArgs = new String[]{"1"};
            String sortOrder = ContactsContract.Contacts.DISPLAY_NAME + " ASC";
            cursor =contentResolver.query(uri, null, selection, selectionArgs, sortOrder);            }


        // A null cursor only shows a toast. The list stays empty, and the adapter and empty state
        // below are still refreshed.
        if (cursor == null) {
            Toast.makeText(getActivity(), "Something went wrong.Please try again", Toast.LENGTH_SHORT).show();
        } else if (cursor.moveToFirst()) {
            do {
                // Extract contact details only if the cursor has moved successfully
                int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
                // Each starred row's _ID is the key for the per-contact queries that follow.
                String contactId = cursor.getString(columnIndex);
                String image = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.PHOTO_URI));
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String organization = "";
                String note = "";
                String firstName = "";
                String middleName = "";
                String lastName = "";
                // Phone number retrieval
                Cursor cursorPhone = getActivity().getContentResolver().query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{contactId}, null);

                String phone = null;
                // Only the first phone row is used, so a contact with several numbers shows one of
                // them. With no phone row, phone stays null.
                if (cursorPhone != null && cursorPhone.moveToFirst()) {
                    int phoneIndex = cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    phone = cursorPhone.getString(phoneIndex);
                    cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA2));
                }
                if (cursorPhone != null) {
                    cursorPhone.close();
                }
                // Selection for the contact's StructuredName rows

                String nameSelection = ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.Data.CONTACT_ID + " = " + contactId;
                String[] nameSelectionArgs = {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};

                // Query the Data table for StructuredName data
                Cursor cursorName = getActivity().getContentResolver().query(
                        ContactsContract.Data.CONTENT_URI, null,
                        nameSelection, nameSelectionArgs,
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
                // Every StructuredName row overwrites the three fields, so with several rows the
                // last one in GIVEN_NAME order wins. Each null part becomes an empty string, and
                // with no rows all three stay empty.
                while (cursorName.moveToNext()) {
                    firstName = cursorName.getString(cursorName.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                    middleName = cursorName.getString(cursorName.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME));
                    lastName = cursorName.getString(cursorName.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));

                    // Set to empty string if null or empty
                    if (firstName == null || firstName.isEmpty()) {
                        firstName = "";
                    }
                    if (middleName == null || middleName.isEmpty()) {
                        middleName = "";
                    }
                    if (lastName == null || lastName.isEmpty()) {
                        lastName = "";
                    }
                }
                cursorName.close();

                ContentResolver contentResolver1 = getActivity().getContentResolver();
                // Only the COMPANY column of this contact's Organization rows is fetched, and the
                // first row's value is kept. With no such row, organization stays empty, but a
                // null column value yields null.
                Cursor organizationCursor = contentResolver1.query(ContactsContract.Data.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Organization.COMPANY},
                        ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?",
                        new String[]{contactId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE},
                        null);

                if (organizationCursor != null && organizationCursor.moveToFirst()) {
                    int organizationIndex = organizationCursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY);
                    organization = organizationCursor.getString(organizationIndex);
                }
                if (organizationCursor != null) {
                    organizationCursor.close();
                }

                // The note follows the same pattern: the first Note row's text is kept, and it
                // stays empty when there is no such row.
                Cursor queryCursor = getActivity().getContentResolver().query(
                        ContactsContract.Data.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Note.NOTE},
                        ContactsContract.Data.CONTACT_ID + " = ? AND " +
                                ContactsContract.Data.MIMETYPE + " = ?",
                        new String[]{contactId, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE},
                        null);
                if (queryCursor != null && queryCursor.moveToFirst()) {
                    int noteColumnIndex = queryCursor.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE);
                    note = queryCursor.getString(noteColumnIndex);
                }
                if (queryCursor != null) {

                    queryCursor.close();
                }
                // Create and add the contact to the list
                Contact favouriteContact = new Contact();
                // The Contact combines the display name and photo URI from the Contacts row with
                // the detail fields gathered above.
                favouriteContact.setContactId(contactId);
                favouriteContact.displayName = name;
                favouriteContact.firstName = firstName;
                favouriteContact.middleName = middleName;
                favouriteContact.lastName = lastName;
                favouriteContact.organization = organization;
                favouriteContact.phone = phone;
                favouriteContact.photoUri = image;
                favouriteContact.note = note;

                contacts.add(favouriteContact);

            } while (cursor.moveToNext());

            // Close the cursor after the loop
            cursor.close();
        }
        else {
            cursor.close();
        }

        // The adapter is replaced rather than notified, because contacts now refers to the new
        // list built above.
        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(LinearLayoutManager.VERTICAL));
        adapter = new ContactListAdapter(getActivity(), contacts, this);
        recyclerView.setAdapter(adapter);
        if (adapter.getItemCount() == 0) {
            emptyImage.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);

        } else {
            emptyImage.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
        }

    }


    /**
     * Only refreshes the selection count in the title while an action mode is open; otherwise it
     * does nothing.
     */
    @Override
    public void refresh() {
        if (actionModeActive) {
            updateSelectionTitle();
        }
    }

    /**
     * Opens the contextual action mode on the first call and only refreshes its title on later
     * calls, so modes never stack. It returns true every time.
     */
    @Override
    public boolean isSearching() {
        if (!actionModeActive) {

            actionMode = getActivity().startActionMode(this);  // Use `this` as the callback
            actionModeActive = true;
            updateSelectionTitle();



        }
        updateSelectionTitle();
        return true;
    }

    /**
     * Sets STARRED to val for the contact with this _ID; for example, 0 removes it from
     * favourites. The list is not reloaded here, so the change appears on the next loadContacts.
     */
    public void starContact(int val, String id) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Contacts.STARRED, val);

        // Update the contact
        requireContext().getContentResolver().update(
                ContactsContract.Contacts.CONTENT_URI,
                values,
                ContactsContract.Contacts._ID + " = ?",
                new String[]{id}
        );

    }

    /**
     * Clears the selection and closes the action mode only when selectionActive is set. Finishing
     * the mode also triggers onDestroyActionMode, which repeats the same reset.
     */
    public void exitSelection() {
     if(selectionActive) {
         selectedContacts.clear();
         actionMode.finish();
         adapter.notifyDataSetChanged();
         selectionActive =false;

     }
    }

    /**
     * Runs when the action mode closes, whether the user dismisses it or finish is called. It
     * resets both flags, empties selectedContacts, redraws the rows and nulls actionMode so later
     * code sees no open mode.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        selectionActive = false;
        actionModeActive =false;
        selectedContacts.clear();
        adapter.notifyDataSetChanged();
        actionMode =null;
    }
    /**
     * Inflates the menu whose items onActionItemClicked handles; returning true lets the mode
     * start.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.contacts_menu, menu);
        return true;
    }

    /**
     * Returning false tells the framework the menu was not changed during preparation.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    /**
     * Handles delete, share and select all and returns true for them. Any other item returns
     * false, leaving it to the framework.
     */
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_delete) {

            // Both delete and share show a toast and keep the mode open when nothing is selected.
            if (selectedContacts.isEmpty()) {
                Toast.makeText(getActivity(), getString(R.string.no_contact_selected), Toast.LENGTH_SHORT).show();
                return true;
            } else {
                if(getActivity()!=null) {
                    Rect visibleFrame = new Rect();
                    getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);


                    Dialog dialog = new Dialog(getActivity(), R.style.FullWidthDialog);
                    DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.confirm_delete_dialog).addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    int screenWidth = visibleFrame.width();
                     // The dialog is 90% of the visible frame's width; for example, a 1080 px
                     // frame gives 972 px, and the cast drops any fraction.
                     int dialogWidth = (int) (screenWidth * 0.9);
                    FrameLayout addToWhitelist = (FrameLayout) DialogUtils.sizeAndFindView(dialog.getWindow(), dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT, dialog, R.id.dialog_blocked_ok);
                    FrameLayout cancel = dialog.findViewById(R.id.dialog_cancel);
                    // The confirm button passes this fragment, the dialog and the shared selection
                    // list to DialogActionClickListener; cancel only dismisses the dialog.
                    addToWhitelist.setOnClickListener(new DialogActionClickListener(this, dialog, selectedContacts,13));
                    cancel.setOnClickListener(v -> dialog.dismiss());

                    dialog.show();
                }

                return true;
            }

        } else if (menuItem.getItemId() == R.id.contact_share) {
            File file = null;
            if(selectedContacts.isEmpty()){
                Toast.makeText(getActivity(), getString(R.string.no_contact_selected), Toast.LENGTH_SHORT).show();
                return true;
            }
            // Only the first selected contact goes into the vCard 3.0 text. N lists last, first
            // and middle names, so last name B and first name A with no middle name give N:B;A;;;.
            String vcardContent = "BEGIN:VCARD\n" + "VERSION:3.0\n"
                    + "FN:" + selectedContacts.get(0).displayName + "\n" + "N:"
                    +selectedContacts.get(0).lastName+ ";" +selectedContacts.get(0).firstName+ ";" +
                    "" +selectedContacts.get(0).middleName+";;\n"+
                    "ORG:"+ selectedContacts.get(0).organization+"\n" + "TEL:" +
                     selectedContacts.get(0).phone+ "\n" + "NOTE:"+selectedContacts.get(0).note
                    + "\nEND:VCARD";
            try{
            // The file goes to the app's external Documents folder under the fixed name
            // Contacts.vcf, so each share overwrites the previous one.
            File file1 =getActivity().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
             file = new File(file1, "Contacts.vcf");
            FileWriter fileWriter = new FileWriter(file);
            fileWriter.write(vcardContent);
            fileWriter.close();}
            catch (IOException e) {
                e.printStackTrace();
            }
            if (file != null) {
                // The file is shared through the FileProvider whose authority is the package name
                // plus ".provider". The read grant lets the receiving app open the content URI.
                Uri fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/x-vcard");
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                startActivity(Intent.createChooser(shareIntent, "Share Contact"));
            }
            return true;

        }
        else if(menuItem.getItemId() == R.id.select_all){
            // Select all works as a toggle: when every contact is already selected it clears the
            // selection, otherwise it selects all. For example, with five contacts and two
            // selected, all five become selected.
            if(selectedContacts.size() == contacts.size()){
                selectedContacts.clear();
                if(actionMode!=null){
                actionMode.setTitle(selectedContacts.size()+" selected");}
           adapter.notifyDataSetChanged();
            }
           else {
                selectedContacts.clear();
                selectedContacts.addAll(contacts);
                if(actionMode!=null){
                actionMode.setTitle(selectedContacts.size()+" selected");}
                adapter.notifyDataSetChanged();
            }
            return true;
        }
       return false;
    }

}
