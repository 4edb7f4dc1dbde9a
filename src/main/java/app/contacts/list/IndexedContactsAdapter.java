/*
 * Displays contacts as a sectioned RecyclerView list. setContacts turns a flat contact list into
 * items: a ContactItem with a query is a header row and one with a contact is a contact row.
 * getSections derives header titles and their positions from items for the fast-scroll index. Each
 * bind reads display preferences from AppPreferences again. Selection and the empty-state views
 * live in static fields of ContactsFragment. The constructor builds items once, and updateContacts
 * rebuilds them and notifies the view.
 */
package app.contacts.list;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fastscroll.app.fastscrollalphabetindex.AlphabetIndexFastScrollRecyclerView;

import app.contacts.ui.ContactsFragment;

import app.prefs.AppPreferences;

import contacts.Contact;
import contacts.ContactItem;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import android.view.ViewGroup;
import mycontact.phonebook.contact.call.contact.R;


/**
 * Contact list adapter that interleaves section header rows with contact rows in items. It exposes
 * those headers to the fast-scroll alphabet index through SectionIndexer.
 */
public final class IndexedContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer
{
	public final Activity activity;
	public final AppPreferences settings;
    /**
     * The list given to the constructor, read only by initItems. updateContacts never replaces it,
     * so initItems always rebuilds from the constructor's list.
     */
    public ArrayList contacts;
	/**
	 * Index i holds the items position of the i-th header, in the same order as the array
	 * getSections returns.
	 */
	public ArrayList<Integer> sectionPositions;
	public final ContactsListener listener;
	/**
	 * Header and contact rows together in display order. The list object itself never changes.
	 * setContacts clears and refills it, so every position-based method reads the current rows.
	 */
	public final ArrayList items = new ArrayList<>();
	/**
	 * Holds the text-size preference string, read again from settings on each contact-row bind.
	 */
	public String sortMode;
	/**
	 * settings is assigned before initItems because setContacts reads the startwithsurname
	 * preference.
	 */
	public IndexedContactsAdapter(ArrayList contacts, FragmentActivity hostActivity, ContactsListener contactsListener)
    {
        this.contacts = contacts;

		activity = hostActivity;
		listener = contactsListener;
		settings = new AppPreferences(hostActivity);
		// Items exist from construction on, so getItemCount is already right when the adapter is
		// first attached.
		initItems();
	}

	@Override
	public int getItemCount()
    {
		return items.size();
	}

