/*
 * Feeds a RecyclerView in one of two fixed modes chosen by the constructor: mode 0 lists groups,
 * showing each item's lookupKey and sortOrder, and mode 1 lists contacts with a formatted name,
 * photo or placeholder and an optional phone number. Rows are counted and bound from visibleItems,
 * and getFilter hands out a ContactFilter built on this adapter. Every bind rereads AppPreferences
 * for text size, colors, name parts and visibility options. It also reads selection from static
 * lists in GroupsActivity or FavoritesFragment, so a row reflects changes to either only after it
 * is bound again.
 */
package app.contacts.list;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import app.contacts.filter.ContactFilter;
import app.prefs.AppPreferences;
import app.contacts.ui.FavoritesFragment;
import contacts.Contact;
import mycontact.phonebook.contact.call.contact.Activity.GroupsActivity;
import mycontact.phonebook.contact.call.contact.R;

import androidx.core.content.ContextCompat;
import android.view.ViewGroup;
import android.content.res.ColorStateList;

public final class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * This is 0 for the group constructor and 1 for the contact constructor; every switch in this
     * class branches on it and treats anything but 0 as contacts.
     */
    public final int viewMode;

    /**
     * These are raw lists of Contact. Both constructors point allItems and visibleItems at the
     * same list object without copying, so a change made through one is seen through the other
     * until one of them is reassigned.
     */
    public ArrayList allItems;
    public ArrayList visibleItems;
    /**
     * Typed Object because it holds a ContactListCallback in group mode and a ContactsCallback in
     * contact mode; code reading it must cast according to viewMode.
     */
    public final Object callback;
    public final Context context;
    public final AppPreferences preferences;
    /**
     * Overwritten with the stored text size on every bind; it only carries the value between the
     * lookup and the comparisons.
     */
    public String textSizeSetting;
    public String searchText = "";

    // Group list mode
    public ContactListAdapter(ArrayList items, Context context, ContactListCallback infoHolder) {
        this.viewMode = 0;
        this.allItems = items;
        this.visibleItems = items;
        this.context = context;
        this.callback = infoHolder;
        // One AppPreferences per adapter, queried on every bind, so setting changes show up as
        // rows are rebound.
        this.preferences = new AppPreferences(context);
    }

    // Contact list mode
    public ContactListAdapter(FragmentActivity host, ArrayList items, ContactsCallback controller) {
        this.viewMode = 1;
        this.allItems = new ArrayList();
        new ArrayList();
        this.allItems = items;
        this.visibleItems = items;
        this.context = host;
        this.callback = controller;
        this.preferences = new AppPreferences(host);
    }

    @Override
    public int getItemCount() {
        switch (this.viewMode) {
            case 0:
                // A null list counts as empty, so the adapter can be attached before data arrives.
                return this.visibleItems != null ? this.visibleItems.size() : 0;
            default:
                return this.visibleItems != null ? this.visibleItems.size() : 0;
        }
    }

    /**
     * viewType is ignored; the layout and holder type depend only on viewMode, and onBindViewHolder casts the
     * holder by the same rule.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        switch (this.viewMode) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_00d2, parent, false);
                // Child views are looked up once here and kept on the holder so binding does no
                // view searches. An id missing from the layout leaves its field null, and the bind
                // that uses it throws.
                ContactRowHolder rowHolder = new ContactRowHolder(itemView);
                rowHolder.titleView = itemView.findViewById(R.id.id_03eb);
                rowHolder.subtitleView = itemView.findViewById(R.id.id_010f);
                rowHolder.photoView = itemView.findViewById(R.id.id_01c9);
                rowHolder.rowLayout = itemView.findViewById(R.id.container);
                rowHolder.rowBackground = itemView.findViewById(R.id.card);
                rowHolder.checkIcon = itemView.findViewById(R.id.selecticon);
                rowHolder.actionLayout = itemView.findViewById(R.id.view);
                return rowHolder;

            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_008c, parent, false);
                // Contact rows use a different layout and holder type, which keeps the placeholder
                // and thumbnail image views separate so a bind can switch between them.
                ContactNumberViewHolder viewHolder = new ContactNumberViewHolder(itemView);
                viewHolder.nameView = itemView.findViewById(R.id.mainTextView);
                viewHolder.numberView = itemView.findViewById(R.id.secondaryTextView);
                viewHolder.placeholderIcon = itemView.findViewById(R.id.iconImageView);
                viewHolder.thumbnailView = itemView.findViewById(R.id.listImageView);
                viewHolder.highlightLayout = itemView.findViewById(R.id.container);
                viewHolder.highlightLayout = itemView.findViewById(R.id.container);
                LinearLayout oldLayout = itemView.findViewById(R.id.bottom);
                viewHolder.cardView = itemView.findViewById(R.id.card);
                viewHolder.indicatorView = itemView.findViewById(R.id.selecticon);
                viewHolder.divider = itemView.findViewById(R.id.view);
                return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewMode) {
            case 0: // group rows
                ContactRowHolder rowHolder = (ContactRowHolder) holder;
                // position indexes visibleItems, so it must be below getItemCount.
                Contact contact = (Contact) visibleItems.get(position);

                rowHolder.titleView.setText(((Contact) visibleItems.get(position)).lookupKey);
                rowHolder.subtitleView.setText(String.valueOf(((Contact) visibleItems.get(position)).sortOrder));
                ImageView emptyImage = GroupsActivity.groupsEmptyImage;
                rowHolder.checkIcon.setVisibility(View.GONE);
                rowHolder.rowLayout.setBackground(null);

                // Text size setting
                textSizeSetting = preferences.getTextSize();
                // If the stored size matches none of the four strings, the title keeps whatever
                // size it already had, which for a recycled group row can be the size set at an
                // earlier bind.
                if (textSizeSetting.equals(context.getString(R.string.text_size_small))) {
                    rowHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if (textSizeSetting.equals(context.getString(R.string.text_size_medium))) {
                    rowHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                } else if (textSizeSetting.equals(context.getString(R.string.text_size_large))) {
                    rowHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else if (textSizeSetting.equals(context.getString(R.string.text_size_extra_large))) {
                    rowHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                }

                // Color setting
                boolean showColors = preferences.sharedPreferences.getBoolean("contacts_color", true);
                if (showColors) {
                    // contact.color is used directly as an ARGB int for the card tint.
                    rowHolder.rowBackground.setBackgroundTintList(ColorStateList.valueOf(contact.color));
                    rowHolder.photoView.setVisibility(View.VISIBLE);
                    rowHolder.photoView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.icon_on_card)));
                } else {
                    rowHolder.rowBackground.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.card_plain)));
                    rowHolder.photoView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.icon_plain)));
                    // Only the plain branch sets the group icon; with colors on, the image keeps
                    // the layout's drawable or the one from a previous bind.
                    rowHolder.photoView.setImageResource(R.drawable.ic_group);
                }

                // Selection highlighting
                rowHolder.checkIcon.setVisibility(View.GONE);
                rowHolder.rowLayout.setBackground(null);
                // There is no break after a match, so every selected entry is scanned and any
                // match leaves the row highlighted. Because the reset runs first, a deselected
                // group loses the highlight on its next bind.
                for (int i = 0; i < GroupsActivity.selectedGroups.size(); i++) {
                    // Groups are matched on the string form of lastUsed, so two items with equal
                    // lastUsed values count as the same group.
                    if (String.valueOf(contact.lastUsed).equals(String.valueOf(GroupsActivity.selectedGroups.get(i).lastUsed))) {
                        rowHolder.checkIcon.setVisibility(View.VISIBLE);
                        rowHolder.rowLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_row_selected));
                    }
                }

                // Click listeners
                rowHolder.itemView.setOnClickListener(new ContactClickListener(this, rowHolder, position, contact, 0));
                // Both listeners capture position and contact at bind time, so if items move
                // without a rebind they act on the old values.
                rowHolder.itemView.setOnLongClickListener(new ContactLongClickListener(this, contact, position, 0));

                // Divider is hidden on the last row
                int lastIndex = getItemCount() - 1;
                View actionLayout = rowHolder.actionLayout;
                // With five rows only position 4 hides its divider; after a row is appended, the
                // old last row needs a rebind for its divider to reappear.
                if (position == lastIndex) {
                    actionLayout.setVisibility(View.GONE);
                } else {
                    actionLayout.setVisibility(View.VISIBLE);
                }
                break;

            default: // contact rows
                ContactNumberViewHolder vh = (ContactNumberViewHolder) holder;
                // Holders are never returned to the pool, so the GONE visibilities set below
                // cannot leak into another contact's row, and the true branches need not restore
                // them.
                vh.setIsRecyclable(false);

                Contact c = (Contact) visibleItems.get(position);
                // Null name parts become empty strings so later concatenation never inserts the
                // text null.
                String firstName = c.firstName == null ? "" : c.firstName;
                String middleName = c.middleName == null ? "" : c.middleName;
                String lastName = c.lastName == null ? "" : c.lastName;
                String phone = c.phone;
                String name = "";

                // Whitespace-only parts are skipped here; this first pass only decides whether the
                // contact has any name at all.
                if (firstName != null && !firstName.trim().isEmpty()) name = firstName;
                if (middleName != null && !middleName.trim().isEmpty()) name += " " + middleName;
                if (lastName != null && !lastName.trim().isEmpty()) name += " " + lastName;

                // With no usable name part the row falls back to the phone number, and to Unknown
                // name when that is null or empty.
                if (name.trim().isEmpty()) {
                    if (phone == null || phone.isEmpty()) {
                        vh.nameView.setText("Unknown name");
                    } else {
                        vh.nameView.setText(phone);
                    }
                } else {
                    // getFieldSelection must return at least three flags, read as first, middle
                    // and last name.
                    boolean[] nameParts = preferences.getFieldSelection();
                    boolean first = nameParts[0];
                    boolean middle = nameParts[1];
                    boolean last = nameParts[2];
                    // These branches rebuild from the raw parts, so blank ones leave extra spaces.
                    // For example, Ann, an empty middle name and Lee with all three selected gives
                    // Ann, two spaces, Lee, which the collapse below turns into Ann Lee.
                    if (first && middle && last) {
                        name = firstName + " " + middleName + " " + lastName;
                    } else if (first && middle) {
                        name = firstName + " " + middleName;
                    } else if (middle && last) {
                        name = middleName + " " + lastName;
                    } else if (first && last) {
                        name = firstName + " " + lastName;
                    } else if (first) {
                        name = firstName;
                    } else if (middle) {
                        name = middleName;
                    } else if (last) {
                        name = lastName;
                    } else {
                        // Nothing selected falls back to all three parts rather than an empty
                        // name.
                        name = firstName + " " + middleName + " " + lastName;
                    }
                    // Surname-first overrides the field selection entirely and always shows all
                    // three parts, last name first.
                    if (preferences.sharedPreferences.getBoolean("startwithsurname", false)) {
                        name = lastName + " " + firstName + " " + middleName;
                    }
                    // Trimming and collapsing runs of spaces removes the gaps left by empty parts.
                    vh.nameView.setText(name.trim().replaceAll(" +", " "));
                }

                // A null photoUri shows the person placeholder instead of the thumbnail; later
                // branches may still change the placeholder's visibility.
                if (c.photoUri == null) {
                    vh.placeholderIcon.setVisibility(View.VISIBLE);
                    vh.placeholderIcon.setImageResource(R.drawable.ic_person);
                    vh.thumbnailView.setVisibility(View.GONE);
                } else {
                    vh.placeholderIcon.setVisibility(View.GONE);
                    vh.thumbnailView.setVisibility(View.VISIBLE);
                    Activity mainActivity = (Activity) context;
                    // Glide.with on the Activity ties the load to that Activity's lifecycle; a
                    // later load into the same view below replaces this one.
                    com.bumptech.glide.Glide.with(mainActivity).load(c.photoUri).into(vh.thumbnailView);
                }

                // Text size
                textSizeSetting = preferences.getTextSize();
                // At each step the number text is set 4sp smaller than the name; as in group mode,
                // an unmatched setting leaves sizes unchanged.
                if (textSizeSetting.equals(((Activity) context).getString(R.string.text_size_small))) {
                    vh.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    vh.numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                } else if (textSizeSetting.equals(((Activity) context).getString(R.string.text_size_medium))) {
                    vh.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    vh.numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                } else if (textSizeSetting.equals(((Activity) context).getString(R.string.text_size_large))) {
                    vh.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    vh.numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                } else if (textSizeSetting.equals(((Activity) context).getString(R.string.text_size_extra_large))) {
                    vh.nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    vh.numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }

                // Colors
                showColors = preferences.sharedPreferences.getBoolean("contacts_color", true);
                if (showColors) {
                    vh.cardView.setBackgroundTintList(ColorStateList.valueOf(c.color));
                    vh.placeholderIcon.setVisibility(View.VISIBLE);
                    vh.placeholderIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor((Activity) context, R.color.icon_on_card)));
                } else {
                    vh.cardView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor((Activity) context, R.color.card_plain)));
                    vh.placeholderIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor((Activity) context, R.color.icon_plain)));
                    vh.placeholderIcon.setVisibility(View.GONE);
                }

                // A missing key hides the number; nothing restores its visibility in the true
                // branch, which relies on the holder never being recycled.
                if (preferences.sharedPreferences.getBoolean("show_phonenumbers", false)) {
                    vh.numberView.setText(c.phone);
                } else {
                    vh.numberView.setVisibility(View.GONE);
                    vh.nameView.setGravity(4);
                }

                // When thumbnails are off, the whole card is hidden, placeholder included. When
                // they are on, a photo is reloaded with CircleCrop so the thumbnail shown is
                // circular.
                if (preferences.sharedPreferences.getBoolean("show_contactthumbnails", true)) {
                    if (c.photoUri != null) {
                        Activity mainActivity = (Activity) context;
                        com.bumptech.glide.Glide.with(mainActivity).load(c.photoUri)
                                .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()).into(vh.thumbnailView);
                    } else {
                        vh.placeholderIcon.setVisibility(View.VISIBLE);
                        vh.placeholderIcon.setImageResource(R.drawable.ic_person);
                    }
                } else {
                    vh.cardView.setVisibility(View.GONE);
                }

                // Selection highlighting
                ContactListAdapter adapter = FavoritesFragment.adapter;
                // Applied after the color and photo branches: the placeholder shows only without a photo.
                vh.placeholderIcon.setVisibility(c.photoUri == null ? View.VISIBLE : View.GONE);
                vh.indicatorView.setVisibility(View.GONE);
                vh.highlightLayout.setBackground(null);
                vh.indicatorView.setVisibility(View.GONE);
                vh.highlightLayout.setBackground(null);
                // selectedContacts is a static list on FavoritesFragment. Matching is on contactId
                // with no break, so any match highlights the row.
                for (int i = 0; i < FavoritesFragment.selectedContacts.size(); i++) {
                    // c.contactId must not be null, because equals is called on it.
                    if (c.contactId.equals(FavoritesFragment.selectedContacts.get(i).contactId)) {
                        vh.indicatorView.setVisibility(View.VISIBLE);
                        vh.highlightLayout.setBackground(ContextCompat.getDrawable((Activity) context, R.drawable.bg_row_selected));
                    }
                }

                // Click listeners
                vh.itemView.setOnClickListener(new ContactClickListener(this, position, vh, c));
                vh.itemView.setOnLongClickListener(new ContactLongClickListener(this, c, position, 3));

                // Divider is hidden on the last row
                int lastIndex2 = getItemCount() - 1;
                View divider = vh.divider;
                if (position == lastIndex2) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public Filter getFilter() {
        switch (viewMode) {
            case 0:
                return new ContactFilter(this, 1);
            default:
                return new ContactFilter(this, 2);
        }
    }
}
