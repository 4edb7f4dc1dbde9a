/*
 * Shows an overlay bar with caller details during a call, built from the number, label, optional
 * name and highlight flag handed over by the call screening service. The constructor builds the
 * window parameters, registers two receivers, fills the view and then adds it to the window
 * manager. dismiss() removes the view and unregisters both receivers. The bar shows either the
 * supplied name or a match from the device contacts, and otherwise the raw number. It closes from
 * the close button, the end of the call or a local dismiss broadcast.
 */
package app.callerid;


import U0.ContactInfo;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import l.PopupTouchListener;

import mycontact.phonebook.contact.call.contact.CallDialog.SimpleCallScreeningService;
import mycontact.phonebook.contact.call.contact.R;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class CallerIdPopup {

    public final Context context;
    public final WindowManager windowManager;

    /**
     * Full-width, content-height overlay centred on screen; built once in the constructor and
     * passed to addView.
     */
    public final WindowManager.LayoutParams layoutParams;
    public View popupView;
    /**
     * True only between a successful addView and the matching removeView, so dismiss() never
     * removes a view that was not added.
     */
    public boolean shown = false;

    public int lastTouchX = 0;
    public int lastTouchY = 0;
    public float touchOffsetX = 0;
    public float touchOffsetY = 0;
    public float touchAlpha = 0f;
    public final String phoneNumber;
    public final String callerLabel;
    public final String displayName;
    /**
     * Compared against the string "1"; only that value turns the background red.
     */
    public final String highlightFlag;
    /**
     * Result of the last contact lookup, or null when permission is missing or no contact matched.
     */
    public ContactInfo contactInfo;

    /**
     * Photo URIs keyed by the raw phone number; only non-null results are stored, so a number
     * without a photo is queried again on each populateContact call.
     */
    public final HashMap<String, String> photoUriCache = new HashMap<>();
    /**
     * Mode 0 watches the system phone state; mode 1 dismisses on any broadcast it receives.
     */
    public final PhoneStateReceiver phoneStateReceiver = new PhoneStateReceiver(this, 0);
    public final PhoneStateReceiver dismissReceiver = new PhoneStateReceiver(this, 1);

    public CallerIdPopup(SimpleCallScreeningService context, String phoneNumber, String callerLabel, String displayName, String highlightFlag) {
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.callerLabel = callerLabel;
        this.displayName = displayName;
        this.highlightFlag = highlightFlag;
        context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = android.R.style.Animation_Dialog;

        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated with no parent, because the window manager becomes its parent in addView.
            popupView = inflater.inflate(R.layout.caller_id_bar, null);

            // dismiss() unregisters this receiver through the same LocalBroadcastManager.
            LocalBroadcastManager.getInstance(context).registerReceiver(dismissReceiver, new IntentFilter("DISMISS_CALLER_ID_POPUP"));

            // Registered on the context because PHONE_STATE is a system broadcast, which the local
            // manager above does not deliver.
            context.registerReceiver(phoneStateReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));

            // Fills the view before it is added, so the bar first appears with its final content.
            populateContact();

            if (windowManager != null && !shown) {
                windowManager.addView(popupView, layoutParams);
                shown = true;
            }

        } catch (InflateException | IllegalStateException e) {
            // Inflation or state errors are only logged; the window is then not added and shown
            // stays false.
            Log.e("CallerIdPopup", "Failed to initialize popup: ", e);
        }
    }

    public void dismiss() {
        try {
            // Removes the view only when it was added, and resets shown so a repeat call skips
            // removeView.
            if (shown && windowManager != null && popupView != null) {
                windowManager.removeView(popupView);
                shown = false;
            }
            // Both receivers are unregistered even when the view was never shown. On a repeat call
            // Context.unregisterReceiver throws for a receiver no longer registered; the catch
            // below logs it and the local unregister is skipped.
            context.unregisterReceiver(phoneStateReceiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(dismissReceiver);

            if (popupView != null) {
                popupView.invalidate();
                if (popupView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) popupView.getParent()).removeAllViews();
                }
            }
        } catch (Exception e) {
            Log.e("CallerIdPopup", "Error closing popup: ", e);
        }
    }

    /**
     * Picks one of three displays: the supplied name, a contact found by number, or the
     * unknown-caller view. It then wires touch handling and the close button. The constructor
     * calls it after inflation, and it needs popupView to be non-null.
     */
    public void populateContact() {

        TextView textName = popupView.findViewById(R.id.textName);
        TextView textNumber = popupView.findViewById(R.id.textNumber);
        ImageView profileImage = popupView.findViewById(R.id.profileImage);
        CircleImageView ImageCallerHighlightNotIn = popupView.findViewById(R.id.ImageCallerHighlightNotIn);
        LinearLayout bgColor = popupView.findViewById(R.id.popup_root);
        TextView callerLabel = popupView.findViewById(R.id.caller_label_text);
        ImageView closeCaller = popupView.findViewById(R.id.closeCaller);

        if (!TextUtils.isEmpty(phoneNumber)) {
            if (!TextUtils.isEmpty(displayName)) {
                textName.setText(displayName);
                // Formats the number with IN (India) as the default region for numbers without a
                // country prefix.
                textNumber.setText(PhoneNumberUtils.formatNumber(phoneNumber, "IN"));
                callerLabel.setText(this.callerLabel);
                profileImage.setVisibility(View.VISIBLE);
                ImageCallerHighlightNotIn.setVisibility(View.GONE);

                // Red tint only for highlightFlag "1"; any other value, including null, keeps the
                // layout's background.
                if ("1".equals(highlightFlag)) {
                    bgColor.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.tab_selected_red));
                }
            } else {
                // Without READ_CONTACTS the lookup is skipped and the caller is shown as unknown.
                if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                    // PhoneLookup matches the encoded number against stored contact numbers; only
                    // the first matching row is read.
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
                    String[] projection = {ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.PHOTO_URI, ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI};
                    Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));
                        String photoUri = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.PHOTO_URI));
                        String photoThumbUri = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI));
                        cursor.close();
                        contactInfo = new ContactInfo(name, id, photoUri, photoThumbUri);
                    } else {
                        if (cursor != null) cursor.close();
                        contactInfo = null;
                    }
                } else {
                    contactInfo = null;
                }

                if (contactInfo != null) {
                    // A matched contact shows its name, or "Unknown name" if the row has none, and
                    // swaps the plain image for the round one.
                    textName.setText(contactInfo.name != null ? contactInfo.name : "Unknown name");
                    textNumber.setText(PhoneNumberUtils.formatNumber(phoneNumber, "IN"));
                    callerLabel.setText(this.callerLabel);
                    profileImage.setVisibility(View.GONE);
                    ImageCallerHighlightNotIn.setVisibility(View.VISIBLE);


                    String photoUri = null;
                    // The photo URI comes from the cache when present; otherwise a second
                    // PhoneLookup query reads only PHOTO_URI.
                    if (photoUriCache.containsKey(phoneNumber)) {
                        photoUri = photoUriCache.get(phoneNumber);
                    } else {
                        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
                        Cursor photoCursor = context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.PHOTO_URI}, null, null, null);
                        if (photoCursor != null && photoCursor.moveToFirst()) {
                            photoUri = photoCursor.getString(0);
                            photoCursor.close();
                        } else if (photoCursor != null) photoCursor.close();

                        if (photoUri != null) {
                            photoUriCache.put(phoneNumber, photoUri);
                        }
                    }

                    // Glide loads the photo into the round image with a circle crop; a null or
                    // empty URI falls back to the plain profile image instead.
                    if (!TextUtils.isEmpty(photoUri) || !TextUtils.isEmpty(photoUri)) {
                        com.bumptech.glide.Glide.with(context)
                                .load((TextUtils.isEmpty(photoUri) ? photoUri : photoUri))
                                .circleCrop()
                                .into(ImageCallerHighlightNotIn);
                    } else {
                        // Show fallback
                        if (!TextUtils.isEmpty(contactInfo.name)) {
                            profileImage.setVisibility(View.VISIBLE);
                        } else {
                            profileImage.setVisibility(View.VISIBLE);
                        }
                        ImageCallerHighlightNotIn.setVisibility(View.GONE);
                    }

                } else {
                    // Reached when permission is missing or no contact matched.
                    showUnknownCaller();
                }
            }
        } else {
            showUnknownCaller();
        }

        popupView.setOnTouchListener(new PopupTouchListener(this, 3));

        // The close button runs the same dismiss() as the two receivers.
        closeCaller.setOnClickListener((v) -> {
            dismiss();
        });
    }

    /**
     * Shows the raw number as both name and number, or placeholders without one. For example,
     * number "12345" shows "12345" twice, while a null or empty number shows "Unknown Name" and
     * "Unknown Number".
     */
    public void showUnknownCaller() {
        TextView textName = popupView.findViewById(R.id.textName);
        TextView textNumber = popupView.findViewById(R.id.textNumber);
        TextView tvLabel = popupView.findViewById(R.id.caller_label_text);
        ImageView ivProfile = popupView.findViewById(R.id.profileImage);
        CircleImageView ivHighlight = popupView.findViewById(R.id.ImageCallerHighlightNotIn);

        textName.setText(!TextUtils.isEmpty(phoneNumber) ? phoneNumber : "Unknown Name");
        textNumber.setText(!TextUtils.isEmpty(phoneNumber) ? phoneNumber : "Unknown Number");
        tvLabel.setText(callerLabel);

        ivProfile.setVisibility(View.VISIBLE);
        ivHighlight.setVisibility(View.GONE);
    }
}
