/*
 * Serves a list of ContactTag entries to a ViewPager as one page per entry, each page being the
 * entry's source fragment; only the page on screen is resumed.
 */
package app.contact.ui;

import java.util.List;

import contacts.ContactTag;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

public final class FragmentListAdapter
extends FragmentPagerAdapter {
    public final List<ContactTag> items;

    public FragmentListAdapter(FragmentManager fragmentManager, List list) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.items = list;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Fragment getItem(int n) {
        // The position must lie within the list size.
        return this.items.get(n).source;
    }
}
