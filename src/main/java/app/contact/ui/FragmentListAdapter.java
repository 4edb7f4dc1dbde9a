package app.contact.ui;

import java.util.List;

import contacts.ContactTag;
import androidx.fragment.app.Fragment;

/**
 * The page count and the pages come straight from the given list, which is kept by reference
 * rather than copied.
 */
public final class FragmentListAdapter
extends FragmentPagerAdapterBase {
    public final List<ContactTag> items;

    public FragmentListAdapter(androidx.fragment.app.FragmentManager fragmentManager, List list) {
        super(fragmentManager);
        this.items = list;
    }

    @Override
    public final int c() {
        return this.items.size();
    }

    @Override
    public final Fragment getItem(int n) {
        // Each page is the source field of the tag at that index.
        return this.items.get(n).source;
    }
}
