/*
 * Shows a vertical list of contacts under a banner ad, with a back control and an action control
 * whose clicks go to GroupListClickListener by index. createPresenter supplies a ContactLoader
 * bound to this activity, and the base-class callbacks showItems and refresh fill or empty the
 * list. The adapter holds the same contacts list object that those callbacks change in place,
 * together with the static contactCache that GroupViewActivity fills when it loads a group.
 */
package mycontact.phonebook.contact.call.contact.Activity;

import app.contact.ui.GroupListClickListener;
import app.contact.ui.LocalizedBaseActivity;

import app.contacts.list.ContactsAdapter;

import contacts.Contact;
import contacts.ContactLoader;

import app.ads.NativeAdHelper;

import androidx.core.view.ViewCompat;

import sequential.executor.ComponentDispatcher;

import contacts.ContactComparator;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mycontact.phonebook.contact.call.contact.ContactUtills.LinearLayoutManagerWithSmoothScroller;
import mycontact.phonebook.contact.call.contact.R;

public class GroupListActivity extends LocalizedBaseActivity {
    public RecyclerView recyclerView;

    /**
     * Raw list that only receives Contact objects in showItems; the adapter holds this same
     * instance, so it is changed in place rather than replaced.
     */
    public ArrayList contacts;
    public ImageView backButton;
    public AppCompatButton actionButton;
    public ContactsAdapter adapter;

    public GroupListActivity() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new ComponentDispatcher(6));
        FrameLayout nativeContainer = findViewById(R.id.banner_ad_container);
        RelativeLayout nativeShimmer = findViewById(R.id.banner_ad_shimmer);
        ShimmerFrameLayout shimmerLayout = findViewById(R.id.shimmerFrameLayoutBanner);
        NativeAdHelper.addBannerAd(this, nativeContainer, nativeShimmer, shimmerLayout);
        contacts = new ArrayList();
        backButton = findViewById(R.id.back_button);
        actionButton = findViewById(R.id.action_button);
        backButton.setOnClickListener(new GroupListClickListener(this, 0));

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Besides the visible list, the adapter gets GroupViewActivity.contactCache, a static list
        // that holds the members of the last group loaded by GroupViewActivity.onCreate and stays
        // empty if no group screen was opened in this process.
        adapter = new ContactsAdapter(contacts,GroupViewActivity.contactCache,GroupListActivity.this);
        recyclerView.setAdapter(adapter);


        actionButton.setOnClickListener(new GroupListClickListener(this, 1));
    }


    @Override
    public ContactLoader createPresenter() {
        // The loader is tied to this activity instance, so each new activity gets its own
        // presenter.
        return new ContactLoader(GroupListActivity.this);
    }

    /**
     * A null or empty result keeps the current list on screen and only logs. Otherwise the list is
     * rebuilt from scratch and duplicates are dropped by Contact.equals through contains, which
     * scans the list once per item. The result is then sorted by full name with the
     * ContactComparator.
     */
    @Override
    public void showItems(List contactsList) {
        if (contactsList != null && !contactsList.isEmpty()) {
            // Clearing in place keeps the adapter's reference valid; a result such as [A, B, A]
            // ends as [A, B] before the sort.
            contacts.clear(); // Clear before adding new contacts
            for (Object contact : contactsList) {
                if (!contacts.contains(contact)) { // Prevent duplicates
                    contacts.add((Contact) contact);
                }



            }
            Collections.sort(contacts, new ContactComparator(0));
            // This assigns the same list object the adapter already holds, so the redraw below is
            // what makes the new rows appear.
            adapter.contacts = contacts;
            adapter.notifyDataSetChanged();
        } else {
            Log.e("no contacts", "no contacts are loaded");
        }
    }


    @Override
    public void refresh() {
        // Unlike showItems, which keeps old rows on an empty result, this always leaves the list
        // blank until the next load.
        contacts.clear();
        adapter.notifyDataSetChanged();
    }

}