	@Override
	public long getItemId(int position)
    {
		// Ids are positions, so they change whenever rows are inserted or removed.
		return position;
	}
	@Override
	public int getItemViewType(int position)
    {
		// Items that carry a query are section headers and get type 1. onCreateViewHolder inflates
		// the header layout for that same value.
		if(((ContactItem)items.get(position)).query != null)
        {
			return 1;
		}
		else
        {
			return 0;
		}
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {

		// Header rows only get their title. Everything below applies to contact rows.
		if(!(holder instanceof HeaderViewHolder))
        {
			ContactViewHolder viewHolder = (ContactViewHolder)holder;
			// The position must be a contact row here, because only those reach this branch
			// through getItemViewType.
			Contact contact = (((ContactItem)items.get(position)).contact);
			String name = contact.firstName + " " + contact.middleName + " " + contact.lastName;


			// The three flags pick firstName, middleName and lastName, always shown in that order
			// and joined by spaces. For example, flags true, false, true show firstName then
			// lastName. A single true flag shows that part alone, and all false falls back to all
			// three. getFieldSelection must return at least three entries.
			final boolean[] contactSettings = settings.getFieldSelection();
			final boolean namePref1 = contactSettings[0];
			final boolean namePref2 = contactSettings[1];
			final boolean namePref3 = contactSettings[2];

			if(namePref1 && namePref2 && namePref3) {
				viewHolder.nameText.setText(name);
			}
            else if(namePref1 && namePref2) {
				viewHolder.nameText.setText(contact.firstName + " " + contact.middleName);
			}
            else if(namePref2 && namePref3) {
				viewHolder.nameText.setText(contact.middleName + " " + contact.lastName);
			}
            else if(namePref1 && namePref3) {
				viewHolder.nameText.setText(contact.firstName + " " + contact.lastName);
			}
            else
            {
				if(namePref1)
                {
					viewHolder.nameText.setText(contact.firstName);
				}
                else if(namePref2)
                {
					viewHolder.nameText.setText(contact.middleName);
				}
                else if(namePref3)
                {
					viewHolder.nameText.setText(contact.lastName);
				}
                else
                {
					viewHolder.nameText.setText(name);
				}
			}

			// With startwithsurname set, the surname leads. setContacts also groups by lastName
			// instead of displayName under the same preference.
			boolean nameToggle = settings.sharedPreferences.getBoolean("startwithsurname", false);

			// Surname-first replaces whatever the field selection produced, always showing all
			// three parts with lastName first. The else branch only repeats the all-false fallback
			// above.
			if(nameToggle) {
				viewHolder.nameText.setText(contact.lastName +" " + contact.firstName + " " + contact.middleName);
			}
            else if (!(namePref1 || namePref2 || namePref3))
            {
				viewHolder.nameText.setText(contact.firstName +  " "+ contact.middleName + " " + contact.lastName);
			}

			// Without a photoUri the placeholder icon is shown. Otherwise Glide fetches the image
			// and sets it into photo asynchronously.
			if(contact.photoUri == null)
            {
				viewHolder.defaultPhoto.setVisibility(ImageView.VISIBLE);
				viewHolder.defaultPhoto.setImageResource(R.drawable.ic_person);
				viewHolder.photo.setVisibility(ImageView.GONE);
			}
            else
            {
				viewHolder.defaultPhoto.setVisibility(ImageView.GONE);
				viewHolder.photo.setVisibility(ImageView.VISIBLE);
				Glide.with(activity).load(contact.photoUri).into(viewHolder.photo);
			}

			boolean contactColorAsCardBackground = settings.sharedPreferences.getBoolean("contacts_color", true);
			
			// contacts_color defaults to true, which tints the card with contact.color and the
			// placeholder with icon_on_card. When it is off, both use the plain colours and the
			// placeholder is hidden.
			if(contactColorAsCardBackground) {
				viewHolder.card.setBackgroundTintList(ColorStateList.valueOf(contact.color));
				viewHolder.defaultPhoto.setVisibility(View.VISIBLE);
				viewHolder.defaultPhoto.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.icon_on_card)));
			}
			else {
				viewHolder.card.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.card_plain)));
				viewHolder.defaultPhoto.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.icon_plain)));
				viewHolder.defaultPhoto.setVisibility(View.GONE);
			}

			// show_phonenumbers defaults to false, so the phone line stays hidden unless it is
			// turned on.
			boolean showNumber = settings.sharedPreferences.getBoolean("show_phonenumbers", false);

			if(showNumber) {
				viewHolder.detailText.setVisibility(View.VISIBLE);
				viewHolder.detailText.setText(contact.phone);
			}
			else {
				viewHolder.detailText.setVisibility(View.GONE);
				viewHolder.nameText.setGravity(4);
			}

			boolean showContactPhoto = settings.sharedPreferences.getBoolean("show_contactthumbnails", true);

			// show_contactthumbnails defaults to true. When it is off, the whole card is hidden,
			// photo and placeholder included.
			if(showContactPhoto) {
				viewHolder.card.setVisibility(View.VISIBLE);
				if(contact.photoUri != null) {
					Glide.with(activity).load(contact.photoUri).into(viewHolder.photo);
					viewHolder.defaultPhoto.setVisibility(View.GONE);
				}
				else {
					viewHolder.defaultPhoto.setVisibility(ImageView.VISIBLE);
					viewHolder.defaultPhoto.setImageResource(R.drawable.ic_person);
				}
			}
			else {
				viewHolder.card.setVisibility(View.GONE);
			}

			// text size chosen in the settings
			sortMode = settings.getTextSize();
			float textSize = 18;
			// The preference is compared with resource strings in the current locale, so it must
			// hold one of those exact texts. If it matches none, both sizes stay as they were,
			// which on a recycled holder are the previous row's sizes.
			if(sortMode.equals(activity.getString(R.string.text_size_small))) {
				viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				viewHolder.detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			}
			else if(sortMode.equals(activity.getString(R.string.text_size_medium))) {
				viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				viewHolder.detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			}
			else if(sortMode.equals(activity.getString(R.string.text_size_large))) {
				textSize = 18;
				viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
				viewHolder.detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			}
			else if(sortMode.equals(activity.getString(R.string.text_size_extra_large))) {
				textSize = 20;
				viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
				viewHolder.detailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			}




			AlphabetIndexFastScrollRecyclerView indexBar = ContactsFragment.indexRecyclerView;

			// This line decides the placeholder's final visibility whatever the branches above
			// set: it shows exactly when photoUri is null.
			viewHolder.defaultPhoto.setVisibility(contact.photoUri == null ? View.VISIBLE : View.GONE);
			// The icon and background are cleared before the selection check, because a recycled
			// holder may still carry the highlight of a previously selected contact.
			viewHolder.actionIcon.setVisibility(View.GONE);
			viewHolder.rowLayout.setBackground(null);

			//highlight
			viewHolder.actionIcon.setVisibility(View.GONE);
			viewHolder.rowLayout.setBackground(null);

			// A row is highlighted when its contactId equals the contactId of any selected
			// contact. contactId must be non-null here.
			for(int i=0;i<ContactsFragment.selectedContacts.size();i++) {
                if(contact.contactId.equals(((Contact) ContactsFragment.selectedContacts.get(i)).contactId)) {
                    viewHolder.actionIcon.setVisibility(View.VISIBLE);
					viewHolder.rowLayout.setBackground(ContextCompat.getDrawable(activity,R.drawable.bg_row_selected));
                }
            }



			// Listeners are set again on every bind because a recycled holder comes back with a
			// different position and contact.
			viewHolder.itemView.setOnClickListener(new ContactClickListener(this,viewHolder,position,contact,2));
			viewHolder.itemView.setOnLongClickListener(new ContactLongClickListener(this,contact,position,2));

			if(position == items.size()-1) {
				viewHolder.divider.setVisibility(View.GONE);
			}
			else {
				viewHolder.divider.setVisibility(View.VISIBLE);
			}

			// Short-circuit evaluation keeps position+1 in range on the last row. The divider is
			// hidden before a header and at the end, so it only separates contacts within one
			// section.
			boolean isHeader = position == items.size() - 1 || ((ContactItem) items.get(position + 1)).query != null;
			viewHolder.divider.setVisibility(isHeader ? View.GONE : View.VISIBLE);
		}
        else
        {
			HeaderViewHolder headerHolder = (HeaderViewHolder)holder;
			// The title is the item's query string, one of the headers that setContacts inserted.
			headerHolder.headerText.setText(((ContactItem)items.get(position)).query);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
		// viewType 1 inflates the header layout and fills only headerText. Any other value builds
		// a contact row and looks up every view onBindViewHolder touches, once per holder rather
		// than once per bind.
		if(viewType == 1)
        {
			View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_0086, viewGroup, false);

			HeaderViewHolder headerHolder = new HeaderViewHolder(headerView);
			headerHolder.headerText = headerView.findViewById(R.id.id_0420);
			return headerHolder;
		}
        else
        {
			View contactView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_002e, viewGroup, false);

			ContactViewHolder viewHolder = new ContactViewHolder(contactView);

			LinearLayout linearLayout,backgroundLayout;
			viewHolder.defaultPhoto = contactView.findViewById(R.id.id_01ec);
			viewHolder.photo = contactView.findViewById(R.id.id_0474);
			viewHolder.nameText = contactView.findViewById(R.id.id_041f);

			viewHolder.detailText = contactView.findViewById(R.id.id_0421);
			linearLayout = contactView.findViewById(R.id.id_0232);
			backgroundLayout = contactView.findViewById(R.id.id_0220);
			// rowLayout is the view whose background marks a selected contact.
			viewHolder.rowLayout = linearLayout;
			viewHolder.card = contactView.findViewById(R.id.id_0362);
			viewHolder.actionIcon = contactView.findViewById(R.id.id_0395);
			viewHolder.divider = contactView.findViewById(R.id.id_0476);
			return viewHolder;
		}
	}

	@Override
	public int getPositionForSection(int sectionIndex)
    {
		// Returns the items position of a section's header. For example, with sectionPositions [0,
		// 3, 7], section 1 gives 3. An index outside the list throws IndexOutOfBoundsException.
		return sectionPositions.get(sectionIndex);
	}

	/**
	 * A section covers the positions from its header up to the next header. With sectionPositions
	 * [0, 3, 7], position 5 gives 1, and any position from 7 on gives 2.
	 */
	@Override
	public int getSectionForPosition(int position)
    {
		// The last section is never tested in this loop. Positions from the final header on fall
		// through to the return below.
		for(int i = 0; i < sectionPositions.size()-1; i++)
        {
			if(position >= sectionPositions.get(i) && position < sectionPositions.get(i+1))
            {
				return i;
			}
		}
		// With no headers, sectionPositions is empty and this returns -1.
		return sectionPositions.size()-1;
	}

	/**
	 * This also rebuilds sectionPositions, which the two lookups above read. sectionPositions
	 * stays null until this has run once, so those lookups throw before then.
	 */
	@Override
	public Object[] getSections() {
		ArrayList sectionStrings = new ArrayList();
		sectionPositions = new ArrayList();
		// items is final and assigned at construction, so only the empty check matters. An empty
		// items gives an empty array and an empty sectionPositions.
		if(items != null && !items.isEmpty())
        {
			int len = items.size();
			for(int i = 0; i < len; i++)
            {
				if(((ContactItem) items.get(i)).query!=null)
                {
					sectionStrings.add(((ContactItem) items.get(i)).query);
					sectionPositions.add(i);
				}
			}
		}


		// The titles come out as a String[] in display order, which is the order the fast-scroll
		// index shows.
		return sectionStrings.toArray(new String[0]);
	}

	/**
	 * Rebuilds items as header rows, each followed by its contacts. A header is added the first
	 * time a contact maps to it, so lettered sections follow the order of the input list and "#"
	 * always comes last. Example: Bob, Anna, 7eleven gives B, Bob, A, Anna, #, 7eleven. A null or
	 * empty list leaves items empty.
	 */
	public void setContacts(ArrayList contacts)
    {
		items.clear();
		if(contacts!=null && !contacts.isEmpty())
        {
			// The last entry, "#", is the catch-all section, because findSectionIndex returns
			// headers.length-1 for any initial it cannot match. The split into hashItems below
			// relies on "#" staying last.
			String[] headers = new String[] {"A","B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
					"अ", "आ", "इ", "ई", "उ", "ऊ", "ऋ", "ए", "ऐ", "ओ", "औ", "अं", "अः", "क", "ख", "ग", "घ", "च", "छ", "ज", "झ",
					"ट", "ठ", "ड", "ढ", "ण", "त", "थ", "द", "ध", "न", "प", "फ", "ब", "भ", "म", "य", "र", "ल", "व", "श", "ष",
					"स", "ह","ક", "ખ", "ગ", "ઘ", "ચ", "છ", "જ", "ઝ","ટ", "ઠ", "ડ", "ઢ", "ણ","ત", "થ", "દ", "ધ", "ન","પ","ફ","બ","ભ","મ","ય","ર","લ","વ","શ","ષ","સ","હ","ટ","ઠ","દ","ધ","ન","#"};

			// The preference is read once per rebuild, while row binding reads it again each time.
			// Changing it without calling setContacts leaves grouping and displayed names
			// following different settings.
			boolean switchNamePair = settings.sharedPreferences.getBoolean("startwithsurname", false);
			// One flag per header index, so each header row is added at most once per rebuild.
			boolean[] sectionAdded = new boolean[headers.length];
			ArrayList<Contact> sectionItems = new ArrayList<>();
			// There are two passes. The first splits contacts into those with a lettered initial
			// and the rest, so the "#" section can follow every lettered one wherever its contacts
			// sit in the input.
			ArrayList<Contact> hashItems = new ArrayList<>();

			// Surname-first mode groups by the initial of lastName, falling back to firstName. The
			// other branch uses displayName first.
			if(switchNamePair) {
				for(Contact contact:(ArrayList<Contact>) contacts) {
					String ch = "";
					if((contact.lastName!=null) && (!contact.lastName.isEmpty())) {
						// substring(0, 1) takes the first UTF-16 char. If both lastName and
						// firstName are null or empty, ch stays empty, which findSectionIndex maps
						// to "#".
						ch = contact.lastName.substring(0, 1);
					}
					else if((contact.firstName!=null) && (!contact.firstName.isEmpty())) {
						ch = contact.firstName.substring(0, 1);
					}
					String idxText = ch;
					int index = findSectionIndex(idxText,headers);
					// contacts without a known initial go to the "#" section at the end
					if(index==headers.length-1)
					{
						hashItems.add(contact);
					}
					else {
						sectionItems.add(contact);
					}

				}

				for(Contact c:sectionItems) {
					String ch = "";
					if((c.lastName!=null) && (!c.lastName.isEmpty())) {
						ch = c.lastName.substring(0, 1);
					}
					else if((c.firstName!=null) && (!c.firstName.isEmpty())) {
						ch = c.firstName.substring(0, 1);
					}
					String idxText = ch;
					int index = findSectionIndex(idxText,headers);
					// A header goes in only before the first contact mapped to it, and contacts
					// keep input order. Sections are therefore contiguous only when the input is
					// already grouped by initial. For example, Anna, Bob, Amy gives A, Anna, B,
					// Bob, Amy, with Amy inside the B section.
					if(!sectionAdded[index]) {
						items.add(new ContactItem(headers[index]));
						sectionAdded[index] = true;

					}
					items.add(new ContactItem(c));
				}

				// Contacts without a listed initial keep their input order under a single "#"
				// header placed after all lettered sections.
				if(!hashItems.isEmpty()) {
					if(!sectionAdded[headers.length-1]) {
						items.add(new ContactItem(headers[headers.length-1]));
						sectionAdded[headers.length-1] = true;
					}
					for(Contact c:hashItems) {
						items.add(new ContactItem(c));
					}
				}


			}
			else {

				for(Contact contact:(ArrayList<Contact>) contacts) {
					String ch = "";
					// This branch prefers displayName, so its initial decides the section even
					// when firstName starts differently. firstName is used only when displayName
					// is null or empty.
					if((contact.displayName!=null) && (!contact.displayName.isEmpty())) {
						ch = contact.displayName.substring(0, 1);
					}
					else if((contact.firstName!=null) && (!contact.firstName.isEmpty())) {
						ch = contact.firstName.substring(0, 1);
					}
					String idxText = ch;
					int index = findSectionIndex(idxText,headers);
					if(index==headers.length-1)
					{
						hashItems.add(contact);
					}
					else {
						sectionItems.add(contact);
					}

				}

				for(Contact c:sectionItems) {
					String ch = "";
					if((c.displayName!=null) && (!c.displayName.isEmpty())) {
						ch = c.displayName.substring(0, 1);
					}
					else if((c.firstName!=null) && (!c.firstName.isEmpty())) {
						ch = c.firstName.substring(0, 1);
					}
					String idxText = ch;
					int index = findSectionIndex(idxText,headers);
					if(!sectionAdded[index]) {
						items.add(new ContactItem(headers[index]));
						sectionAdded[index] = true;

					}
					items.add(new ContactItem(c));
				}

				if(!hashItems.isEmpty()) {
					if(!sectionAdded[headers.length-1]) {
						items.add(new ContactItem(headers[headers.length-1]));
						sectionAdded[headers.length-1] = true;
					}
					for(Contact c:hashItems) {
						items.add(new ContactItem(c));
					}
				}
			}
		}
	}

	/**
	 * Only the first UTF-16 char is compared, ignoring case, so "a" finds "A". Null or empty text
	 * maps to "#". Any initial not in the list falls back to the last index, including half of a
	 * surrogate pair.
	 */
	public static int findSectionIndex(String indexText, String[] headerList) {
		if (indexText == null || indexText.isEmpty()) indexText = "#";
		else indexText = indexText.substring(0, 1);
		for (int i = 0; i < headerList.length; i++) {
			// equalsIgnoreCase lets Latin letters match in either case. Devanagari and Gujarati
			// initials have no case and must equal a header exactly. The first matching header
			// wins.
			if (headerList[i].equalsIgnoreCase(indexText)) {
				return i;
			}
		}
		return headerList.length - 1;
	}

	public void initItems() {
		// Rebuilds items from the contacts field without notifying observers. After construction,
		// updateContacts is the method that refreshes a displayed list.
		setContacts(contacts);
	}


	/**
	 * setContacts clears items again anyway. Unlike setContacts, a null list throws at isEmpty,
	 * after notifyDataSetChanged has already run.
	 */
	public void updateContacts(ArrayList contacts)
    {
		items.clear();
		// The new list is not stored in the contacts field, so a later initItems would rebuild
		// from the constructor's list.
		setContacts(contacts);
		notifyDataSetChanged();

		// An empty list hides the index list and shows the empty image and message in the static
		// ContactsFragment views.
		if(contacts.isEmpty()) {
			// ContactsFragment must have assigned these static views before this runs, or the
			// calls throw NullPointerException.
			ContactsFragment.indexRecyclerView.setVisibility(View.GONE);
			ContactsFragment.emptyImage.setVisibility(View.VISIBLE);
			ContactsFragment.emptyText.setText(activity.getString(R.string.no_contacts_found));
			ContactsFragment.emptyText.setVisibility(View.VISIBLE);
		}
		else {
			ContactsFragment.indexRecyclerView.setVisibility(View.VISIBLE);
			ContactsFragment.emptyImage.setVisibility(View.GONE);
			ContactsFragment.emptyText.setVisibility(View.GONE);
		}
	}
}
