/*
 * Adapts a list of contacts to a RecyclerView and supplies fast-scroll sections by first letter.
 * It declares no constructor, so whoever creates it must assign activity, items and preferences
 * before the first bind. Each bind formats the name from the stored field selection, shows a Glide
 * photo or placeholder, and applies color, number, thumbnail and text size preferences. It also
 * highlights the row when its contactId is in GroupViewActivity.selectedContacts. getSections
 * records where each letter first appears and getPositionForSection reads those positions, so
 * getSections must run first.
 */
package app.contacts.list;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import mycontact.phonebook.contact.call.contact.Activity.GroupViewActivity;
import mycontact.phonebook.contact.call.contact.R;

import contacts.Contact;
import app.prefs.AppPreferences;

import androidx.core.content.ContextCompat;
import android.view.ViewGroup;
import android.content.res.ColorStateList;

public final class SectionedContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {

    public Activity activity;
    public List items;
    public GroupContactsCallback callback;
    /**
     * Filled by getSections in step with the letters it returns; null until getSections is first
     * called.
     */
    public ArrayList sectionPositions;
    public AppPreferences preferences;
    public String textSizeSetting;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so they change whenever items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the row at
        // the same position, even though all rows share one layout.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndexedContactViewHolder vh = (IndexedContactViewHolder) holder;
        Contact contact = (Contact) items.get(position);
        // Parts are joined as they are, with no trimming, so an empty middle name leaves two
        // spaces between first and last.
        String name = contact.firstName + " " + contact.middleName + " " + contact.lastName;
        // At least three flags are expected, read as first, middle and last; none selected falls
        // back to the full name.
        boolean[] nameParts = preferences.getFieldSelection();
        boolean hasFirst = nameParts[0];
        boolean hasMiddle = nameParts[1];
        boolean hasLast = nameParts[2];
        if (hasFirst && hasMiddle && hasLast) {
            vh.nameText.setText(name);
        } else if (hasFirst && hasMiddle) {
            vh.nameText.setText(contact.firstName + " " + contact.middleName);
        } else if (hasMiddle && hasLast) {
            vh.nameText.setText(contact.middleName + " " + contact.lastName);
        } else if (hasFirst && hasLast) {
            vh.nameText.setText(contact.firstName + " " + contact.lastName);
        } else if (hasFirst) {
            vh.nameText.setText(contact.firstName);
        } else if (hasMiddle) {
            vh.nameText.setText(contact.middleName);
        } else if (hasLast) {
            vh.nameText.setText(contact.lastName);
        } else {
            vh.nameText.setText(name);
        }
        // Surname-first replaces whatever the selection produced, always with all three parts.
        if (preferences.sharedPreferences.getBoolean("startwithsurname", false)) {
            vh.nameText.setText(contact.lastName + " " + contact.firstName + " " + contact.middleName);
        }
        if (contact.photoUri == null) {
            vh.placeholderImage.setVisibility(View.VISIBLE);
            vh.placeholderImage.setImageResource(R.drawable.ic_person);
            vh.photoImage.setVisibility(View.GONE);
        } else {
            vh.placeholderImage.setVisibility(View.GONE);
            vh.photoImage.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(activity).load(contact.photoUri).into(vh.photoImage);
        }
        boolean showColors = preferences.sharedPreferences.getBoolean("contacts_color", true);
        if (showColors) {
            vh.avatarCard.setBackgroundTintList(ColorStateList.valueOf(contact.color));
            vh.placeholderImage.setVisibility(View.VISIBLE);
            vh.placeholderImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.icon_on_card)));
        } else {
            vh.avatarCard.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.card_plain)));
            vh.placeholderImage.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.icon_plain)));
            vh.placeholderImage.setVisibility(View.GONE);
        }
        // A missing key hides the number.
        if (preferences.sharedPreferences.getBoolean("show_phonenumbers", false)) {
            vh.phoneText.setText(contact.phone);
        } else {
            vh.phoneText.setVisibility(View.GONE);
            vh.nameText.setGravity(4);
        }
        // Thumbnails default to on; turning them off hides the whole avatar card.
        if (preferences.sharedPreferences.getBoolean("show_contactthumbnails", true)) {
            if (contact.photoUri != null) {
                com.bumptech.glide.Glide.with(activity).load(contact.photoUri)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(vh.photoImage);
            } else {
                vh.placeholderImage.setVisibility(View.VISIBLE);
                vh.placeholderImage.setImageResource(R.drawable.ic_person);
            }
        } else {
            vh.avatarCard.setVisibility(View.GONE);
        }
        // A text size setting that matches none of the four strings leaves both text views at
        // their current size.
        textSizeSetting = preferences.getTextSize();
        if (textSizeSetting.equals(activity.getString(R.string.text_size_small))) {
            vh.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            vh.phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        } else if (textSizeSetting.equals(activity.getString(R.string.text_size_medium))) {
            vh.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            vh.phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        } else if (textSizeSetting.equals(activity.getString(R.string.text_size_large))) {
            vh.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            vh.phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else if (textSizeSetting.equals(activity.getString(R.string.text_size_extra_large))) {
            vh.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            vh.phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        SectionedContactAdapter adapter = GroupViewActivity.adapter;
        // Reset before the selection loop, so only contacts currently in selectedContacts show the
        // check. contact.contactId must not be null.
        vh.placeholderImage.setVisibility(contact.photoUri == null ? View.VISIBLE : View.GONE);
        vh.checkIcon.setVisibility(View.GONE);
        vh.rowLayout.setBackground(null);
        vh.checkIcon.setVisibility(View.GONE);
        vh.rowLayout.setBackground(null);
        // There is no break, so every selected entry is compared; the row is highlighted if any
        // entry shares its contactId.
        for (int i = 0; i < GroupViewActivity.selectedContacts.size(); i++) {
            if (contact.contactId.equals(GroupViewActivity.selectedContacts.get(i).contactId)) {
                vh.checkIcon.setVisibility(View.VISIBLE);
                vh.rowLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_row_selected));
            }
        }
        // Listeners capture this bind's position and contact, so moved items need a rebind before
        // a click acts on them.
        vh.itemView.setOnClickListener(new ContactClickListener(this, vh, position, contact, 1));
        vh.itemView.setOnLongClickListener(new ContactLongClickListener(this, contact, position, 1));
        int lastIndex = getItemCount() - 1;
        View divider = vh.divider;
        // The last row, at getItemCount() - 1, hides its divider; with 3 items that is position 2.
        if (position == lastIndex) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_0083, parent, false);
        IndexedContactViewHolder holder = new IndexedContactViewHolder(view);
        holder.placeholderImage = view.findViewById(R.id.iconImageView);
        holder.photoImage = view.findViewById(R.id.listImageView);
        holder.nameText = view.findViewById(R.id.mainTextView);
        holder.phoneText = view.findViewById(R.id.secondaryTextView);
        holder.rowLayout = view.findViewById(R.id.container);
        LinearLayout linearLayout = view.findViewById(R.id.bottom);
        holder.avatarCard = view.findViewById(R.id.card);
        holder.checkIcon = view.findViewById(R.id.selecticon);
        holder.divider = view.findViewById(R.id.view);
        return holder;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Reads the position recorded by the latest getSections call; an index outside its range
        // throws, and the list is null if getSections never ran.
        return (int) sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    // One section per first letter of the display name, remembering where each letter first occurs
    @Override
    public Object[] getSections() {
        ArrayList<String> arrayList = new ArrayList<>();
        // Rebuilt on each call, so sections always match the current items.
        sectionPositions = new ArrayList<>();
        List list = items;
        for (int i = 0, count = list.size(); i < count; i++) {
            // Appending # gives an empty displayName the section #. Letters are upper-cased, so
            // Adam and amy share A.
            String upperCase = (((Contact) list.get(i)).displayName + "#").substring(0, 1).toUpperCase();
            // Sections follow first appearance, so names Adam, Amy and Ben give sections A and B
            // at positions 0 and 2; alphabetical order holds only if items are sorted.
            if (!arrayList.contains(upperCase)) {
                arrayList.add(upperCase);
                sectionPositions.add(i);
            }
        }
        return arrayList.toArray(new String[0]);
    }
}
