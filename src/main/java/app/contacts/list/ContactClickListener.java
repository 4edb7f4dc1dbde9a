/*
 * Handles taps on rows in four lists, chosen by mode: groups, members of one group, all contacts
 * and favorites. Each branch first checks a static selection flag on the owning screen. While that
 * flag is set, a tap toggles the row's check icon and highlight, adds or removes the contact in
 * that screen's static selection list, and then refreshes the title or callback. Otherwise the
 * branch reads the "ContactClick" preference into a field of the owning adapter and opens the
 * details screen, a dialog of the contact's phone numbers, or EditContactActivity, depending on
 * which string resource it matches; a group tap opens GroupViewActivity instead.
 */
package app.contacts.list;

import app.contact.ui.DialogActionClickListener;

import app.util.DialogUtils;
import app.contacts.ui.ContactsFragment;
import app.contacts.ui.FavoritesFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import mycontact.phonebook.contact.call.contact.Activity.ContactInfoActivity;
import mycontact.phonebook.contact.call.contact.Activity.EditContactActivity;
import mycontact.phonebook.contact.call.contact.Activity.GroupViewActivity;
import mycontact.phonebook.contact.call.contact.Activity.GroupsActivity;

import contacts.Contact;
import contacts.ContactItem;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import mycontact.phonebook.contact.call.contact.R;

/**
 * One listener is built per bound row. owner and holder are stored as base types and cast in
 * onClick to concrete adapter and holder types that depend on mode, so a mismatched combination
 * fails with ClassCastException on the first tap.
 */
public final class ContactClickListener implements View.OnClickListener {

    // 0: groups, 1: group members, 2: contacts, 3 (default): favorites
    public final int mode;
    /**
     * Cast to ContactListAdapter for mode 0 and favorites, to SectionedContactAdapter for mode 1
     * and to IndexedContactsAdapter for mode 2; the cast adapter supplies the context or activity,
     * the item list, the preferences and the screen callback.
     */
    public final RecyclerView.Adapter owner;
    /**
     * Used only when a tap selects the row, as an index into the owner's visibleItems (mode 0),
     * items (modes 1 and 2) or allItems (favorites). Being final, it keeps the position from when
     * this listener was made.
     */
    public final int position;
    /**
     * Cast to ContactRowHolder, IndexedContactViewHolder, ContactViewHolder or
     * ContactNumberViewHolder by mode, so the tap can flip that row's check icon and highlight.
     */
    public final RecyclerView.ViewHolder holder;
    /**
     * Supplies the key matched on deselect (lastUsed for groups, contactId elsewhere) and the
     * values copied into intent extras.
     */
    public final Contact contact;

    /**
     * This constructor always uses the favorites branch (mode 3), so holder must be a
     * ContactNumberViewHolder and owner a ContactListAdapter.
     */
    public ContactClickListener(ContactListAdapter owner, int position, ContactNumberViewHolder holder, Contact tap) {
        this.mode = 3;
        this.owner = owner;
        this.position = position;
        this.holder = holder;
        this.contact = tap;
    }

