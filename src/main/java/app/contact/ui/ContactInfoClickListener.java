/*
 * Handles taps on the contact-detail screen, and the action code chosen at construction picks the
 * control. The call and message actions read the contact's phone rows from the contacts provider.
 * When exactly one distinct number remains, dialPhone or sendSms acts on it at once; otherwise a
 * dialog lists the numbers, and each row hands off to ConfirmClickListener. The email and address
 * actions always list their rows in a dialog. Video call tries a platform intent and falls back to
 * another package's call action. The default opens a popup menu whose favourites title reflects
 * the starred state, with ContactMenuListener handling picks. Every provider query filters by the
 * activity's contactId.
 */
package app.contact.ui;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import app.dialog.DialogFactory;
import mycontact.phonebook.contact.call.contact.Activity.ContactInfoActivity;
import mycontact.phonebook.contact.call.contact.R;

public final class ContactInfoClickListener implements View.OnClickListener {
    /**
     * 0 goes back, 1 lists phone numbers for dialPhone, 2 lists them for sendSms, 3 starts a video
     * call, 4 lists emails, 5 lists postal addresses, and any other value opens the overflow menu.
     */
    public final int action;
    /**
     * Supplies the contactId, the views, the window and the content resolver for every branch.
     */
    public final ContactInfoActivity activity;
    public ContactInfoClickListener(ContactInfoActivity contactInfoActivity, int i) {
        this.action = i;
        this.activity = contactInfoActivity;

    }

