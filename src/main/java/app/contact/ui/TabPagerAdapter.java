/*
 * Pager adapter backed by two parallel lists that callers fill directly. fragments sets the page
 * count and supplies each page, and titles supplies the tab label for the same index.
 */
package app.contact.ui;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList fragments = new ArrayList<>();
    /**
     * Must hold an entry for every fragment index, or getPageTitle throws
     * IndexOutOfBoundsException for a page without a title.
     */
    public final ArrayList titles = new ArrayList<>();

    public TabPagerAdapter(FragmentManager pageManager) {
        super(pageManager);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return (CharSequence) this.titles.get(i);
    }

    @Override
    public final Fragment getItem(int i) {
        return (Fragment) this.fragments.get(i);
    }
}