    /**
     * Argument order differs from the other constructor, with holder before position; callers must
     * pass a mode whose casts in onClick fit the adapter and holder given.
     */
    public ContactClickListener(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int position, Contact contact, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
        this.contact = contact;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends with a return, so no branch falls through into the next.
        switch (mode) {
            case 0:
                // GroupsActivity.selectionMode is static, so the selection state is shared by
                // every groups row rather than kept per listener.
                if (GroupsActivity.selectionMode) {
                    ContactRowHolder holder = (ContactRowHolder) this.holder;
                    // getVisibility() == 0 means View.VISIBLE, so a visible check icon marks the
                    // row as already selected and this tap deselects it.
                    if (holder.checkIcon.getVisibility() == 0) {
                        holder.checkIcon.setVisibility(View.GONE);
                        holder.rowLayout.setBackground(null);
                        // Linear search compares the String.valueOf text of lastUsed, not
                        // Contact.equals, and removes only the first match. For example, with two
                        // entries sharing a lastUsed value, one tap removes one of them. An empty
                        // list ends the loop at once.
                        int index = 0;
                        while (true) {
                            ArrayList selected = GroupsActivity.selectedGroups;
                            if (index >= selected.size()) {
                                break;
                            } else if (String.valueOf(contact.lastUsed).equals(String.valueOf(((Contact) selected.get(index)).lastUsed))) {
                                selected.remove(index);
                                break;
                            } else {
                                index++;
                            }
                        }
                    } else {
                        holder.checkIcon.setVisibility(View.VISIBLE);
                        View v = holder.rowLayout;
                        // Selecting adds the item at position in the adapter's visibleItems; a
                        // later deselect finds it again through its lastUsed value.
                        Context context = ((ContactListAdapter) owner).context;
                        v.setBackground(ContextCompat.getDrawable(context, R.color.row_highlight));
                        GroupsActivity.selectedGroups.add((Contact) ((ContactListAdapter) owner).visibleItems.get(position));
                    }
                    // The title is refreshed only while the activity reports selectAllPending,
                    // which the long-click listener sets when it starts the action mode. Both
                    // paths then return without opening anything.
                    if (((GroupsActivity) (ContactListCallback) ((ContactListAdapter) owner).callback).selectAllPending) {
                        GroupsActivity.updateActionTitle();
                        return;
                    }
                    return;
                }
                // Outside selection mode, a tap opens the group, passing lookupKey as GroupName
                // and lastUsed as id.
                Intent intent = new Intent(((ContactListAdapter) owner).context, GroupViewActivity.class);
                intent.putExtra("GroupName", contact.lookupKey);
                intent.putExtra("id", contact.lastUsed);
                ((ContactListAdapter) owner).context.startActivity(intent);
                return;
            case 1:
                // Mirrors the groups branch, but matches on contactId and also swaps
                // placeholderImage against the check icon.
                if (GroupViewActivity.actionModeActive) {
                    IndexedContactViewHolder groupHolder = (IndexedContactViewHolder) this.holder;
                    if (groupHolder.checkIcon.getVisibility() == 0) {
                        groupHolder.placeholderImage.setVisibility(View.VISIBLE);
                        groupHolder.checkIcon.setVisibility(View.GONE);
                        groupHolder.rowLayout.setBackground(null);
                        int index = 0;
                        while (true) {
                            ArrayList selected = GroupViewActivity.selectedContacts;
                            if (index >= selected.size()) {
                                break;
                            } else if (contact.contactId.equals(((Contact) selected.get(index)).contactId)) {
                                selected.remove(index);
                                break;
                            } else {
                                index++;
                            }
                        }
                    } else {
                        groupHolder.placeholderImage.setVisibility(View.GONE);
                        groupHolder.checkIcon.setVisibility(View.VISIBLE);
                        View rowView = groupHolder.rowLayout;
                        Activity activity = ((SectionedContactAdapter) owner).activity;
                        rowView.setBackground(ContextCompat.getDrawable(activity, R.color.row_highlight));
                        // Adds the item at position in the sectioned adapter's items list.
                        GroupViewActivity.selectedContacts.add((Contact) ((SectionedContactAdapter) owner).items.get(position));
                    }
                    // GroupViewActivity is reached through the adapter's callback, and its
                    // selectionActive flag gates the title refresh.
                    if (((GroupViewActivity) ((SectionedContactAdapter) owner).callback).selectionActive) {
                        GroupViewActivity.updateSelectionTitle();
                        return;
                    }
                    return;
                }
                SectionedContactAdapter settingAdapter = (SectionedContactAdapter) owner;
                // The preference is re-read on every tap and stored on the adapter, so a changed
                // "ContactClick" setting applies to the next tap without rebinding. The three
                // checks below compare it with string resources in a fixed order and do nothing if
                // none matches.
                settingAdapter.textSizeSetting = settingAdapter.preferences.sharedPreferences.getString("ContactClick", "View Contact Details");
                SectionedContactAdapter infoAdapter = (SectionedContactAdapter) owner;
                if (infoAdapter.textSizeSetting.equals(infoAdapter.activity.getString(R.string.view_contact_details_key))) {
                    // These extra key names recur in each details and edit branch, so renaming one
                    // means changing it in all of them.
                    Intent infoIntent = new Intent(((SectionedContactAdapter) owner).activity, ContactInfoActivity.class);
                    infoIntent.putExtra("id", contact.contactId);
                    infoIntent.putExtra("name", contact.displayName);
                    infoIntent.putExtra("firstname", contact.firstName);
                    infoIntent.putExtra("middlename", contact.middleName);
                    infoIntent.putExtra("surname", contact.lastName);
                    infoIntent.putExtra("number", contact.phone);
                    infoIntent.putExtra("company", contact.organization);
                    infoIntent.putExtra("photouri", contact.photoUri);
                    infoIntent.putExtra("note", contact.note);
                    ((SectionedContactAdapter) owner).activity.startActivity(infoIntent);
                    return;
                }
                SectionedContactAdapter dialogAdapter = (SectionedContactAdapter) owner;
                if (dialogAdapter.textSizeSetting.equals(dialogAdapter.activity.getString(R.string.call_contact_key))) {
                    // Width is 90% of the visible window frame and height is WRAP_CONTENT (-2).
                    // For a frame 1080 pixels wide, the dialog is (int)(1080 * 0.9) = 972 pixels
                    // wide.
                    Rect rect = new Rect();
                    ((SectionedContactAdapter) owner).activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    Dialog dialog = new Dialog(((SectionedContactAdapter) owner).activity, R.style.AppDialog);
                    DialogUtils.setUpDialog(dialog, 1, false, true, R.layout.layout_0067).addFlags(2);
                    dialog.getWindow().setLayout((int) (((double) rect.width()) * 0.9d), -2);
                    dialog.show();
                    // The HashSet drops exact duplicate number strings from separate data rows.
                    // Numbers that differ only in formatting stay separate, and rows appear in
                    // HashSet iteration order, not query order.
                    HashSet<String> numbers = new HashSet<>();
                    // Selects phone data rows whose contact_id equals this contactId; column
                    // "data1" is Phone.NUMBER. A null cursor leaves the set empty, and the dialog
                    // still shows, with no rows.
                    Cursor cursor = ((SectionedContactAdapter) owner).activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, (String[]) null, "contact_id = ?", new String[]{contact.contactId}, (String) null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            numbers.add(cursor.getString(cursor.getColumnIndex("data1")));
                        }
                        cursor.close();
                    }
                    // The dialog is already showing, so each number row is added to a visible
                    // container.
                    LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.id_02eb);
                    for (String number : numbers) {
                        View row = LayoutInflater.from(((SectionedContactAdapter) owner).activity).inflate(R.layout.layout_00cd, (ViewGroup) null);
                        TextView textView = (TextView) row.findViewById(R.id.id_02ea);
                        textView.setText(number);
                        // Each row's listener receives this listener, the number's TextView, the
                        // dialog and the code 8; the contacts and favorites branches pass 10 and
                        // 11 instead.
                        row.setOnClickListener(new DialogActionClickListener(this, textView, dialog, 8));
                        layout.addView(row);
                    }
                    return;
                }
                SectionedContactAdapter editAdapter = (SectionedContactAdapter) owner;
                // When the setting equals the view_call_history_key string, EditContactActivity is
                // opened with the same extras as the details screen.
                if (editAdapter.textSizeSetting.equals(editAdapter.activity.getString(R.string.view_call_history_key))) {
                    Intent editIntent = new Intent(((SectionedContactAdapter) owner).activity, EditContactActivity.class);
                    editIntent.putExtra("id", contact.contactId);
                    editIntent.putExtra("name", contact.displayName);
                    editIntent.putExtra("firstname", contact.firstName);
                    editIntent.putExtra("middlename", contact.middleName);
                    editIntent.putExtra("surname", contact.lastName);
                    editIntent.putExtra("number", contact.phone);
                    editIntent.putExtra("company", contact.organization);
                    editIntent.putExtra("photouri", contact.photoUri);
                    editIntent.putExtra("note", contact.note);
                    ((SectionedContactAdapter) owner).activity.startActivity(editIntent);
                    return;
                }
                return;
            case 2:
                // Same toggle as above, keyed on contactId, and swapping defaultPhoto against
                // actionIcon.
                if (ContactsFragment.selectionMode) {
                    ContactViewHolder viewHolder = (ContactViewHolder) this.holder;
                    if (viewHolder.actionIcon.getVisibility() == 0) {
                        viewHolder.defaultPhoto.setVisibility(View.VISIBLE);
                        viewHolder.actionIcon.setVisibility(View.GONE);
                        viewHolder.rowLayout.setBackground(null);
                        int index = 0;
                        while (true) {
                            ArrayList selected = ContactsFragment.selectedContacts;
                            if (index >= selected.size()) {
                                break;
                            } else if (contact.contactId.equals(((Contact) selected.get(index)).contactId)) {
                                selected.remove(index);
                                break;
                            } else {
                                index++;
                            }
                        }
                    } else {
                        viewHolder.defaultPhoto.setVisibility(View.GONE);
                        viewHolder.actionIcon.setVisibility(View.VISIBLE);
                        View rowView = viewHolder.rowLayout;
                        Activity activity = ((IndexedContactsAdapter) owner).activity;
                        rowView.setBackground(ContextCompat.getDrawable(activity, R.color.row_highlight));
                        // The contacts adapter holds ContactItem wrappers, so the Contact is taken
                        // from the item's contact field.
                        ContactsFragment.selectedContacts.add(((ContactItem) ((IndexedContactsAdapter) owner).items.get(position)).contact);
                    }
                    // ContactsFragment is reached through the adapter's listener; its
                    // actionModeActive flag gates the title refresh.
                    if (((ContactsFragment) ((IndexedContactsAdapter) owner).listener).actionModeActive) {
                        ContactsFragment.updateSelectionTitle();
                        return;
                    }
                    return;
                }
                IndexedContactsAdapter contactsAdapter = (IndexedContactsAdapter) owner;
                // Here the setting is stored in the adapter's sortMode field, then compared in the
                // same order as in the other branches.
                contactsAdapter.sortMode = contactsAdapter.settings.sharedPreferences.getString("ContactClick", "View Contact Details");
                IndexedContactsAdapter contactsInfoAdapter = (IndexedContactsAdapter) owner;
                if (contactsInfoAdapter.sortMode.equals(contactsInfoAdapter.activity.getString(R.string.view_contact_details_key))) {
                    Intent contactInfoIntent = new Intent(((IndexedContactsAdapter) owner).activity, ContactInfoActivity.class);
                    contactInfoIntent.putExtra("id", contact.contactId);
                    contactInfoIntent.putExtra("name", contact.displayName);
                    contactInfoIntent.putExtra("firstname", contact.firstName);
                    contactInfoIntent.putExtra("middlename", contact.middleName);
                    contactInfoIntent.putExtra("surname", contact.lastName);
                    contactInfoIntent.putExtra("number", contact.phone);
                    contactInfoIntent.putExtra("company", contact.organization);
                    contactInfoIntent.putExtra("photouri", contact.photoUri);
                    contactInfoIntent.putExtra("note", contact.note);
                    ((IndexedContactsAdapter) owner).activity.startActivity(contactInfoIntent);
                    return;
                }
                IndexedContactsAdapter contactsDialogAdapter = (IndexedContactsAdapter) owner;
                if (contactsDialogAdapter.sortMode.equals(contactsDialogAdapter.activity.getString(R.string.call_contact_key))) {
                    Rect frame = new Rect();
                    ((IndexedContactsAdapter) owner).activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                    Dialog phoneDialog = new Dialog(((IndexedContactsAdapter) owner).activity, R.style.AppDialog);
                    DialogUtils.setUpDialog(phoneDialog, 1, false, true, R.layout.layout_0067).addFlags(2);
                    phoneDialog.getWindow().setLayout((int) (((double) frame.width()) * 0.9d), -2);
                    phoneDialog.show();
                    HashSet<String> phoneNumbers = new HashSet<>();
                    Cursor phoneCursor = ((IndexedContactsAdapter) owner).activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{contact.contactId}, null);
                    if (phoneCursor != null) {
                        while (phoneCursor.moveToNext()) {
                            phoneNumbers.add(phoneCursor.getString(phoneCursor.getColumnIndex("data1")));
                        }
                        phoneCursor.close();
                    }
                    LinearLayout numberList = (LinearLayout) phoneDialog.findViewById(R.id.id_02eb);
                    for (String number : phoneNumbers) {
                        View row = LayoutInflater.from(((IndexedContactsAdapter) owner).activity).inflate(R.layout.layout_00cd, (ViewGroup) null);
                        TextView textView = (TextView) row.findViewById(R.id.id_02ea);
                        textView.setText(number);
                        // Code 10 marks this dialog as opened from the contacts list.
                        row.setOnClickListener(new DialogActionClickListener(this, textView, phoneDialog, 10));
                        numberList.addView(row);
                    }
                    return;
                }
                IndexedContactsAdapter contactsEditAdapter = (IndexedContactsAdapter) owner;
                if (contactsEditAdapter.sortMode.equals(contactsEditAdapter.activity.getString(R.string.view_call_history_key))) {
                    Intent contactEditIntent = new Intent(((IndexedContactsAdapter) owner).activity, EditContactActivity.class);
                    contactEditIntent.putExtra("id", contact.contactId);
                    contactEditIntent.putExtra("name", contact.displayName);
                    contactEditIntent.putExtra("firstname", contact.firstName);
                    contactEditIntent.putExtra("middlename", contact.middleName);
                    contactEditIntent.putExtra("surname", contact.lastName);
                    // company comes before number here, which is harmless because extras are keyed
                    // by name.
                    contactEditIntent.putExtra("company", contact.organization);
                    contactEditIntent.putExtra("number", contact.phone);
                    contactEditIntent.putExtra("photouri", contact.photoUri);
                    contactEditIntent.putExtra("note", contact.note);
                    ((IndexedContactsAdapter) owner).activity.startActivity(contactEditIntent);
                    return;
                }
                return;
            default:
                // The favorites branch calls the callback's refresh() both before and after
                // changing the selection.
                if (FavoritesFragment.selectionActive) {
                    ((ContactsCallback) ((ContactListAdapter) owner).callback).refresh();
                    ContactNumberViewHolder favoriteHolder = (ContactNumberViewHolder) this.holder;
                    if (favoriteHolder.indicatorView.getVisibility() == 0) {
                        favoriteHolder.placeholderIcon.setVisibility(View.VISIBLE);
                        favoriteHolder.indicatorView.setVisibility(View.GONE);
                        favoriteHolder.highlightLayout.setBackground(null);
                        int index = 0;
                        while (true) {
                            ArrayList selected = FavoritesFragment.selectedContacts;
                            if (index >= selected.size()) {
                                break;
                            } else if (contact.contactId.equals(((Contact) selected.get(index)).contactId)) {
                                selected.remove(index);
                                break;
                            } else {
                                index++;
                            }
                        }
                    } else {
                        favoriteHolder.placeholderIcon.setVisibility(View.GONE);
                        favoriteHolder.indicatorView.setVisibility(View.VISIBLE);
                        View highlight = favoriteHolder.highlightLayout;
                        // The adapter's context is cast to Activity here and in every later
                        // favorites step, so it must be an Activity.
                        Activity activity = (Activity) ((ContactListAdapter) owner).context;
                        highlight.setBackground(ContextCompat.getDrawable(activity, R.color.row_highlight));
                        // Adds from allItems, the adapter's full list, at this position.
                        FavoritesFragment.selectedContacts.add((Contact) ((ContactListAdapter) owner).allItems.get(position));
                    }
                    ((ContactsCallback) ((ContactListAdapter) owner).callback).refresh();
                    return;
                }
                ContactListAdapter listAdapter = (ContactListAdapter) owner;
                // Same re-read of "ContactClick", stored in this adapter's textSizeSetting.
                listAdapter.textSizeSetting = listAdapter.preferences.sharedPreferences.getString("ContactClick", "View Contact Details");
                ContactListAdapter listInfoAdapter = (ContactListAdapter) owner;
                if (listInfoAdapter.textSizeSetting.equals(((Activity) listInfoAdapter.context).getString(R.string.view_contact_details_key))) {
                    Intent detailsIntent = new Intent((Activity) ((ContactListAdapter) owner).context, ContactInfoActivity.class);
                    detailsIntent.putExtra("id", contact.contactId);
                    // The name extra is the text shown in the row's nameView, not
                    // contact.displayName as in the other branches.
                    detailsIntent.putExtra("name", ((ContactNumberViewHolder) holder).nameView.getText().toString());
                    detailsIntent.putExtra("firstname", contact.firstName);
                    detailsIntent.putExtra("middlename", contact.middleName);
                    detailsIntent.putExtra("surname", contact.lastName);
                    detailsIntent.putExtra("number", contact.phone);
                    detailsIntent.putExtra("company", contact.organization);
                    detailsIntent.putExtra("photouri", contact.photoUri);
                    detailsIntent.putExtra("note", contact.note);
                    ((Activity) ((ContactListAdapter) owner).context).startActivity(detailsIntent);
                    return;
                }
                ContactListAdapter listDialogAdapter = (ContactListAdapter) owner;
                if (listDialogAdapter.textSizeSetting.equals(((Activity) listDialogAdapter.context).getString(R.string.call_contact_key))) {
                    Rect bounds = new Rect();
                    ((Activity) ((ContactListAdapter) owner).context).getWindow().getDecorView().getWindowVisibleDisplayFrame(bounds);
                    Dialog numberDialog = new Dialog((Activity) ((ContactListAdapter) owner).context, R.style.AppDialog);
                    DialogUtils.setUpDialog(numberDialog, 1, false, true, R.layout.layout_0067).addFlags(2);
                    numberDialog.getWindow().setLayout((int) (((double) bounds.width()) * 0.9d), -2);
                    numberDialog.show();
                    HashSet<String> numberSet = new HashSet<>();
                    Cursor numberCursor = ((Activity) ((ContactListAdapter) owner).context).getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{contact.contactId}, null);
                    if (numberCursor != null) {
                        while (numberCursor.moveToNext()) {
                            numberSet.add(numberCursor.getString(numberCursor.getColumnIndex("data1")));
                        }
                        numberCursor.close();
                    }
                    LinearLayout container = (LinearLayout) numberDialog.findViewById(R.id.id_02eb);
                    for (String number : numberSet) {
                        View row = LayoutInflater.from((Activity) ((ContactListAdapter) owner).context).inflate(R.layout.layout_00cd, (ViewGroup) null);
                        TextView textView = (TextView) row.findViewById(R.id.id_02ea);
                        textView.setText(number);
                        // Code 11 marks this dialog as opened from favorites.
                        row.setOnClickListener(new DialogActionClickListener(this, textView, numberDialog, 11));
                        container.addView(row);
                    }
                    return;
                }
                ContactListAdapter listEditAdapter = (ContactListAdapter) owner;
                if (listEditAdapter.textSizeSetting.equals(((Activity) listEditAdapter.context).getString(R.string.view_call_history_key))) {
                    Intent editorIntent = new Intent((Activity) ((ContactListAdapter) owner).context, EditContactActivity.class);
                    editorIntent.putExtra("id", contact.contactId);
                    editorIntent.putExtra("name", contact.displayName);
                    editorIntent.putExtra("firstname", contact.firstName);
                    editorIntent.putExtra("middlename", contact.middleName);
                    editorIntent.putExtra("surname", contact.lastName);
                    editorIntent.putExtra("number", contact.phone);
                    editorIntent.putExtra("company", contact.organization);
                    editorIntent.putExtra("photouri", contact.photoUri);
                    editorIntent.putExtra("note", contact.note);
                    ((Activity) ((ContactListAdapter) owner).context).startActivity(editorIntent);
                    return;
                }
                return;
        }
    }
}
