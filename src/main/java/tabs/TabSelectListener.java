/*
 * Drives the after-call pager from a TabLayout: selecting a tab moves the matching ViewPager to
 * the same index. One class serves two activities, told apart by kind, with the host held as
 * Object.
 */
package tabs;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import mycontact.phonebook.contact.call.contact.CallDialog.CallActivity;
import mycontact.phonebook.contact.call.contact.CallDialog.CallActivity1;

/** Shows the after-call page of the tab chosen: kind 1 on CallActivity, kind 2 on CallActivity1. */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final Object activity;
    public final int kind;

    public TabSelectListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Kind 1 casts to CallActivity and every other kind casts to CallActivity1, so a host of
        // the other type fails here with ClassCastException.
        ViewPager pager = kind == 1 ? ((CallActivity) activity).viewPager : ((CallActivity1) activity).viewPager;
        // Tab positions and page indexes must line up; for example, the third tab, position 2,
        // shows page 2.
        pager.setCurrentItem(tab.getPosition());
    }

    /**
     * Leaving or reselecting a tab changes nothing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