    @Override
    public final void onClick(View view) {
        ContactInfoActivity activity =this.activity;
        switch (this.action){
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // A LinkedHashSet drops duplicate normalized numbers but keeps provider order, so
                // two rows that normalize to the same string count once and skip the chooser.
                AbstractCollection arrayList = new LinkedHashSet();
                Cursor query = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{activity.contactId}, null);
                // A null cursor leaves the set empty, and an empty set falls through to the
                // chooser dialog with no rows in it.
                if (query != null) {
                    while (query.moveToNext()) {
                        String string = query.getString(query.getColumnIndex("data1"));
                        // For phone rows, data1 is the number as entered and data4 is its
                        // normalized form. Both go to normalizeNumber.
                        arrayList.add(ContactInfoActivity.normalizeNumber(query.getString(query.getColumnIndex("data4")), string));
                    }
                    query.close();
                }
                // A size of 0, or of 2 and more, reaches the dialog below; only exactly one number
                // skips it.
                if (arrayList.size() == 1) {
                    String str = (String) arrayList.iterator().next();
                    // An empty single number does nothing: nothing is dialed and no dialog
                    // appears.
                    if (!str.isEmpty()) {
                        ContactInfoActivity.dialPhone(activity, str);
                        return;
                    }
                    return;
                }
                Rect rect = new Rect();
                // The visible display frame is the base for the dialog width; for example, a
                // 1080-pixel frame gives a width of 972 pixels.
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog dialog = new Dialog(activity, R.style.AppDialog);
                dialog.requestWindowFeature(1);
                // The cast to int truncates toward zero, so a 1079-pixel frame gives 971.1, which
                // becomes 971.
                DialogFactory.setUpDialog(dialog, false, true, R.layout.layout_0067, 2).setLayout((int) (((double) rect.width()) * 0.9d), -2);
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.id_02eb);
                LayoutInflater from = LayoutInflater.from(activity);
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String str2 = (String) it.next();
                    // Passing the parent with attachToRoot false applies the container's layout
                    // params without attaching the row, and addView below adds it exactly once.
                    View inflate = from.inflate(R.layout.layout_00cd, linearLayout, false);
                    TextView textView = (TextView) inflate.findViewById(R.id.id_02ea);
                    textView.setText(str2);
                    // The row's TextView and the dialog go to ConfirmClickListener with action 0.
                    // The message branch uses 1, email uses 2 and address uses 3, so the row
                    // listener can tell which list it serves.
                    inflate.setOnClickListener(new ConfirmClickListener(this, textView, dialog, 0));
                    linearLayout.addView(inflate);
                }
                dialog.show();
                return;
            case 2:
                // Collects and normalizes numbers the same way as the call branch; only the
                // layouts, the row listener's action and the single-number sendSms call differ.
                AbstractCollection arrayList2 = new LinkedHashSet();
                Cursor query2 = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{activity.contactId}, null);
                if (query2 != null) {
                    while (query2.moveToNext()) {
                        String string2 = query2.getString(query2.getColumnIndex("data1"));
                        arrayList2.add(ContactInfoActivity.normalizeNumber(query2.getString(query2.getColumnIndex("data4")), string2));
                    }
                    query2.close();
                }
                if (arrayList2.size() == 1) {
                    String str3 = (String) arrayList2.iterator().next();
                    if (!str3.isEmpty()) {
                        ContactInfoActivity.sendSms(activity, str3);
                        return;
                    }
                    return;
                }
                Rect rect2 = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect2);
                Dialog dialog2 = new Dialog(activity, R.style.AppDialog);
                dialog2.requestWindowFeature(1);
                DialogFactory.setUpDialog(dialog2, false, true, R.layout.layout_0068, 2).setLayout((int) (((double) rect2.width()) * 0.9d), -2);
                LinearLayout linearLayout2 = (LinearLayout) dialog2.findViewById(R.id.id_02eb);
                LayoutInflater from2 = LayoutInflater.from(activity);
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    String str4 = (String) it2.next();
                    View inflate2 = from2.inflate(R.layout.layout_00ce, linearLayout2, false);
                    TextView textView2 = (TextView) inflate2.findViewById(R.id.id_02ea);
                    textView2.setText(str4);
                    inflate2.setOnClickListener(new ConfirmClickListener(this, textView2, dialog2,1));
                    linearLayout2.addView(inflate2);
                }
                dialog2.show();
                return;
            case 3:
                try {
                    Intent intent = new Intent("com.android.phone.videocall");
                    intent.putExtra("videocall", true);
                    // The number comes from the phone view's displayed text, not from the
                    // provider, so it is whatever the screen shows at tap time.
                    intent.setData(Uri.parse("tel:" + activity.phoneView.getText().toString()));
                    // A null result means no installed app handles the platform video-call action.
                    // The fallback intent is not resolved first, so if nothing handles it either,
                    // startActivity throws and the catch shows the toast.
                    if (intent.resolveActivity(activity.getPackageManager()) == null) {
                        intent = new Intent();
                        intent.setPackage("com.google.android.apps.tachyon");
                        intent.setAction("com.google.android.apps.tachyon.action.CALL");
                        intent.setData(Uri.parse("tel:" + activity.phoneView.getText().toString()));
                    }
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Video Call is not Supported", 0).show();
                    return;
                }
            case 4:
                Rect rect3 = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect3);
                Dialog dialog3 = new Dialog(activity, R.style.AppDialog);
                dialog3.requestWindowFeature(1);
                DialogFactory.setUpDialog(dialog3, false, true, R.layout.layout_0066, 2).setLayout((int) (((double) rect3.width()) * 0.9d), -2);
                // Unlike call and message, this dialog is shown before its rows are queried and
                // added, and there is no single-item shortcut, so one email still opens the
                // chooser.
                dialog3.show();
                AbstractCollection arrayList3 = new LinkedHashSet();
                // For email rows data1 is the address; the set removes exact duplicates only,
                // without any normalization.
                Cursor query3 = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, "contact_id = ?", new String[]{activity.contactId}, null);
                if (query3 != null) {
                    while (query3.moveToNext()) {
                        arrayList3.add(query3.getString(query3.getColumnIndex("data1")));
                    }
                    query3.close();
                }
                LinearLayout linearLayout3 = (LinearLayout) dialog3.findViewById(R.id.id_014a);
                Iterator it3 = arrayList3.iterator();
                while (it3.hasNext()) {
                    String str5 = (String) it3.next();
                    // Inflated with a null parent, so the layout params of the row's root are
                    // dropped and the container's defaults apply.
                    View inflate3 = LayoutInflater.from(activity).inflate(R.layout.layout_0076, (ViewGroup) null);
                    TextView textView3 = (TextView) inflate3.findViewById(R.id.id_044b);
                    textView3.setText(str5);
                    inflate3.setOnClickListener(new ConfirmClickListener(this, textView3, dialog3,2));
                    linearLayout3.addView(inflate3);
                }
                return;
            case 5:
                Rect rect4 = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect4);
                Dialog dialog4 = new Dialog(activity, R.style.AppDialog);
                dialog4.requestWindowFeature(1);
                DialogFactory.setUpDialog(dialog4, false, true, R.layout.layout_0065, 2).setLayout((int) (((double) rect4.width()) * 0.9d), -2);
                dialog4.show();
                AbstractCollection arrayList4 = new LinkedHashSet();
                // For postal rows data1 is the formatted address.
                Cursor query4 = activity.getContentResolver().query(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI, null, "contact_id = ?", new String[]{activity.contactId}, null);
                if (query4 != null) {
                    while (query4.moveToNext()) {
                        arrayList4.add(query4.getString(query4.getColumnIndex("data1")));
                    }
                    query4.close();
                }
                LinearLayout linearLayout4 = (LinearLayout) dialog4.findViewById(R.id.id_005d);
                Iterator it4 = arrayList4.iterator();
                while (it4.hasNext()) {
                    String str6 = (String) it4.next();
                    View inflate4 = LayoutInflater.from(activity).inflate(R.layout.layout_003d, (ViewGroup) null);
                    TextView textView4 = (TextView) inflate4.findViewById(R.id.id_044a);
                    textView4.setText(str6);
                    inflate4.setOnClickListener(new ConfirmClickListener(this, textView4, dialog4,3));
                    linearLayout4.addView(inflate4);
                }
                return;
            default:
                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, R.style.AppPopupMenu);
                // The wrapper applies the app's popup style, and the menu is anchored to the
                // more-options button.
                PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, activity.moreOptionsButton);
                popupMenu.inflate(R.menu.menu_item_actions);
                MenuItem findItem = popupMenu.getMenu().findItem(R.id.id_0166);
                // Reads only the starred column of the contact's own row, matched by _id rather
                // than contact_id.
                Cursor query5 = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[]{"starred"}, "_id = ?", new String[]{activity.contactId}, null);
                System.out.println("kcbkdshcf::>>" + query5);
                if (query5 != null) {
                    while (query5.moveToNext()) {
                        // "1" when the contact is starred.
                        activity.starredFlag = query5.getString(query5.getColumnIndex("starred"));
                    }
                    // A null flag or one other than "1" shows the add title. The flag is kept on
                    // the activity, so it outlives this click. When the cursor is null, the menu
                    // item keeps its inflated title.
                    findItem.setTitle(activity.starredFlag == null || !activity.starredFlag.equals("1") ? R.string.add_to_favorites : R.string.remove_from_favorites);
                    query5.close();
                }
                // The listener is set before show, so the first menu pick is already handled.
                popupMenu.setOnMenuItemClickListener(new ContactMenuListener(this,0));
                popupMenu.show();
        }

    }
}
