package app.contact.ui;

import java.util.ArrayList;

import pages.ContactSource;
import pages.PageManager;
import pages.PagerAdapterBase;

/**
 * fragments and titles are parallel lists, so index i in one must match index i in the other. The
 * page count follows fragments only, so a missing title throws IndexOutOfBoundsException.
 */
public final class TabPagerAdapter extends PagerAdapterBase {
    public final ArrayList fragments = new ArrayList<>();
    public final ArrayList titles = new ArrayList<>();

    public TabPagerAdapter(PageManager pageManager) {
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
    public final ContactSource getItem(int i) {
        return (ContactSource) this.fragments.get(i);
    }
}
