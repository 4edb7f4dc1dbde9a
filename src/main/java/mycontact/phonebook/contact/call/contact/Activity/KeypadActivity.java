/*
 * Runs a dial pad screen with twelve key views and several buttons wired to KeypadClickListener, a
 * number field filled by code rather than the keyboard, and a list of matching contacts under it.
 * Text changes in the field go to a SearchTextWatcher. showItems refills the static searchResults
 * list and the adapter with the contacts it receives. dialNumber places a call when CALL_PHONE is
 * held and otherwise asks for it; onRequestPermissionsResult retries with the current input once
 * the permission is granted.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import permissions.PermissionRequester;

import app.contact.ui.LocalizedBaseActivity;
import app.contact.ui.AppSettingsListener;
import app.contact.ui.KeypadClickListener;
import app.contact.ui.MultiActionClick;
import app.contact.ui.ClearNumberLongClickListener;


import app.contacts.list.ContactsAdapter;

import contacts.ContactLoader;
import contacts.Contact;

import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;


import java.util.ArrayList;
import java.util.List;

import watchers.SearchTextWatcher;

import mycontact.phonebook.contact.call.contact.ContactUtills.LinearLayoutManagerWithSmoothScroller;
import mycontact.phonebook.contact.call.contact.R;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;

public class KeypadActivity extends LocalizedBaseActivity {
    public EditText numberInput;
    public ImageView backButton, clearButton, deleteButton;
    public LinearLayout dialButton,resultsLayout;
    public RecyclerView contactsRecycler;
    public ContactsAdapter contactsAdapter;
    /**
     * Static, and replaced with a new list in each onCreate before the adapter is built from it.
     */
    public static  ArrayList<Contact> searchResults = new ArrayList<>();
    public boolean isDialing = false;
    public RelativeLayout bottomBar;

    public KeypadActivity() {
        super(0);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keypad);
        View mainView = findViewById(R.id.constraintLayout);

        ViewCompat.setOnApplyWindowInsetsListener(mainView, new ComponentDispatcher(10));

        // Back and clear (backspace) buttons
        backButton = findViewById(R.id.ivBack); clearButton = findViewById(R.id.clearButton);
        bottomBar=findViewById(R.id.bottomBar);
        backButton.setOnClickListener(new KeypadClickListener(this,0));
        clearButton.setOnClickListener(new KeypadClickListener(this,1));

        searchResults = new ArrayList<>();

        // Phone number input EditText
        numberInput = findViewById(R.id.numberInput);

        dialButton = findViewById(R.id.contactsPanel); deleteButton = findViewById(R.id.callButton);
        // Initialize the Panel and RecyclerView
        resultsLayout = findViewById(R.id.resultsLayout);
        // Initialize RecyclerView
        contactsRecycler = findViewById(R.id.contactsRecycler);

        LinearLayoutManagerWithSmoothScroller layoutManager = new LinearLayoutManagerWithSmoothScroller(1);
        contactsRecycler.setLayoutManager(layoutManager);

// Set adapter
        contactsAdapter = new ContactsAdapter(searchResults, this);
        contactsRecycler.setAdapter(contactsAdapter);

// Add item decoration
       contactsRecycler.addItemDecoration(new DividerItemDecoration(this, 1));

// Attach same listener to all keypad LinearLayouts
        int[] padIds = {
                R.id.keypad_1, R.id.keypad_2, R.id.keypad_3,
                R.id.keypad_4, R.id.keypad_5, R.id.keypad_6,
                R.id.keypad_7, R.id.keypad_8, R.id.keypad_9,
                R.id.keypad_0, R.id.keypad_star, R.id.keypad_hash
        };

        // Each key gets its own MultiActionClick holding that key's layout, so one listener class
        // serves all twelve keys.
        for (int id : padIds) {
            LinearLayout padLayout = findViewById(id);
            padLayout.setOnClickListener(new MultiActionClick(this,0,padLayout));
        }

        deleteButton.setOnClickListener(new KeypadClickListener(this,2));
        deleteButton.setOnLongClickListener(new ClearNumberLongClickListener(this));
        dialButton.setOnClickListener(new KeypadClickListener(this,3));
        // With focus disabled, tapping the field does not raise the soft keyboard, so its text
        // changes only when code sets it.
        numberInput.setFocusableInTouchMode(false);
        numberInput.setFocusable(false);
        numberInput.addTextChangedListener(new SearchTextWatcher(this,4));
    }
    /**
     * With CALL_PHONE granted it starts ACTION_CALL on a tel: URI, e.g. "5551234" becomes
     * tel:5551234. If the permission was asked for before and no rationale is offered, a new
     * request would be refused without a prompt, so a dialog points the user to settings instead.
     * In all other cases it requests the permission with code 1001.
     */
    public void dialNumber(String number) {
        int callPermissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);

        if (callPermissionCheck == PackageManager.PERMISSION_GRANTED) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + number));
            startActivity(callIntent);
        } else {
            if (PermissionRequester.wasRequested(this, Manifest.permission.CALL_PHONE) && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setTitle("Permission Required");
                dialogBuilder.setMessage("Phone call permission is needed to make calls. Please enable it in Settings.");
                dialogBuilder.setPositiveButton("Settings", new AppSettingsListener(this,1));
                dialogBuilder.setNegativeButton("Cancel", null);
                dialogBuilder.show();
            } else {
                PermissionRequester.requestPermissions(
                        this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        1001
                );
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1001 matches the request code used in dialNumber; after a grant it dials whatever the
        // field holds now, and an empty field places no call.
        if (requestCode == 1001) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String number = numberInput.getText().toString();
                if (!TextUtils.isEmpty(number)) {
                    dialNumber(number);
                }
            } else {
                Toast.makeText(this, "Permission required to make calls.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public ContactLoader createPresenter() {
        return new ContactLoader(this);
    }

    /**
     * Left empty, so a refresh does nothing on this screen.
     */
    @Override
    public void refresh() {

    }

    /**
     * A null or empty list leaves the previous results on screen. Otherwise searchResults is
     * rebuilt without duplicates, judged by contains and so by Contact.equals, while the adapter's
     * own list gets the items exactly as given.
     */
    @Override
    public void showItems(List items) {
        if (items != null && !items.isEmpty()) {
            searchResults.clear();

            for (Contact contact : (List<Contact>) items) {
                if (!searchResults.contains(contact)) {
                    searchResults.add(contact);  // Add only if not already in the list
                }
            }

            if (contactsAdapter != null) {
                contactsAdapter.contacts.clear();
                contactsAdapter.contacts.addAll(items);
                contactsAdapter.notifyDataSetChanged();
                contactsAdapter.notifyDataSetChanged();
            }
        }
    }

}
