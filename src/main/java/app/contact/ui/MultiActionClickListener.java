/*
 * One listener class serves many buttons. The kind chosen at construction decides the action and
 * how owner and target are cast, so a wrong pairing fails with a ClassCastException on click. Most
 * kinds dismiss the Dialog in target, and six kinds remove a row View from one of the editor
 * activity's containers. Kind 12 builds the contact-group picker on an EditContactActivity. Any
 * kind above 23 toggles the highlighted row of a CallLogAdapter through its static position
 * fields.
 */
package app.contact.ui;

import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Rect;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import app.calllog2.CallLogAdapter;
import app.calllog2.ContactViewHolder;
import app.click.ClickHandler;
import app.contacts.list.ContactSelectionAdapter;
import contacts.Contact;
import app.util.DialogUtils;
import app.dialog.DialogFactory;
import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;
import mycontact.phonebook.contact.call.contact.R;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public MultiActionClickListener(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            // Kinds 0, 2, 4, 6, 9, 11 and 13 to 23 only dismiss target, which must be a Dialog;
            // the owner is never read.
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            // Kinds 1, 3, 5, 7, 8 and 10 remove the row view in target from one editor container
            // each. The owner must be a EditContactClickListener.
            case 1:
                ((EditContactClickListener) this.owner).activity.phoneContainer.removeView((View) this.target);
                return;
            case 2:
                ((Dialog) this.target).dismiss();
                return;
            case 3:
                ((EditContactClickListener) this.owner).activity.emailContainer.removeView((View) this.target);
                return;
            case 4:
                ((Dialog) this.target).dismiss();
                return;
            case 5:
                ((EditContactClickListener) this.owner).activity.addressContainer.removeView((View) this.target);
                return;
            case 6:
                ((Dialog) this.target).dismiss();
                return;
            case 7:
                ((EditContactClickListener) this.owner).activity.eventContainer.removeView((View) this.target);
                return;
            case 8:
                ((EditContactClickListener) this.owner).activity.websiteContainer.removeView((View) this.target);
                return;
            case 9:
                ((Dialog) this.target).dismiss();
                return;
            case 10:
                ((EditContactClickListener) this.owner).activity.relationContainer.removeView((View) this.target);
                return;
            case 11:
                ((Dialog) this.target).dismiss();
                return;
            case 12:
                // Kind 12: the owner is the activity and target is a LinkedHashSet of keys already
                // chosen. The list view, the group list and the adapter are stored in the
                // activity's recyclerView, extraList and adapter fields.
                EditContactActivity editContactActivity = (EditContactActivity) this.owner;
                Rect rect = new Rect();
                editContactActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                Dialog dialog = new Dialog(editContactActivity, R.style.Theme_PhoneBook);
                dialog.requestWindowFeature(1);
                Window window = DialogFactory.setUpDialog(dialog, false, true, R.layout.activity_add_contact_to_group, 2);
                // The dialog is 90% as wide as the visible window frame.
                editContactActivity.recyclerView = (RecyclerView) DialogUtils.sizeAndFindView(window, (int) (rect.width() * 0.9d), -2, dialog, R.id.rv_contact_list);
                editContactActivity.recyclerView.setLayoutManager(new LinearLayoutManager(editContactActivity));
                // extraList is cleared first, so opening the picker again does not append the same
                // groups a second time.
                editContactActivity.extraList.clear();
                Cursor query = editContactActivity.getContentResolver().query(ContactsContract.Groups.CONTENT_URI, null, null, null, null);
                if (query != null) {
                    while (query.moveToNext()) {
                        String string = query.getString(query.getColumnIndex("title"));
                        // Groups with a null title, and groups with any of five fixed built-in
                        // titles, are skipped. Every other title becomes one Contact entry, so two
                        // groups with the same title give two entries.
                        if (string != null && !string.equals("My Contacts") && !string.equals("Starred in Android") && !string.equals("Friends") && !string.equals("Family") && !string.equals("Coworkers")) {
                            Contact contact = new Contact(string);
                            editContactActivity.extraList.add(contact);
                        }
                    }
                    query.close();
                } else {
                    Toast.makeText(editContactActivity, "Failed to fetch groups from contacts", 0).show();
                }
                editContactActivity.adapter = new ContactSelectionAdapter(editContactActivity.extraList, editContactActivity);
                editContactActivity.recyclerView.setAdapter(editContactActivity.adapter);
                // Preselection: each key in target is compared with every adapter entry's
                // lookupKey, and matching entries are marked selected. This costs keys times
                // entries comparisons, and a key with no match changes nothing.
                Iterator<String> it = ((LinkedHashSet<String>) this.target).iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    for (Contact contact2 : (ArrayList<Contact>) editContactActivity.adapter.contacts) {
                        if (contact2.lookupKey.equals(next)) {
                            contact2.selected = true;
                        }
                    }
                }
                TextView textView = (TextView) dialog.findViewById(R.id.tv_save);
                FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.fl_cancel);
                FrameLayout frameLayout2 = (FrameLayout) dialog.findViewById(R.id.fl_save);
                // The save text, the save frame and the cancel frame each get a handler. The two
                // frames share GroupMembershipUpdateClickListener with the same dialog and are
                // told apart by kinds 0 and 1.
                textView.setOnClickListener(new ClickHandler(this, 21));
                frameLayout2.setOnClickListener(new GroupMembershipUpdateClickListener(this, dialog, 0));
                frameLayout.setOnClickListener(new GroupMembershipUpdateClickListener(this, dialog, 1));
                return;
            case 13:
                ((Dialog) this.target).dismiss();
                return;
            case 14:
                ((Dialog) this.target).dismiss();
                return;
            case 15:
                ((Dialog) this.target).dismiss();
                return;
            case 16:
                ((Dialog) this.target).dismiss();
                return;
            case 17:
                ((Dialog) this.target).dismiss();
                return;
            case 18:
                ((Dialog) this.target).dismiss();
                return;
            case 19:
                ((Dialog) this.target).dismiss();
                return;
            case 20:
                ((Dialog) this.target).dismiss();
                return;
            case 21:
                ((Dialog) this.target).dismiss();
                return;
            case 22:
                ((Dialog) this.target).dismiss();
                return;
            case 23:
                ((Dialog) this.target).dismiss();
                return;
            default:
                // Toggle: pendingPosition keeps the old selection, then the clicked row becomes
                // selected unless it already was. With selectedPosition 3 and row 5 clicked, rows
                // 3 and 5 are redrawn and row 5 becomes selected. Clicking row 5 again sets the
                // selection to -1 and redraws only row 5. Starting from -1, only the clicked row
                // is redrawn.
                CallLogAdapter.pendingPosition = CallLogAdapter.selectedPosition;
                ContactViewHolder contactViewHolder = (ContactViewHolder) this.target;
                if (CallLogAdapter.pendingPosition == contactViewHolder.getPosition()) {
                    CallLogAdapter.selectedPosition = -1;
                } else {
                    CallLogAdapter.selectedPosition = contactViewHolder.getPosition();
                }
                // -1 means no row, so it is never passed to notifyItemChanged.
                if (CallLogAdapter.pendingPosition != -1) {
                    ((CallLogAdapter) this.owner).notifyItemChanged(CallLogAdapter.pendingPosition);
                }
                if (CallLogAdapter.selectedPosition != -1) {
                    ((CallLogAdapter) this.owner).notifyItemChanged(CallLogAdapter.selectedPosition);
                }
                return;
        }
    }
}
