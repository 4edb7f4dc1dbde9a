/*
 * Shows one number's call history under a header for that contact. It takes the number, name,
 * photo URI and color from the launching intent and queries the system call log for rows whose
 * number matches exactly. Each row becomes a CallSummary for CallLogAdapter. Header colors follow
 * the "contacts_color" preference, and an add-contact icon appears only when no name was passed.
 * The back arrow and the action buttons share HistoryActionListener, told apart by an integer
 * code. Going back shows MainActivity's interstitial ad when it is loaded and a network is
 * available.
 */
package mycontact.phonebook.contact.call.contact.History;

import app.prefs.AppPreferences;

import app.contact.ui.LocalizedBaseActivity;

import androidx.core.content.ContextCompat;

import app.calllog2.HistoryActionListener;
import app.calllog2.CallSummary;

import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CallLog;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calllog.CallLogAdapter;
import app.ads.NativeAdHelper;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.dialog.DialogFactory;

import tasks.DeferredTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mycontact.phonebook.contact.call.contact.Activity.MainActivity;
import mycontact.phonebook.contact.call.contact.R;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ShowHistoryActivity extends LocalizedBaseActivity {

    public AppPreferences prefs;

    public RecyclerView historyList;

    public TextView nameView, numberView; // Updated to use TextViews
    public String phoneNumber;
    public String contactName;
    public ImageView addContactIcon;
    public LinearLayout videoCallButton,callButton;
    public String contactPhotoUri;
    public ImageView photoView;
    public ImageView defaultPhotoView;
    public CardView headerCard;
    public LinearLayout messageButton;
    public CallLogAdapter callLogAdapter;

    public ShowHistoryActivity() {
        super(1);
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown after the default back handling runs, and only if MainActivity
        // already holds one; without a connection it is skipped and logged.
        super.onBackPressed();



        if (NativeAdHelper.isNetworkConnected(this)) {
            InterstitialAd interstitialAd = MainActivity.interstitialAd;
            if (interstitialAd != null)
                interstitialAd.show(this);
        } else {
            Log.d("Ads", "No internet connection. Interstitial ad not shown.");
        }




    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_history);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new ComponentDispatcher(21));

        // Loads a native ad into the container, passing the banner layout and shimmer view along
        // with it.
        NativeAdHelper.loadAndShowNativeAdAlt(this,(FrameLayout) findViewById(R.id.native_ad_container1), (RelativeLayout) findViewById(R.id.layout_native_banner), (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container));






        ((ImageView) findViewById(R.id.back)).setOnClickListener(new HistoryActionListener(this, 0));

        // Initialize SharedPreferences
        prefs = new AppPreferences(ShowHistoryActivity.this);



        // Any extra may be absent: a missing number, name or photo URI becomes null, and a missing
        // color falls back to def_color.
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        contactName = getIntent().getStringExtra("ContactName");
        contactPhotoUri = getIntent().getStringExtra("ContactPhotoUri");
        int avatarColor = getIntent().getIntExtra("ContactColor", getResources().getColor(R.color.def_color));

        nameView = findViewById(R.id.name_value);
        numberView = findViewById(R.id.number_value);
        historyList = findViewById(R.id.history_list);
        messageButton = findViewById(R.id.callAction);
        videoCallButton = findViewById(R.id.smsAction);
        callButton = findViewById(R.id.blockAction);
        addContactIcon = findViewById(R.id.clear_name_icon);
        photoView = findViewById(R.id.photoView);
        defaultPhotoView = findViewById(R.id.default_photo);
        headerCard = findViewById(R.id.headerCard);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end anchors the list to the bottom, where the newest calls land
        // because the query sorts by date ascending.
        layoutManager.setStackFromEnd(true);
        historyList.setLayoutManager(layoutManager);
        List<CallSummary> list = new ArrayList<>();

        // Fetch call history for the phone number
        Uri callUri = CallLog.Calls.CONTENT_URI;
        // The match is on the stored number text, so a row saved in another format, such as with a
        // country code, is not found.
        String selection = CallLog.Calls.NUMBER + " = ?";
        String[] selectionArgs = {phoneNumber};
        // A null projection returns every column; a null cursor leaves the list empty.
        Cursor cursor = getContentResolver().query(callUri, null, selection, selectionArgs, CallLog.Calls.DATE + " ASC");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                @SuppressLint("Range") int typeCode = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                String type;
                // Each known call-log type gets its own label index from DialogFactory; any other
                // type, such as blocked, falls to index 6.
                switch (typeCode) {
                    case CallLog.Calls.INCOMING_TYPE:
                        type = DialogFactory.getLabel(1);
                        break;
                    case CallLog.Calls.OUTGOING_TYPE:
                        type = DialogFactory.getLabel(2);
                        break;
                    case CallLog.Calls.MISSED_TYPE:
                        type = DialogFactory.getLabel(3);
                        break;
                    case CallLog.Calls.REJECTED_TYPE:
                        type = DialogFactory.getLabel(4);
                        break;

                    case CallLog.Calls.VOICEMAIL_TYPE:

                        type = DialogFactory.getLabel(5);

                        break;

                    default:
                        type =DialogFactory.getLabel(6);
                        break;
                }

                @SuppressLint("Range") long date = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                Date callDate = new Date(date);
                @SuppressLint("Range") String duration = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DURATION));


                Calendar callCalendar = Calendar.getInstance();
                callCalendar.setTime(callDate);

                Calendar today = Calendar.getInstance();
                Calendar yesterday = Calendar.getInstance();
                // This calendar holds now minus seven days and serves as the cutoff for the
                // weekday format.
                yesterday.add(Calendar.DAY_OF_YEAR, -7);

                SimpleDateFormat sdf;
                // Today means the same year and day of year, shown as time only, such as 09:15 AM.
                // A call three days ago at 14:05 is after the cutoff and shows weekday and time,
                // such as Tue, 02:05 PM. Older calls show day, abbreviated month and time.
                if (callCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                        callCalendar.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                    // Today
                    sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                } else if (callCalendar.after(yesterday)) {
                    // Within the week
                    sdf = new SimpleDateFormat("EEE, hh:mm a", Locale.getDefault());
                } else {
                    // More than a week ago
                    sdf = new SimpleDateFormat("dd MMM  hh:mm a", Locale.getDefault());
                }
                String formattedDate = sdf.format(callDate);




                // DATE is read again as text and parsed; a value that is not a plain number would
                // throw NumberFormatException here.
                @SuppressLint("Range") String timeInMillis = cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE));
                Date callDate1 = new Date(Long.parseLong(timeInMillis));

                // Create a CallSummary object
                CallSummary tmpCall = new CallSummary();
                // The summary's slots carry display text: name holds the call-type label, number
                // holds the formatted time, and label holds the duration in seconds as the call
                // log stores it.
                tmpCall.name = type;
                tmpCall.number = formattedDate;
                tmpCall.label = duration;
                tmpCall.date = callDate1;
                list.add(tmpCall);



            }
            cursor.close();
        }

        callLogAdapter = new CallLogAdapter(this, list);
        historyList.setAdapter(callLogAdapter);

        // Posting to the list's queue makes the task run after onCreate returns, with the adapter
        // already attached.
        historyList.post(new DeferredTask(this, 13));

        // An empty URI string counts as no photo, the same as null.
        if (contactPhotoUri != null && !contactPhotoUri.isEmpty()) {
            photoView.setImageURI(Uri.parse(contactPhotoUri));
        } else {
            defaultPhotoView.setImageResource(R.drawable.default_avatar);
        }

        // This preference is on by default. When on, the header takes the contact's color and the
        // default avatar is tinted white; otherwise the header uses def_color and the avatar uses
        // headCard. The default avatar is visible in both branches.
        if (prefs.sharedPreferences.getBoolean("contacts_color", true)) {
            headerCard.setBackgroundTintList(ColorStateList.valueOf(avatarColor));
            defaultPhotoView.setVisibility(View.VISIBLE);
            defaultPhotoView.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        } else {
            headerCard.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(ShowHistoryActivity.this, R.color.def_color)));
            defaultPhotoView.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.headCard)));

            defaultPhotoView.setVisibility(View.VISIBLE);
        }

        // Set name or default text if null/empty
        if (contactName != null && !contactName.isEmpty()) {
            nameView.setText(contactName);
            addContactIcon.setVisibility(View.GONE);
        } else {
            nameView.setText(getString(R.string.no_name));
            addContactIcon.setVisibility(View.VISIBLE);
        }

        // Set the phone number
        numberView.setText(phoneNumber);

        // Clear name icon click action
        addContactIcon.setOnClickListener(new HistoryActionListener(this, 1));

        // The code passed to HistoryActionListener decides each button's action: codes 2, 3 and 4
        // go to the views with ids smsAction, callAction and blockAction.
        videoCallButton.setOnClickListener(new HistoryActionListener(this, 2));
        messageButton.setOnClickListener(new HistoryActionListener(this, 3));
        callButton.setOnClickListener(new HistoryActionListener(this, 4));
    }
}
