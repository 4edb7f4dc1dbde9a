/*
 * Feeds a RecyclerView in one of two modes, fixed by the constructor used. Mode 0 shows a flat
 * list of CallEntry rows sorted by name, descending. Mode 1 buckets CallSummary objects by local
 * calendar day into older, yesterday and today groups, and puts a header String before each group
 * in one mixed list. getItemViewType tells headers (0) from calls (1), onCreateViewHolder builds
 * the holder for that type, and onBindViewHolder fills it, so all three must agree on the type
 * numbers.
 */
package app.calllog;

import app.contact.ui.MultiActionClick;

import app.calls.CallEntry;

import app.calllog2.CallItemHolder;
import app.calllog2.CallSummary;
import app.calllog2.TitleViewHolder;

import callbacks.ItemCallback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import android.view.ViewGroup;
import mycontact.phonebook.contact.call.contact.R;


public final class CallLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 for the CallEntry list and 1 for the grouped CallSummary list; every overridden method
     * switches on it.
     */
    public final int mode;
    /**
     * In mode 1 this is an ArrayList mixing header Strings and CallSummary objects; in mode 0 it
     * is the caller's own list, sorted in place.
     */
    public List items;

    /**
     * Only the grouped constructor assigns it. It is cast to Context for strings and colours, and
     * to ItemCallback in mode 0.
     */
    public Object context;

    // Constructor for call log adapter.
    public CallLogAdapter(Context context, List<CallSummary> list) {
        this.mode = 1;
        this.context = context;
        items = new ArrayList<>();
        List<CallSummary> todayList = new ArrayList<>();
        List<CallSummary> yesterdayList = new ArrayList<>();
        List<CallSummary> otherDaysList = new ArrayList<>();

        // Process call log entries to separate into relevant categories.
        for (CallSummary call : list) {
            Date callDate = call.date;
            // Each Calendar.getInstance uses the default time zone, so "today" means the local
            // calendar day.
            Calendar now = Calendar.getInstance();
            Calendar callTime = Calendar.getInstance();
            // Both YEAR and DAY_OF_YEAR must match, because a day-of-year number repeats every
            // year.
            callTime.setTime(callDate);
            // Today's calls.
            if ((now.get(Calendar.YEAR) == callTime.get(Calendar.YEAR)) && (now.get(Calendar.DAY_OF_YEAR) == callTime.get(Calendar.DAY_OF_YEAR))) {
                todayList.add(call);
            } else {
                Calendar yesterday = Calendar.getInstance();
                // Subtracting one day also rolls back the year, so on 1 January the yesterday
                // group matches 31 December of the previous year.
                yesterday.add(Calendar.DAY_OF_YEAR, -1);
                Calendar callTimeYesterday = Calendar.getInstance();
                callTimeYesterday.setTime(call.date);
                // Yesterday's calls.
                if ((yesterday.get(Calendar.YEAR) == callTimeYesterday.get(Calendar.YEAR)) && (yesterday.get(Calendar.DAY_OF_YEAR) == callTimeYesterday.get(Calendar.DAY_OF_YEAR))) {
                    yesterdayList.add(call);
                } else {
                    // Anything that is neither today nor yesterday ends here, including calls
                    // dated in the future.
                    otherDaysList.add(call);
                }
            }
        }
        // Add each group with its header to the main list only if it is not empty.
        if (!otherDaysList.isEmpty()) {
            ((ArrayList) this.items).add(((Context) this.context).getString(R.string.older));
            ((ArrayList) this.items).addAll(otherDaysList);
        }
        // Groups are added older first and today last, so the newest group sits at the bottom;
        // within a group the input order is kept.
        if (!yesterdayList.isEmpty()) {
            ((ArrayList) this.items).add(((Context) this.context).getString(R.string.yesterday));
            ((ArrayList) this.items).addAll(yesterdayList);
        }
        if (!todayList.isEmpty()) {
            ((ArrayList) this.items).add(((Context) this.context).getString(R.string.today));
            ((ArrayList) this.items).addAll(todayList);
        }
    }

    // Constructor that gets a list
    public CallLogAdapter(List<CallEntry> items) {
        this.mode = 0;
        this.items = items;
        // Sorts the caller's list in place, Z to A by name ignoring case, because
        // CallEntryComparator(1) reverses the order.
        Collections.sort(items, new CallEntryComparator(1));
    }

    @Override
    public final int getItemCount() {
        // Both branches return the list size; in mode 1 that count includes the header rows.
        switch (mode) {
            case 0:
                return this.items.size();
            default:
                    return ((ArrayList) this.items).size();
        }
    }

    @Override
    public final int getItemViewType(int i) {
        switch (mode) {
            case 1:
                // Header Strings get view type 0 and CallSummary rows get 1; mode 0 reports only
                // type 0.
                return !(((ArrayList) this.items).get(i) instanceof String) ? 1 : 0;
            default:
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (mode) {
            case 0:
                CallViewHolder callViewHolder = (CallViewHolder) holder;
            CallEntry callEntry = (CallEntry) this.items.get(i);
            callViewHolder.nameView.setText(callEntry.name);
            callViewHolder.numberView.setText(callEntry.number);
            callViewHolder.dateView.setText(callEntry.date);
            // Re-sorts the whole list in place after each bind, using the same descending name
            // order the constructor applied.
            Collections.sort(this.items, new CallEntryComparator(1));
            return;
            default:
                // The holder's view type, fixed when onCreateViewHolder built it, decides whether
                // position i holds a header String or a CallSummary.
                if (holder.getItemViewType() == 0) {
                    String header = (String) ((ArrayList) this.items).get(i);
                    ((TitleViewHolder) holder).titleText.setText(header);
                } else {
                    CallItemHolder callItemHolder = (CallItemHolder) holder;
                    CallSummary callSummary = (CallSummary) ((ArrayList) this.items).get(i);
                    String name = callSummary.name;
                    callItemHolder.nameView.setText(name);
                    // The duration is given as "h:m:s", "m:s" or "s".
                    String[] split = callSummary.label.split(":");
                    int hours;
                    int minutes;
                    int seconds;
                    // For example, "1:02:05" splits into three parts, giving 1 hour, 2 minutes and
                    // 5 seconds.
                    if (split.length == 3) {
                        hours = Integer.parseInt(split[0]);
                        minutes = Integer.parseInt(split[1]);
                        seconds = Integer.parseInt(split[2]);
                    } else if (split.length == 2) {
                        minutes = Integer.parseInt(split[0]);
                        seconds = Integer.parseInt(split[1]);
                        hours = 0;
                    } else if (split.length == 1) {
                        seconds = Integer.parseInt(split[0]);
                        hours = 0;
                        minutes = 0;
                    } else {
                        // A label made only of colons, such as "::", splits to an empty array and
                        // lands here as zero. An empty or non-numeric part makes parseInt throw
                        // NumberFormatException.
                        seconds = 0;
                        hours = 0;
                        minutes = 0;
                    }
                    // Continuing the example, 2 * 60 + 1 * 3600 + 5 = 3725 seconds.
                    int totalSeconds = minutes * 60 + hours * 3600 + seconds;
                    TextView durationView = callItemHolder.durationView;
                    // 8 is View.GONE and 0 is View.VISIBLE, so a total of zero or less hides the
                    // duration view.
                    int visibility = 8;
                    if (totalSeconds > 0) {
                        if (totalSeconds >= 60) {
                            // Minutes are not split into hours here, so 3725 seconds reads "62 min
                            // 5 sec".
                            durationView.setText(String.format(Locale.getDefault(), "%d min %d sec", Integer.valueOf(totalSeconds / 60), Integer.valueOf(totalSeconds % 60)));
                        } else {
                            durationView.setText(String.format(Locale.getDefault(), "%d sec", Integer.valueOf(totalSeconds)));
                        }
                        visibility = 0;
                    }
                    durationView.setVisibility(visibility);
                    String number = callSummary.number;
                    TextView numberView = callItemHolder.numberView;
                    numberView.setText(number);
                    // The call type is read from the same name field shown above, not from a
                    // separate field.
                    String callType = callSummary.name;

                    // Each known type sets both the icon and the number colour. A value matching
                    // none of the five keeps whatever icon and colour the recycled holder last
                    // had.
                    if (callType.equals("Incoming")) {
                        callItemHolder.typeIcon.setImageResource(R.drawable.ic_call_incoming);
                        numberView.setTextColor(((Context) this.context).getResources().getColor(R.color.call_incoming));
                    } else if (callType.equals("Outgoing")) {
                        callItemHolder.typeIcon.setImageResource(R.drawable.ic_call_outgoing);
                        numberView.setTextColor(((Context) this.context).getResources().getColor(R.color.icon_plain));
                    } else if (callType.equals("Missed")) {
                        callItemHolder.typeIcon.setImageResource(R.drawable.ic_call_missed);
                        numberView.setTextColor(((Context) this.context).getResources().getColor(R.color.call_missed));
                    } else if (callType.equals("Rejected")) {
                        callItemHolder.typeIcon.setImageResource(R.drawable.ic_call_rejected);
                        numberView.setTextColor(((Context) this.context).getResources().getColor(R.color.icon_plain));
                    } else if (callType.equals("Unknown")) {
                        callItemHolder.typeIcon.setImageResource(R.drawable.ic_call_incoming);
                        numberView.setTextColor(((Context) this.context).getResources().getColor(R.color.call_incoming));
                    }
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        switch (mode) {
            case 0:
                // Mode 0 inflates one row layout for every position and ignores the view type
                // argument.
                View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_00c6, recyclerView, false);
                ItemCallback onResultListener = (ItemCallback) this.context;
                CallViewHolder callViewHolder = new CallViewHolder(itemView);
                callViewHolder.nameView = (TextView) itemView.findViewById(R.id.id_02cf);
                callViewHolder.numberView = (TextView) itemView.findViewById(R.id.id_02ce);
                callViewHolder.dateView = (TextView) itemView.findViewById(R.id.id_02cb);
                ((ImageView) itemView.findViewById(R.id.id_0120)).setOnClickListener(new MultiActionClick(callViewHolder, 1, onResultListener));
                return callViewHolder;
            default:
                // View type 0 builds a header holder and any other value builds a call row,
                // matching getItemViewType.
                if (i == 0) {
                    View headerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_0089, recyclerView, false);
                    TitleViewHolder headerHolder = new TitleViewHolder(headerView);
                    headerHolder.titleText = (TextView) headerView.findViewById(R.id.id_0420);
                    return headerHolder;
                }
                View callView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.layout_008a, recyclerView, false);
                CallItemHolder callItemHolder = new CallItemHolder(callView);
                // All four fields must be set here because onBindViewHolder reads them without
                // null checks.
                callItemHolder.typeIcon = (ImageView) callView.findViewById(R.id.id_0194);
                callItemHolder.nameView = (TextView) callView.findViewById(R.id.id_0193);
                callItemHolder.numberView = (TextView) callView.findViewById(R.id.id_0191);
                callItemHolder.durationView = (TextView) callView.findViewById(R.id.id_0192);
                return callItemHolder;
        }
    }
}
