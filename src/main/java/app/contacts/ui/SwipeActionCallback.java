package app.contacts.ui;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;


import app.contacts.list.ContactListAdapter;
import contacts.Contact;
import contacts.ContactItem;

import androidx.fragment.app.Fragment;
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator;
import mycontact.phonebook.contact.call.contact.Activity.ContactInfoActivity;
import androidx.fragment.app.FragmentActivity;

import mycontact.phonebook.contact.call.contact.R;

import androidx.core.content.ContextCompat;

/**
 * Draws swipe decoration for a row. The owner must be a ContactsFragment when the branch value is
 * 0 and a FavoritesFragment otherwise, or the cast in onChildDraw throws ClassCastException.
 */
public final class SwipeActionCallback extends ItemTouchHelper.SimpleCallback {
    public final int mode;
    public final Fragment owner;

    public SwipeActionCallback(Fragment owner, int mode, int i) {
        // The third constructor argument, not the parameter named mode, picks the drawing branch
        // in onChildDraw; the parameter named mode gives the swipe directions, and rows are not dragged.
        super(0, mode);
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /** The contacts tab's section headers (view type 1) hold no contact and are not swiped. */
    @Override
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return mode == 0 && viewHolder.getItemViewType() == 1 ? 0 : super.getSwipeDirs(recyclerView, viewHolder);
    }

    /**
     * Does what the drawn label says, then puts the row back: on the contacts tab a swipe to the left opens the
     * contact and one to the right deletes it; on the favourites tab a swipe to the left stars it.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        RecyclerView.Adapter adapter = viewHolder.getBindingAdapter();
        FragmentActivity activity = owner.getActivity();
        if (mode == 0) {
            Contact contact = ((ContactItem) ContactsFragment.contactsAdapter.items.get(position)).contact;
            if (direction == ItemTouchHelper.LEFT) {
                Intent intent = new Intent(activity, ContactInfoActivity.class);
                intent.putExtra("id", contact.contactId);
                intent.putExtra("name", contact.displayName);
                intent.putExtra("firstname", contact.firstName);
                intent.putExtra("middlename", contact.middleName);
                intent.putExtra("surname", contact.lastName);
                intent.putExtra("number", contact.phone);
                intent.putExtra("company", contact.organization);
                intent.putExtra("photouri", contact.photoUri);
                intent.putExtra("note", contact.note);
                activity.startActivity(intent);
            } else {
                activity.getContentResolver().delete(ContactsContract.RawContacts.CONTENT_URI,
                        ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{contact.contactId});
                ((ContactsFragment) owner).startLoader();
            }
        } else {
            Contact contact = (Contact) ((ContactListAdapter) adapter).visibleItems.get(position);
            ContentValues values = new ContentValues();
            values.put(ContactsContract.Contacts.STARRED, 1);
            activity.getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                    ContactsContract.Contacts._ID + "=?", new String[]{contact.contactId});
        }
        // Rebinds every row: the favourites' rows are not recyclable, and a changed one would stay on screen beside
        // its new copy.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder holder, float dX, float dY, int draw, boolean isActive) {
        int mode = this.mode;
        Fragment fListener = this.owner;
        switch (mode) {
            case 0: {
                Fragment s = (ContactsFragment) fListener;
                FragmentActivity hostActivity = s.getActivity();
                int colorRed = ContextCompat.getColor(hostActivity, R.color.n77);
                String del = s.getString(R.string.vn);
                int colorSecondary = ContextCompat.getColor(s.getActivity(), R.color.mw);
                String note = s.getString(R.string.contact_txt_note);
                new RecyclerViewSwipeDecorator.Builder(c, recyclerView, holder, dX, dY, draw, isActive)
                        .addSwipeLeftBackgroundColor(colorRed).addSwipeLeftActionIcon(R.drawable.iprofile_10)
                        .addSwipeLeftLabel(del).setSwipeLeftLabelColor(-1)
                        .addSwipeRightBackgroundColor(colorSecondary).addSwipeRightActionIcon(R.drawable.idelete2)
                        .addSwipeRightLabel(note).setSwipeRightLabelColor(-1)
                        .create().decorate();
                // Each call builds a new decorator and styles it before handing over to the superclass.
                super.onChildDraw(c, recyclerView, holder, dX, dY, draw, isActive);
                return;
            }
            default: {
                FavoritesFragment f = (FavoritesFragment) fListener;
                FragmentActivity hostActivity = f.getActivity();
                int colorBg = ContextCompat.getColor(hostActivity, R.color.n48);
                String addFav = f.getString(R.string.item_label_add_to_favorites);
                new RecyclerViewSwipeDecorator.Builder(c, recyclerView, holder, dX, dY, draw, isActive)
                        .addSwipeLeftBackgroundColor(colorBg).addSwipeLeftActionIcon(R.drawable.light_32)
                        .addSwipeLeftLabel(addFav).setSwipeLeftLabelColor(-1)
                        .create().decorate();
                super.onChildDraw(c, recyclerView, holder, dX, dY, draw, isActive);
                return;
            }
        }
    }
}
