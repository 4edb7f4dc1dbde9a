/*
 * Feeds a RecyclerView with call-log rows grouped under date headers. updateWithDiff is the entry
 * point. It diffs the new list against items and gives each entry an avatar tint. Then
 * removeDuplicates drops repeated names or numbers, assignDateHeaders labels each remaining entry
 * today, yesterday or older, and setItems inserts a header entry before each new title. Header
 * entries carry only a title and a null number, which getItemViewType maps to the title layout,
 * while onBindViewHolder styles each call row from the preferences and from the static
 * selectedPosition that marks the one row whose action panel is open.
 */
package app.calllog2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.AppPreferences;
import app.contact.ui.MultiActionClickListener;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.widget.DiffUtil;
import androidx.core.content.ContextCompat;
import android.view.ViewGroup;
import mycontact.phonebook.contact.call.contact.R;

public final class CallLogAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    /**
     * Palette for avatar tints. It is rebuilt on each updateWithDiff call and is null until the
     * first one.
     */
    public static List avatarColors;
    /**
     * Rows the adapter shows, with call entries mixed with header entries once setItems has run.
     * Null means zero rows.
     */
    public ArrayList items;
    /**
     * Despite its name, it receives the text-size preference on every bind.
     */
    public String sortOrder;
    /**
     * Position of the expanded row, or -1 for none. Being static, it is shared by every adapter
     * instance and outlives any one of them.
     */
    public static int selectedPosition = -1;
    public static int pendingPosition = -1;
    public Context context;
    public AppPreferences prefs;

    // Drops entries whose name or number has already been seen.
    public static ArrayList removeDuplicates(ArrayList entries)
    {
        // Keeps the first entry for each name and number, in input order. An entry is dropped when
        // its non-empty name or its non-empty number was seen before, and a dropped entry records
        // nothing. Example: (Ann, 111), (Ann, 222), (Bob, 222) keeps (Ann, 111) and (Bob, 222).
        // The second entry repeats Ann, so 222 is never recorded and Bob survives.
        HashSet seenNames = new HashSet();
        HashSet seenNumbers = new HashSet();
        ArrayList result = new ArrayList();
        Iterator iterator = entries.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            CallLogEntry entry = (CallLogEntry)iterator.next();
            String name = entry.getName();
            String number = entry.number;
            // True only when a non-empty number repeats an earlier kept entry's number.
            boolean flag;
            if (number != null && !number.isEmpty() && seenNumbers.contains(number))
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if ((name == null || name.isEmpty() || !seenNames.contains(name)) && !flag)
            {
                if (name != null && !name.isEmpty())
                {
                    seenNames.add(name);
                }
                if (number != null && !number.isEmpty())
                {
                    seenNumbers.add(number);
                }
                result.add(entry);
            }
        } while (true);
        return result;
    }

    @Override
    public final int getItemCount()
    {
        // Until setItems or updateWithDiff assigns a list, the adapter reports no rows.
        ArrayList list = items;
        if (list == null)
        {
            return 0;
        } else
        {
            return list.size();
        }
    }

    // Header rows have no number.
    @Override
    public final int getItemViewType(int i)
    {
        // View type 0 selects the title layout in onCreateViewHolder; every entry with a number uses type 1.
        if (((CallLogEntry)items.get(i)).number == null)
        {
            return 0;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i)
    {
        // Title holders only need the header text, so returning here skips all call-row styling.
        if (holder.getItemViewType() == 0)
        {
            TitleViewHolder titleHolder = (TitleViewHolder)holder;
            titleHolder.titleText.setText(((CallLogEntry)items.get(i)).headerTitle);
            return;
        }
        ContactViewHolder viewHolder = (ContactViewHolder)holder;
        CallLogEntry entry = (CallLogEntry)items.get(i);
        String displayName;
        if (entry.getName() != null)
        {
            displayName = entry.getName();
        } else
        {
            displayName = "Unknown";
        }
        viewHolder.nameView.setText(displayName);
        viewHolder.numberView.setText(entry.number);
        viewHolder.typeView.setText(entry.label);
        // Clearing the call-type icon first stops a recycled holder from keeping the previous
        // row's icon when callType matches none of the cases below.
        viewHolder.photoView.setImageResource(0);
        Uri uri;
        // With a photo, Glide loads it into photoIcon, resized to 100 by 100 pixels, and the
        // placeholder is hidden. Without one, the ic_person placeholder shows instead.
        if (entry.photoUri != null)
        {
            viewHolder.actionIcon.setVisibility(View.GONE);
            viewHolder.photoIcon.setVisibility(View.VISIBLE);
            uri = entry.photoUri;
            com.bumptech.glide.Glide.with(context).load(uri).override(100, 100).into(viewHolder.photoIcon);
        } else
        {
            viewHolder.actionIcon.setVisibility(View.VISIBLE);
            viewHolder.actionIcon.setImageResource(R.drawable.ic_person);
            viewHolder.photoIcon.setVisibility(View.GONE);
        }
        // Both branches leave actionIcon visible with the person icon and differ only in tints.
        // With contacts_color on, which is the default, the card takes the entry's colorTint set
        // in updateWithDiff. With it off, the card and icon use fixed colours.
        if (prefs.sharedPreferences.getBoolean("contacts_color", true))
        {
            viewHolder.cardView.setBackgroundTintList(ColorStateList.valueOf(entry.colorTint));
            viewHolder.actionIcon.setVisibility(View.VISIBLE);
            viewHolder.actionIcon.setImageResource(R.drawable.ic_person);
            viewHolder.actionIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.icon_on_card)));
        } else
        {
            viewHolder.cardView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.card_plain)));
            viewHolder.actionIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.icon_plain)));
            viewHolder.actionIcon.setVisibility(View.VISIBLE);
            viewHolder.actionIcon.setImageResource(R.drawable.ic_person);
        }
        // This step must follow the colour step, which forces actionIcon visible. Here the icon is
        // hidden again when a photo exists. With thumbnails off, the whole card is hidden, photo
        // and placeholder alike.
        if (prefs.sharedPreferences.getBoolean("show_contactthumbnails", true))
        {
            viewHolder.cardView.setVisibility(View.VISIBLE);
            if (entry.photoUri != null)
            {
                uri = entry.photoUri;
                com.bumptech.glide.Glide.with(context).load(uri).override(100, 100).into(viewHolder.photoIcon);
                viewHolder.actionIcon.setVisibility(View.GONE);
            } else
            {
                viewHolder.actionIcon.setVisibility(View.VISIBLE);
                viewHolder.actionIcon.setImageResource(R.drawable.ic_person);
            }
        } else
        {
            viewHolder.cardView.setVisibility(View.GONE);
        }
        // Unit 2 is scaled pixels (sp). A value matching none of the four options leaves the sizes
        // set by the layout or by an earlier bind of this reused holder.
        sortOrder = prefs.getTextSize();
        if (sortOrder.equals(context.getString(R.string.text_size_small)))
        {
            viewHolder.nameView.setTextSize(2, 14F);
            viewHolder.numberView.setTextSize(2, 14F);
            viewHolder.typeView.setTextSize(2, 12F);
        } else
        if (sortOrder.equals(context.getString(R.string.text_size_medium)))
        {
            viewHolder.nameView.setTextSize(2, 16F);
            viewHolder.numberView.setTextSize(2, 16F);
            viewHolder.typeView.setTextSize(2, 12F);
        } else
        if (sortOrder.equals(context.getString(R.string.text_size_large)))
        {
            viewHolder.nameView.setTextSize(2, 18F);
            viewHolder.numberView.setTextSize(2, 18F);
            viewHolder.typeView.setTextSize(2, 14F);
        } else
        if (sortOrder.equals(context.getString(R.string.text_size_extra_large)))
        {
            viewHolder.nameView.setTextSize(2, 20F);
            viewHolder.numberView.setTextSize(2, 20F);
            viewHolder.typeView.setTextSize(2, 16F);
        }
        // Only the row at selectedPosition shows its action panel, divider and expanded
        // background. Resetting the other rows matters because holders are recycled.
        if (selectedPosition == i)
        {
            viewHolder.actionPanel.setVisibility(View.VISIBLE);
            viewHolder.divider.setVisibility(View.VISIBLE);
            Drawable drawable = context.getDrawable(R.drawable.bg_call_expanded);
            viewHolder.rowContainer.setBackground(drawable);
        } else
        {
            viewHolder.actionPanel.setVisibility(View.GONE);
            viewHolder.divider.setVisibility(View.GONE);
            viewHolder.rowContainer.setBackground(null);
        }
        // callType is matched against fixed English strings. Any other value keeps the cleared
        // icon and the text colour already on the view.
        String callType = entry.callType;
        if (callType.equals("Incoming"))
        {
            viewHolder.photoView.setImageResource(R.drawable.ic_call_incoming);
            viewHolder.typeView.setTextColor(ContextCompat.getColor(context, R.color.call_incoming));
        } else
        if (callType.equals("Outgoing"))
        {
            viewHolder.photoView.setImageResource(R.drawable.ic_call_outgoing);
            viewHolder.typeView.setTextColor(ContextCompat.getColor(context, R.color.icon_plain));
        } else
        if (callType.equals("Missed"))
        {
            viewHolder.photoView.setImageResource(R.drawable.ic_call_missed);
            viewHolder.typeView.setTextColor(ContextCompat.getColor(context, R.color.call_missed));
        } else
        if (callType.equals("Unknown"))
        {
            if (callType.equals("Incoming"))
            {
                viewHolder.photoView.setImageResource(R.drawable.ic_call_incoming);
                viewHolder.typeView.setTextColor(ContextCompat.getColor(context, R.color.call_incoming));
            } else
            if (callType.equals("Outgoing"))
            {
                viewHolder.photoView.setImageResource(R.drawable.ic_call_outgoing);
                viewHolder.typeView.setTextColor(ContextCompat.getColor(context, R.color.icon_plain));
            } else
            if (callType.equals("Missed"))
            {
                viewHolder.photoView.setImageResource(R.drawable.ic_call_missed);
                viewHolder.typeView.setTextColor(ContextCompat.getColor(context, R.color.call_missed));
            }
        }
        // A named entry shows its name and hides the number, and an unnamed one does the reverse.
        // The messageRow and videoRow views swap visibility along with them.
        String name = entry.getName();
        if (name != null && !name.isEmpty())
        {
            viewHolder.nameView.setText(name);
            viewHolder.videoRow.setVisibility(View.GONE);
            viewHolder.messageRow.setVisibility(View.VISIBLE);
            viewHolder.nameView.setVisibility(View.VISIBLE);
            viewHolder.numberView.setVisibility(View.GONE);
        } else
        {
            viewHolder.videoRow.setVisibility(View.VISIBLE);
            viewHolder.messageRow.setVisibility(View.GONE);
            viewHolder.nameView.setVisibility(View.GONE);
            viewHolder.numberView.setVisibility(View.VISIBLE);
        }
        // New listeners are built on every bind so a recycled holder acts on its current entry.
        // Each setOnClickListener call replaces the previous listener.
        viewHolder.callButtonRow.setOnClickListener(new MultiActionClickListener(this, 24, viewHolder));
        viewHolder.ratingView.setOnClickListener(new CallActionListener(this, entry, 0));
        viewHolder.videoRow.setOnClickListener(new ContactActionListener(this, entry, viewHolder, 0));
        viewHolder.historyRow.setOnClickListener(new ContactActionListener(this, entry, viewHolder, 1));
        viewHolder.messageRow.setOnClickListener(new CallActionListener(this, entry, 1));
        viewHolder.contactRow.setOnClickListener(new ContactActionListener(this, entry, viewHolder, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerview, int i)
    {
        // Type 0, a header per getItemViewType, gets the title layout and every other type gets
        // the call row. Views are inflated without attaching because RecyclerView attaches them
        // itself.
        if (i == 0)
        {
            View view = LayoutInflater.from(recyclerview.getContext()).inflate(R.layout.layout_008d, recyclerview, false);
            TitleViewHolder titleHolder = new TitleViewHolder(view);
            titleHolder.titleText = (TextView)view.findViewById(R.id.id_0420);
            return titleHolder;
        } else
        {
            View view = LayoutInflater.from(recyclerview.getContext()).inflate(R.layout.layout_008e, recyclerview, false);
            ContactViewHolder viewHolder = new ContactViewHolder(view);
            viewHolder.nameView = (TextView)view.findViewById(R.id.id_00fa);
            viewHolder.numberView = (TextView)view.findViewById(R.id.id_00fb);
            viewHolder.typeView = (TextView)view.findViewById(R.id.id_00be);
            viewHolder.photoView = (ImageView)view.findViewById(R.id.id_00c5);
            viewHolder.ratingView = (ImageView)view.findViewById(R.id.id_00c0);
            viewHolder.actionIcon = (ImageView)view.findViewById(R.id.id_01ec);
            viewHolder.photoIcon = (ImageView)view.findViewById(R.id.id_0474);
            viewHolder.cardView = (CardView)view.findViewById(R.id.id_0362);
            viewHolder.callButtonRow = (LinearLayout)view.findViewById(R.id.id_0220);
            viewHolder.actionPanel = (LinearLayout)view.findViewById(R.id.id_0269);
            viewHolder.divider = view.findViewById(R.id.id_020e);
            viewHolder.rowContainer = (LinearLayout)view.findViewById(R.id.id_022e);
            viewHolder.messageRow = (LinearLayout)view.findViewById(R.id.id_026b);
            viewHolder.videoRow = (LinearLayout)view.findViewById(R.id.id_0250);
            viewHolder.historyRow = (LinearLayout)view.findViewById(R.id.id_0262);
            viewHolder.contactRow = (LinearLayout)view.findViewById(R.id.id_025d);
            return viewHolder;
        }
    }

    // Inserts a header entry before each run of entries with a new header title.
    public final void setItems(ArrayList entries)
    {
        // Only a change from the previous title adds a header, so grouped input gets one header
        // per title. Example: titles Today, Today, Older give [Today header, e1, e2, Older header,
        // e3]. Input whose titles alternate gets a header at every change.
        ArrayList result = new ArrayList();
        String lastTitle = "";
        Iterator iterator = entries.iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            CallLogEntry entry = (CallLogEntry)iterator.next();
            if (!entry.headerTitle.equals(lastTitle))
            {
                CallLogEntry header = new CallLogEntry();
                header.headerTitle = entry.headerTitle;
                result.add(header);
                lastTitle = entry.headerTitle;
            }
            result.add(entry);
        } while (true);
        // The new list replaces items, but callers still have to notify the adapter, as
        // updateWithDiff does.
        items = result;
    }

    public final void assignDateHeaders(ArrayList entries)
    {
        // java.time needs API 26, so older devices take the Calendar branch below. Both branches
        // compute local midnight today and the midnight before it, then compare each call
        // strictly. A call at exactly midnight is not after today, so it is labelled yesterday.
        if (Build.VERSION.SDK_INT >= 26)
        {
            LocalDateTime today = LocalDateTime.now().truncatedTo(ChronoUnit.DAYS);
            LocalDateTime yesterday = today.minusDays(1);
            for (CallLogEntry entry : (ArrayList<CallLogEntry>)entries)
            {
                LocalDateTime callTime = LocalDateTime.ofInstant(entry.date.toInstant(), ZoneId.systemDefault());
                if (callTime.isAfter(today))
                {
                    entry.headerTitle = context.getString(R.string.today);
                } else
                if (callTime.isAfter(yesterday))
                {
                    entry.headerTitle = context.getString(R.string.yesterday);
                } else
                {
                    entry.headerTitle = context.getString(R.string.older);
                }
            }
            return;
        }
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so today
        // becomes local midnight. Field 6 is DAY_OF_YEAR, which moves the copy back one day.
        Calendar today = (Calendar)Calendar.getInstance().clone();
        today.set(11, 0);
        today.set(12, 0);
        today.set(13, 0);
        today.set(14, 0);
        Calendar yesterday = (Calendar)today.clone();
        yesterday.add(6, -1);
        for (CallLogEntry entry : (ArrayList<CallLogEntry>)entries)
        {
            Date date = entry.date;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (calendar.after(today))
            {
                entry.headerTitle = context.getString(R.string.today);
            } else
            if (calendar.after(yesterday))
            {
                entry.headerTitle = context.getString(R.string.yesterday);
            } else
            {
                entry.headerTitle = context.getString(R.string.older);
            }
        }
    }

    public final void updateWithDiff(ArrayList entries)
    {
        // The diff runs with move detection, comparing the current items against the new entries.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new R1.CallLogDiffCallback(items, entries), true);
        // No row stays expanded after new data arrives.
        selectedPosition = -1;
        // The list is replaced only after the diff above has finished comparing against it.
        items.clear();
        items.addAll(entries);
        result.dispatchUpdatesTo(this);
        avatarColors = Arrays.asList(new Integer[] {
            Color.parseColor("#F15D3D"), Color.parseColor("#3498DB"), Color.parseColor("#27AE60"), Color.parseColor("#9B59B6"), Color.parseColor("#A8B426"), Color.parseColor("#E08836"), Color.parseColor("#29B599")
        });
        // Pick an avatar colour from the first character of the name, or of the number.
        for (CallLogEntry entry : (ArrayList<CallLogEntry>)items)
        {
            String key = entry.getName();
            if (key == null || key.isEmpty())
            {
                key = entry.number;
            }
            if (key != null && !key.isEmpty())
            {
                // charAt(0) is never negative, so the index stays within 0 to 6. Example: a name
                // starting with 'A' (65) gives 65 % 7 = 2, the third colour. Entries with neither
                // name nor number get the first colour.
                int colorIndex = Math.abs(key.charAt(0) % avatarColors.size());
                entry.colorTint = (Integer)avatarColors.get(colorIndex);
                continue;
            }
            entry.colorTint = (Integer)avatarColors.get(0);
        }
        // items now holds the same entry objects as entries, so the tints set above carry into the
        // deduplicated list. The final items is that list with headers added, and
        // notifyDataSetChanged redraws every row.
        ArrayList uniqueEntries = removeDuplicates(entries);
        assignDateHeaders(uniqueEntries);
        setItems(uniqueEntries);
        notifyDataSetChanged();
    }
}
