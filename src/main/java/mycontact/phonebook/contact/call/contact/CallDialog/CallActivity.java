/*
 * Shows the details of the most recent call. It reads the newest call-log row, looks up a contact
 * name and photo through the contacts provider, and fills the name, duration, time and call-type
 * views. A four-tab pager and a native ad sit below those views. onCreate finds the views, then
 * either runs setupCallInfo or asks for contacts and call-log access, and the answer comes back to
 * onRequestPermissionsResult. The lifecycle callbacks set the isActive flag, and loadLastCall
 * checks it so views are not touched after pause or destroy. setupCallInfo registers a content
 * observer on the call log, and onDestroy removes it.
 */
package mycontact.phonebook.contact.call.contact.CallDialog;

import android.Manifest;
import android.annotation.SuppressLint;

import permissions.PermissionRequester;

import app.contact.ui.PlatformCompat;


import contacts.Contact;

import app.ads.NativeAdHelper;

import app.callerid.CallNumberListener;

import app.calllog.CallPagerAdapter;

import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import observer.ContentChangeObserver;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import mycontact.phonebook.contact.call.contact.MyApplication;
import mycontact.phonebook.contact.call.contact.R;


import tabs.TabSelectListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class CallActivity extends AppCompatActivity {
    public static final int defaultTab = 0;
    public TranslateAnimation anmi;
    public ImageView openAppButton, callBackButton;
    public TextView durationText, nameText, dateText, typeText;
    public CircleImageView photoView;
    /**
     * Maps a phone number to its contact photo URI for lookupPhotoUri. Only non-null URIs are
     * stored, so a number without a photo is queried again on every lookup. The map is a raw type,
     * so reads need a cast.
     */
    public final HashMap photoCache = new HashMap<>();
    public String phoneNumber, phoneName;
    public Handler handler;
    /**
     * True between onCreate or onResume and the next onPause or onDestroy. loadLastCall returns an
     * empty pair while it is false, and the photo load checks it again before touching photoView.
     */
    public volatile boolean isActive = false;
    /**
     * Registered on the call-log URI in setupCallInfo and unregistered in onDestroy.
     */
    public final ContentChangeObserver contactObserver = new ContentChangeObserver(this, new Handler(Looper.getMainLooper()), 5);
    /**
     * Splits the seconds into hours, minutes and seconds, and leaves out leading units that are
     * zero. For example, 3725 gives "1 hr 02 min 05 sec", 75 gives "1 min 15 sec" and 0 gives "0
     * sec".
     */
    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d hr %02d min %02d sec", hours, minutes, secs);
        } else if (minutes > 0) {
            return String.format(Locale.getDefault(), "%d min %02d sec", minutes, secs);
        } else {
            return String.format(Locale.getDefault(), "%d sec", secs);
        }
    }
    /**
     * Returns a Contact with the id, display name and photo URI of the first PhoneLookup match.
     * Returns null when READ_CONTACTS is not granted, when nothing matches, or when the query
     * throws. The method is static, so the caller supplies the context.
     */
    public static Contact lookupContact(Context context, String phoneNumber) {
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {
                ContactsContract.PhoneLookup.DISPLAY_NAME,
                ContactsContract.PhoneLookup.PHOTO_URI,
                ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI,
                ContactsContract.PhoneLookup.CONTACT_ID
        };

        // Uri.encode keeps characters such as '+' or '#' in the number from changing the lookup
        // path. try-with-resources closes the cursor on every return path.
        try (Cursor cursor = contentResolver.query(
                Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                Contact contact = new Contact();
                contact.setContactId(cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.CONTACT_ID)));
                contact.displayName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                contact.photoUri = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.PHOTO_URI));
                return contact;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public ViewPager viewPager;
    public TabLayout tabLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);
        View mainView = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(mainView, new ComponentDispatcher(19));
        View decorView = getWindow().getDecorView();
        // API 30 and later use WindowInsetsController; older releases fall back to the system UI
        // visibility flags.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController windowInsetsController = decorView.getWindowInsetsController();
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.navigationBars());
                PlatformCompat.setSystemBarsTransient(windowInsetsController);
            }
        } else {
            // Hide the navigation bar; the light status bar flag is dropped in night mode
            int nightMode = getResources().getConfiguration().uiMode & 0x30;
            decorView.setSystemUiVisibility(nightMode != 1 && nightMode != 32 ? 12290
                    : decorView.getSystemUiVisibility() & ~0x2000 | 0x1002);
        }

        handler = new Handler(Looper.getMainLooper());
        // This must be true before setupCallInfo runs below, because loadLastCall returns an empty
        // pair while isActive is false.
        isActive = true;

        // The views are looked up before setupCallInfo because loadLastCall writes into them
        // directly.
        openAppButton = findViewById(R.id.ivback);
        callBackButton = findViewById(R.id.close_btn);
        durationText = findViewById(R.id.durationText);
        nameText = findViewById(R.id.nameText);
        nameText.setSelected(true);
        photoView = findViewById(R.id.profileImage);
        dateText = findViewById(R.id.dateText);
        typeText = findViewById(R.id.typeText);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        FrameLayout adContainerView = findViewById(R.id.adView);
        RelativeLayout adHolder = findViewById(R.id.admobNativeContainer);
        ShimmerFrameLayout shimmer = findViewById(R.id.adview_shimmer);
        NativeAdHelper.loadAndShowNativeAdAlt(CallActivity.this, adContainerView, adHolder, shimmer);

        // If both permissions are already granted, the call info loads now. Otherwise the request
        // uses code 1, which onRequestPermissionsResult matches before it calls setupCallInfo.
        if (hasCallPermissions()) {
            setupCallInfo();
        } else {
            PermissionRequester.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG},
                    1);
        }

        // Moves a view from one full width to its right back to its own position, with no vertical
        // movement.
        anmi = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                1.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f,
                Animation.RELATIVE_TO_SELF,
                0.0f
        );
        anmi.setDuration(500);
        anmi.setInterpolator(new LinearInterpolator());

        // Tabs are added in the order message, reminder, event, phone, so indices 0 to 3 hold
        // those icons.
        TabLayout.Tab messageTab = tabLayout.newTab();
        messageTab.setIcon(R.drawable.message_icon_sl);
        tabLayout.addTab(messageTab);
        TabLayout.Tab reminderTab = tabLayout.newTab();
        reminderTab.setIcon(R.drawable.reminder_icon);
        tabLayout.addTab(reminderTab);
        TabLayout.Tab eventTab = tabLayout.newTab();
        eventTab.setIcon(R.drawable.ic_event);
        tabLayout.addTab(eventTab);
        TabLayout.Tab phoneTab = tabLayout.newTab();
        phoneTab.setIcon(R.drawable.phone_icon_sl);
        tabLayout.addTab(phoneTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        // The adapter gets the number and name as they stand at this point. setupCallInfo has set
        // them when the permissions were already granted; while the permission request is pending,
        // both are still null.
        CallPagerAdapter myPagerAdapter = new CallPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), phoneNumber, phoneName);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabSelectListener(this, 1));

        // Picks the starting tab from the fragment_type extra. A missing extra or an unknown value
        // picks a random index from nextInt(4), which is always in range because exactly four tabs
        // were added.
        if (getIntent() !=null && getIntent().hasExtra("fragment_type")) {
            String tag = getIntent().getStringExtra("fragment_type");
            switch (tag) {
                case "message":
                tabLayout.getTabAt(1).select();
                    break;
                case "call":
                    tabLayout.getTabAt(0).select();
                    break;
                case "reminder":
                    tabLayout.getTabAt(2).select();
                    break;
                case "event":
                    tabLayout.getTabAt(3).select();
                    break;
                default:
                    Random random = new Random();
                    int randomNumber = random.nextInt(4);
                    tabLayout.getTabAt(randomNumber).select();
                    break;
            }
        } else {
            Random random = new Random();
            int randomNumber = random.nextInt(4);
            tabLayout.getTabAt(randomNumber).select();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;

        // Glide is only bound to this activity while it is neither finishing nor destroyed.
        if(!isFinishing() && !isDestroyed()){
            com.bumptech.glide.Glide.with(this).pauseRequests();
        }
    }

    /**
     * Returns the cached URI when there is one. Otherwise it queries PhoneLookup for the photo
     * column alone and caches a non-null result. It returns null without permissions, when nothing
     * matches, or when the query fails.
     */
    public String lookupPhotoUri(String phoneNumber) {
        if (!hasCallPermissions()) return null;
        if (photoCache.containsKey(phoneNumber)) return (String) photoCache.get(phoneNumber);

        String photoUri = null;
        if (hasCallPermissions()) {
            ContentResolver resolver = getContentResolver();
            String[] projection = {ContactsContract.PhoneLookup.PHOTO_URI};
            try (Cursor cursor = resolver.query(
                    Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                    projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) photoUri = cursor.getString(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (photoUri != null) photoCache.put(phoneNumber, photoUri);
        return photoUri;
    }
    /**
     * Reads the newest call-log row, fills the duration, name, time, type and photo views from it,
     * and returns the pair (number, name). Returns (null, null) without permissions or when the
     * activity is inactive, finishing or destroyed. If an exception is thrown partway, the method
     * returns whatever was assigned before it, such as a number with a null name.
     */
    public Pair loadLastCall(Context context) {
        if (!hasCallPermissions() || !isActive || isFinishing() || isDestroyed()) {
            return new Pair<>(null, null);
        }

        String phoneNumber = null, phoneName = null;

        // Sorting by date, newest first, makes the first row the most recent call. A null
        // projection fetches every column.
        try (Cursor cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DATE + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                phoneNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                String duration = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DURATION));
                long dateMillis = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));

                // The duration column is read as text and parsed as whole seconds; for example,
                // "75" shows "Duration: 1 min 15 sec".
                String formattedDuration = formatDuration(Integer.parseInt(duration));
                durationText.setText("Duration: " + formattedDuration);

                Contact contact = lookupContact(context, phoneNumber);
                // Falls back to the raw number when there is no contact or the contact has no
                // display name.
                phoneName = (contact != null && contact.displayName != null) ? contact.displayName : phoneNumber;
                nameText.setText(phoneName);

                // Shows only the time of day in 12-hour form; a call at 14:05 shows "02:05 PM".
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                String formattedDate = sdf.format(new Date(dateMillis));
                dateText.setText(formattedDate);

                String callType;
                // Any type outside the listed CallLog constants is shown as "Unknown call".
                switch (type) {
                    case CallLog.Calls.INCOMING_TYPE:
                        callType = "Incoming call";
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        callType = "Outgoing call";
                        break;
                    case CallLog.Calls.MISSED_TYPE:
                        callType = "Missed call";
                        break;
                    case CallLog.Calls.VOICEMAIL_TYPE:
                        callType = "Voicemail call";
                        break;
                    case CallLog.Calls.REJECTED_TYPE:
                        callType = "Rejected call";
                        break;
                    case CallLog.Calls.BLOCKED_TYPE:
                        callType = "Blocked call";
                        break;
                    case CallLog.Calls.ANSWERED_EXTERNALLY_TYPE:
                        callType = "Answered Externally";
                        break;
                    default:
                        callType = "Unknown call";
                }
                typeText.setText(callType);

                String photoUri = lookupPhotoUri(phoneNumber);
                // The lifecycle is checked again because Glide ties the request to this activity.
                // Without a photo URI, the default profile drawable is shown.
                if (photoUri != null && isActive && !isFinishing() && !isDestroyed()) {
                    com.bumptech.glide.Glide.with(this).load(photoUri).into(photoView);
                } else if (isActive && !isFinishing() && !isDestroyed()) {
                    photoView.setImageDrawable(getResources().getDrawable(R.drawable.profile_pic));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new Pair<>(phoneNumber, phoneName);
    }
    /**
     * True only when both READ_CONTACTS and READ_CALL_LOG are granted. lookupPhotoUri and
     * loadLastCall use it as their guard.
     */
    public boolean hasCallPermissions() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Up to API 34 the call info always comes from the call log. From API 35 on, it uses the
     * phoneName and phoneNumber intent extras and reads the log only when either one is empty.
     * Both branches then register the call-log observer and set up the two buttons.
     */
    public void setupCallInfo() {
        if (Build.VERSION.SDK_INT <= 34) {
            Pair loadedData = loadLastCall(this);
            phoneNumber = (String) loadedData.first;
            phoneName = (String) loadedData.second;
            // Passing true also reports changes to URIs below the call-log URI.
            getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, contactObserver);

            openAppButton.setOnClickListener(new CallNumberListener(this, 0));
            callBackButton.setOnClickListener(new CallNumberListener(this, 1));
        } else {
            phoneName = getIntent() != null ? getIntent().getStringExtra("phoneName") : null;
            phoneNumber = getIntent() != null ? getIntent().getStringExtra("phoneNumber") : null;

            if (TextUtils.isEmpty(phoneName) || TextUtils.isEmpty(phoneNumber)) {
                Pair loadedData = loadLastCall(this);
                phoneNumber = (String) loadedData.first;
                phoneName = (String) loadedData.second;
            }

            // Shows the name, or the number when the name is empty.
            nameText.setText(!TextUtils.isEmpty(phoneName) ? phoneName : phoneNumber);
            getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, contactObserver);

            openAppButton.setOnClickListener(new CallNumberListener(this, 0));
            callBackButton.setOnClickListener(new CallNumberListener(this, 1));
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one that share its task affinity.
        finishAffinity();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        // Removes the observer added in setupCallInfo. Clearing the handler's queue stops pending
        // callbacks from running after destroy; the null check covers a handler that was never
        // created.
        getContentResolver().unregisterContentObserver(contactObserver);
        if (handler != null) handler.removeCallbacksAndMessages(null);
        MyApplication.showAds = true;

    }
    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Both results must be granted; onCreate asked for exactly two permissions, so two
            // entries are expected. Any other result shows a toast and closes the screen,
            // including an empty array from a cancelled request.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                setupCallInfo();
            } else {
                // The raw 0 equals Toast.LENGTH_SHORT, and the method's WrongConstant suppression
                // covers this literal.
                Toast.makeText(this, "Call log and contacts permissions are required", 0).show();
                finish();
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
        // Refreshes the views from the call log each time the screen comes back. The returned pair
        // is discarded, so phoneNumber and phoneName keep their earlier values. When the
        // permissions were granted at creation, this repeats the load done in onCreate.
        if (hasCallPermissions()) loadLastCall(this);
    }
}
