/*
 * Binds a contact list to a RecyclerView in one of two modes, fixed by the constructor that ran.
 * Mode 0 shows search results: filter() rebuilds visibleContacts from contacts, and an empty
 * result becomes one row that offers an action while a query is set. Mode 1 lists every contact
 * with a checkbox, and visibleContacts is then the selection list that ContactCheckListener edits
 * on each toggle. getItemCount, getItemViewType and onCreateViewHolder all branch on mode, so
 * RecyclerView builds holders that onBindViewHolder can cast. Binding then styles each row from
 * stored preferences for name order, colors, thumbnails and text size.
 */
package app.contacts.list;

import mycontact.phonebook.contact.call.contact.R.id;
import app.contact.ui.DialogActionClickListener;
import app.click.ClickHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import contacts.Contact;
import app.prefs.AppPreferences;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import androidx.core.content.ContextCompat;
import android.view.ViewGroup;
import mycontact.phonebook.contact.call.contact.R;

/**
 * Both lists are raw ArrayLists whose elements are cast to Contact on read, so they must hold only
 * Contact objects.
 */
public final class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source list: mode 1 shows it row by row, while mode 0 only searches it. In mode 1 it may be
     * null, and getItemCount then reports zero rows.
     */
    public ArrayList contacts;
    /**
     * Last search text; in mode 0, an empty value hides the empty-result row's action.
     */
    public String query;
    // In selection mode (mode 1) this holds the selected contacts.
    public final ArrayList visibleContacts;
    /**
     * 0 for search results, 1 for checkbox selection.
     */
    public final int mode;
    /**
     * In mode 0 this is the Activity passed to the constructor, which is why mode 0 binding can
     * cast it back to Activity.
     */
    public final Context context;
    /**
     * Read on every bind, so a changed setting shows on the next rebind without a new adapter.
     */
    public final AppPreferences preferences;

    /**
     * Search mode: visibleContacts starts as a copy of contacts, so every contact shows until
     * filter() runs, and filtering never changes the caller's list.
     */
    public ContactsAdapter(ArrayList contacts, Activity activity) {
        this.mode = 0;
        this.query = "";
        this.visibleContacts = new ArrayList(contacts);
        this.contacts = contacts;
        this.context = activity;
        this.preferences = new AppPreferences(activity);
    }

    /**
     * Mode 0 counts visibleContacts rather than contacts and reports 1 when it is empty, so the
     * empty-result row still shows: 0 matches give 1 row, 3 matches give 3 rows. Mode 1 counts
     * contacts.
     */
    @Override
    public final int getItemCount() {
        int currentMode = this.mode;
        ArrayList contacts = this.contacts;
        int size = 0;
        switch(currentMode) {
            case 0: {
                size = visibleContacts.isEmpty() ? 1 : visibleContacts.size();
                break;
            }
            case 1: {
                if(contacts != null) {
                    size = contacts.size();
                }
            }
        }

        return size;
    }

    // Type 0 is the empty-result row, type 1 a contact card.
    @Override
    public final int getItemViewType(int position) {
        // Every position gets the same type, so mode 0 shows either all cards or one empty row.
        // Mode 1 returns 0, which onCreateViewHolder ignores outside mode 0.
        switch(this.mode) {
            case 0:
                return !visibleContacts.isEmpty() ? 1 : 0;
            default:
                return 0;
        }
    }

    /**
     * Fills a holder that RecyclerView may be reusing from another position, branching on mode
     * exactly as onCreateViewHolder did when it built the holder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(this.mode) {
            case 0: {
                if(holder instanceof ContactRowViewHolder) {
                    // Card rows exist only while visibleContacts is non-empty. getItemCount() then reports
                    // its size, so position stays in range.
                    Contact contact = (Contact) visibleContacts.get(position);
                    ContactRowViewHolder contactGridViewHolder = (ContactRowViewHolder) holder;
                    // Name parts are joined with single spaces, and the phone number is the
                    // subtitle.
                    contactGridViewHolder.titleText.setText(contact.firstName+" "+contact.middleName+" "+contact.lastName);
                    TextView subtitleText = contactGridViewHolder.subtitleText;
                    subtitleText.setText(contact.phone);
                    // Without a photo URI, the right icon shows a person placeholder and the
                    // thumbnail is hidden; with one, Glide loads the image into the thumbnail.
                    if(contact.photoUri == null) {
                        ImageView iconRight = contactGridViewHolder.iconRight;
                        iconRight.setVisibility(View.VISIBLE);
                        iconRight.setImageResource(R.drawable.ic_person);
                        contactGridViewHolder.thumbnail.setVisibility(View.GONE);
                    }
                    else {
                        contactGridViewHolder.iconRight.setVisibility(View.GONE);
                        contactGridViewHolder.thumbnail.setVisibility(View.VISIBLE);
                        Glide.with(((Activity) this.context)).load(contact.photoUri).into(contactGridViewHolder.thumbnail);
                    }

                    // contacts_color defaults to on: the card then takes the contact's own color
                    // and the icon a fixed tint. When it is off, the card falls back to a resource
                    // color and the icon is hidden.
                    if(this.preferences.sharedPreferences.getBoolean("contacts_color", true)) {
                        contactGridViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(contact.color));
                        contactGridViewHolder.iconRight.setVisibility(View.VISIBLE);
                        contactGridViewHolder.iconRight.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(((Activity) this.context), R.color.icon_on_card)));
                    }
                    else {
                        contactGridViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(((Activity) this.context), R.color.card_plain)));
                        contactGridViewHolder.iconRight.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(((Activity) this.context), R.color.icon_plain)));
                        contactGridViewHolder.iconRight.setVisibility(View.GONE);
                    }

                    // With thumbnails on (the default), a photo is loaded again and the
                    // placeholder hidden. Turning the setting off hides the whole card, not just
                    // the image.
                    if(this.preferences.sharedPreferences.getBoolean("show_contactthumbnails", true)) {
                        if(contact.photoUri != null) {
                            Glide.with(((Activity) this.context)).load(contact.photoUri).into(contactGridViewHolder.thumbnail);
                            contactGridViewHolder.iconRight.setVisibility(View.GONE);
                        }
                        else {
                            contactGridViewHolder.iconRight.setVisibility(View.VISIBLE);
                            contactGridViewHolder.iconRight.setImageResource(R.drawable.ic_person);
                        }
                    }
                    else {
                        contactGridViewHolder.card.setVisibility(View.GONE);
                    }

                    // This color pass runs after the thumbnail block, so with contacts_color on,
                    // iconRight ends visible; with it off, iconRight keeps the visibility the
                    // thumbnail block left.
                    if(this.preferences.sharedPreferences.getBoolean("contacts_color", true)) {
                        contactGridViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(contact.color));
                        contactGridViewHolder.iconRight.setVisibility(View.VISIBLE);
                        contactGridViewHolder.iconRight.setImageTintList(ColorStateList.valueOf(((Activity) this.context).getResources().getColor(R.color.icon_on_card)));
                    }
                    else {
                        contactGridViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(((Activity) this.context), R.color.card_plain)));
                        contactGridViewHolder.iconRight.setImageTintList(ColorStateList.valueOf(((Activity) this.context).getResources().getColor(R.color.icon_plain)));
                        contactGridViewHolder.iconRight.setImageResource(R.drawable.ic_person);
                    }

                    // The left icon and the whole row get separate listeners for the same contact,
                    // told apart by the last argument.
                    CallClickListener callClickListener = new CallClickListener(this, contact,0);
                    contactGridViewHolder.iconLeft.setOnClickListener(callClickListener);
                    CallClickListener callClickListener2 = new CallClickListener(this, contact,1);
                    contactGridViewHolder.container.setOnClickListener(callClickListener2);
                }
                else if(holder instanceof LinearLayoutViewHolder) {
                    LinearLayoutViewHolder customEmailHolder = (LinearLayoutViewHolder) holder;
                    if(!this.query.isEmpty()) {
                        customEmailHolder.containerLayout.setVisibility(View.VISIBLE);
                        ClickHandler clickHandler = new ClickHandler(this, 23);
                        customEmailHolder.containerLayout.setOnClickListener(clickHandler);
                    }
                    else {
                        customEmailHolder.containerLayout.setVisibility(View.GONE);
                    }
                }
                return;
            }
            case (1): {
                // Outside mode 0, onCreateViewHolder builds only ContactCheckViewHolder, so this cast holds.
                ContactCheckViewHolder contactCheckViewHolder = (ContactCheckViewHolder) holder;
                // Mode 1 indexes contacts, not visibleContacts, because every contact gets a row
                // and visibleContacts only records which are checked.
                Contact contact = (Contact) this.contacts.get(position);
                String FullName = contact.firstName + " " + contact.middleName + " " + contact.lastName;
                // getFieldSelection() must return at least three flags, read as first, middle and last
                // name. With none set, the full name is used.
                boolean[] nameFormat = this.preferences.getFieldSelection();
                String Middle;
                String first;
                // Pairs of flags are tested before single flags. For example, flags {true, false,
                // true} fail the first two pair tests and show first and last name.
                boolean showFirst = nameFormat[0];
                boolean showMiddle = nameFormat[1];
                boolean showLast = nameFormat[2];
                if(showFirst && showMiddle && showLast) {
                    contactCheckViewHolder.nameText.setText(FullName);
                }
                else if(showFirst && showMiddle) {
                    contactCheckViewHolder.nameText.setText(FullName = contact.firstName + " " + contact.middleName);
                }
                else if(showMiddle && showLast) {
                    TextView nameText = contactCheckViewHolder.nameText;
                    StringBuilder stringBuilder1 = new StringBuilder();
                    Middle = contact.middleName;
                    TextView textView = nameText;
                    stringBuilder1.append(Middle).append(" ");
                    Middle = contact.lastName;
                    textView.setText(stringBuilder1.append(Middle).toString());
                }
                else if(showFirst && showLast) {
                    TextView nameText = contactCheckViewHolder.nameText;
                    StringBuilder stringBuilder1 = new StringBuilder();
                    first = contact.firstName;
                    TextView textView = nameText;
                    stringBuilder1.append(first).append(" ");
                    first = contact.lastName;
                    textView.setText(stringBuilder1.append(first).toString());

                }
                else if(showFirst) {
                    contactCheckViewHolder.nameText.setText(contact.firstName);
                }
                else if(showMiddle) {
                    contactCheckViewHolder.nameText.setText(contact.middleName);
                }
                else if(showLast) {
                    contactCheckViewHolder.nameText.setText(contact.lastName);
                }
                else {
                    contactCheckViewHolder.nameText.setText(FullName);
                }

                // startwithsurname overrides the flag choice above, so the name always reads last,
                // first, middle. When it is off and no flag is set, the full name is written
                // again.
                if(this.preferences.sharedPreferences.getBoolean("startwithsurname", false)) {
                    TextView nameText = contactCheckViewHolder.nameText;
                    StringBuilder stringBuilder1 = new StringBuilder();
                    String surName = contact.lastName;
                    TextView textView = nameText;
                    stringBuilder1.append(surName).append(" ");
                    String firstName = contact.firstName;
                    textView.setText(stringBuilder1.append(firstName).append(" ").append(contact.middleName).toString());
                }
                else if (!(showFirst || showMiddle || showLast)) {
                    TextView nameText = contactCheckViewHolder.nameText;
                    StringBuilder stringBuilder1 = new StringBuilder();
                    String firstName = contact.firstName;
                    TextView textView = nameText;
                    stringBuilder1.append(firstName).append(" ");
                    String middleName = contact.middleName;
                    textView.setText(stringBuilder1.append(middleName).append(" ").append(contact.lastName).toString());
                }

                // Placeholder or photo is chosen by photoUri first; the color block below then
                // decides the placeholder's final tint and visibility.
                if(contact.photoUri == null) {
                    contactCheckViewHolder.defaultPhoto.setVisibility(View.VISIBLE);
                    contactCheckViewHolder.defaultPhoto.setImageResource(R.drawable.ic_person);
                    contactCheckViewHolder.photo.setVisibility(View.GONE);
                }
                else {
                    contactCheckViewHolder.defaultPhoto.setVisibility(View.GONE);
                    contactCheckViewHolder.photo.setVisibility(View.VISIBLE);
                    Glide.with(this.context).load(contact.photoUri).into(contactCheckViewHolder.photo);
                }

                // Both branches leave defaultPhoto visible, whatever the photoUri block chose, and
                // differ only in card and icon colors.
                if(this.preferences.sharedPreferences.getBoolean("contacts_color", true)) {
                    contactCheckViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(contact.color));
                    contactCheckViewHolder.defaultPhoto.setVisibility(View.VISIBLE);
                    contactCheckViewHolder.defaultPhoto.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.icon_on_card)));
                }
                else {
                    contactCheckViewHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.card_plain)));
                    contactCheckViewHolder.defaultPhoto.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this.context, R.color.icon_plain)));
                    contactCheckViewHolder.defaultPhoto.setVisibility(View.VISIBLE);
                }

                // Off hides the whole card. On, a photo is loaded again with CircleCrop; because
                // it targets the same ImageView, Glide replaces the earlier plain request, so the
                // cropped image is what shows.
                if(this.preferences.sharedPreferences.getBoolean("show_contactthumbnails", true)) {
                    if(contact.photoUri != null) {
                        Glide.with(this.context).load(contact.photoUri).transform(new CircleCrop()).into(contactCheckViewHolder.photo);
                    }
                    else {
                        contactCheckViewHolder.defaultPhoto.setVisibility(View.VISIBLE);
                        contactCheckViewHolder.defaultPhoto.setImageResource(R.drawable.ic_person);
                    }
                }
                else {
                    contactCheckViewHolder.card.setVisibility(View.GONE);
                }

                // The stored size label is compared with each size string resource. Unit 2 is
                // TypedValue.COMPLEX_UNIT_SP, so sizes are in scaled pixels, and a label matching
                // none keeps the layout's size.
                String fontFace = preferences.getTextSize();
                query = fontFace;
                if(fontFace.equals(this.context.getString(R.string.text_size_small))) {
                    contactCheckViewHolder.nameText.setTextSize(2, 14.0f);
                }
                else if(query.equals(this.context.getString(R.string.text_size_medium))) {
                    contactCheckViewHolder.nameText.setTextSize(2, 16.0f);
                }
                else if(query.equals(this.context.getString(R.string.text_size_large))) {
                    contactCheckViewHolder.nameText.setTextSize(2, 18.0f);
                }
                else if(query.equals(this.context.getString(R.string.text_size_extra_large))) {
                    contactCheckViewHolder.nameText.setTextSize(2, 20.0f);
                }

                boolean isSeleceted = false;
                // The listener is cleared before setChecked, because setChecked would otherwise
                // fire the listener left by this holder's previous contact and add or remove that
                // contact from the selection.
                contactCheckViewHolder.checkBox.setOnCheckedChangeListener(null);
                // Selection is matched by contactId, not by object identity, so a selected list
                // built from other Contact instances still checks the right rows.
                Iterator selectedIterator = visibleContacts.iterator();
                while(true) {
                    if(selectedIterator.hasNext()) {
                        Object object = selectedIterator.next();
                        if(!((Contact) object).contactId.equals(contact.contactId)) {
                            continue;
                        }

                        isSeleceted = true;
                        break;
                    }
                    break;
                }

                Log.e("selectedarrylist111", ""+visibleContacts.size());
                contactCheckViewHolder.checkBox.setChecked(isSeleceted);
                // Attached only after the checked state is set, so it reacts only to user taps.
                contactCheckViewHolder.checkBox.setOnCheckedChangeListener(new ContactCheckListener(this, contact));
                DialogActionClickListener dialogActionClickListener = new DialogActionClickListener(this, contactCheckViewHolder, contact,9);
                contactCheckViewHolder.rowLayout.setOnClickListener(dialogActionClickListener);
                // The last row hides its divider. Here getItemCount() equals contacts.size(), so
                // with 5 contacts only position 4 has none.
                if(position == this.getItemCount()-1) {
                    contactCheckViewHolder.divider.setVisibility(View.GONE);
                }
                else {
                    contactCheckViewHolder.divider.setVisibility(View.VISIBLE);
                }

                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Mode 0 picks the layout by the viewType from getItemViewType(). Any other mode always builds the
        // checkbox row and ignores viewType.
        switch(this.mode) {
            case 0: {
                RecyclerView.ViewHolder viewHolderObj;
                if(viewType == 0) {
                    // Inflating with attachToRoot false leaves attaching to RecyclerView. Each
                    // view is looked up once here and reused across binds; an ID missing from the
                    // layout leaves its field null.
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_0087, parent, false);
                    viewHolderObj = new LinearLayoutViewHolder(v);
                    ((LinearLayoutViewHolder) viewHolderObj).containerLayout = (LinearLayout) v.findViewById(id.containerLayout);
                }
                else {
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_0061, parent, false);
                    viewHolderObj = new ContactRowViewHolder(v);
                    ((ContactRowViewHolder) viewHolderObj).titleText = (TextView) v.findViewById(id.titleText);
                    ((ContactRowViewHolder) viewHolderObj).subtitleText = (TextView) v.findViewById(id.subtitleText);
                    ((ContactRowViewHolder) viewHolderObj).iconLeft = (ImageView) v.findViewById(id.iconNameLeft);
                    ((ContactRowViewHolder) viewHolderObj).iconRight = (ImageView) v.findViewById(id.iconRight);
                    ((ContactRowViewHolder) viewHolderObj).thumbnail = (ImageView) v.findViewById(id.contactImage);
                    ((ContactRowViewHolder) viewHolderObj).card = (CardView) v.findViewById(id.contactcardview);
                    ((ContactRowViewHolder) viewHolderObj).container = (LinearLayout) v.findViewById(id.contactContainerLayout);
                }

                return viewHolderObj;
            }
            default: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_0088, parent, false);
                ContactCheckViewHolder contactCheckViewHolder = new ContactCheckViewHolder(v);
                contactCheckViewHolder.defaultPhoto = (ImageView) v.findViewById(id.iconRight);
                contactCheckViewHolder.photo = (ImageView) v.findViewById(id.contactImage);
                contactCheckViewHolder.nameText = (TextView) v.findViewById(id.titleText);
                contactCheckViewHolder.checkBox = (CheckBox) v.findViewById(id.cb_selected);
                contactCheckViewHolder.rowLayout = (LinearLayout) v.findViewById(id.contactContainer);
                contactCheckViewHolder.card = (CardView) v.findViewById(id.contactcardview);
                contactCheckViewHolder.divider = v.findViewById(id.divider);
                return contactCheckViewHolder;
            }
        }
    }

    /**
     * Rebuilds visibleContacts from contacts and refreshes the list. Empty text leaves no matches,
     * so mode 0 shows only the empty-result row, with its action hidden because query is empty.
     */
    public final void filter(String sText) {
        query = sText;
        visibleContacts.clear();
        if(!sText.isEmpty()) {
            Iterator contactsIterator = contacts.iterator();
            while(true) {
                if(!contactsIterator.hasNext()) {
                    break;
                }

                Contact contact = (Contact) contactsIterator.next();
                // The name match ignores case and the phone match does not; for example, "ann"
                // matches display name "Joanna" and "555" matches phone "0555123". A null name or
                // phone counts as no match.
                boolean matchesName = contact.displayName != null && contact.displayName.toLowerCase().contains(sText.toLowerCase());
                boolean matchesPhone = contact.phone != null && contact.phone.contains(sText);
                if(matchesName || matchesPhone) {
                    visibleContacts.add(contact);
                }
            }
        }

        // Rebinds every row, since the result list can shrink or grow by any amount.
        notifyDataSetChanged();
    }

    /**
     * Selection mode: visibleContacts is the caller's own selectedContacts list, not a copy, so
     * checkbox toggles show up in that list directly and its current entries decide which rows
     * start checked.
     */
    public ContactsAdapter(ArrayList contacts, ArrayList selectedContacts, Context context) {
        this.mode = 1;
        new ArrayList();
        this.contacts = contacts;
        this.visibleContacts = selectedContacts;
        this.context = context;
        this.preferences = new AppPreferences(context);
    }
}
