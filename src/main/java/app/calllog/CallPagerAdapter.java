/*
 * Supplies the pages of a FragmentStatePagerAdapter. Position 0 is a call detail page given the
 * phone number and name, and positions 1 to 3 are contacts, call log and stats pages built with no
 * arguments. getCount reports whatever page count the constructor received.
 */
package app.calllog;

import app.calls.CallDetailFragment;
import app.calls.CallLogFragment;
import app.calls.ContactsFragment;
import app.calls.StatsFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class CallPagerAdapter extends FragmentStatePagerAdapter {
    public final String phoneName;
    public final String phoneNumber;
    public final int pageCount;

    public CallPagerAdapter(FragmentManager fragmentManager, int i, String number, String name) {
        super(fragmentManager);
        pageCount = i;
        phoneNumber = number;
        phoneName = name;
    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    @Override
    public final Fragment getItem(int i) {
        // Only positions 0 to 3 build a fragment, so a page count above 4 makes the extra
        // positions return null.
        switch (i) {
            case 0:
                CallDetailFragment callDetailFragment = new CallDetailFragment();
                Bundle bundle = new Bundle();
                // The values travel in the arguments Bundle under the keys phoneNumber and
                // phoneName.
                bundle.putString("phoneNumber", this.phoneNumber);
                bundle.putString("phoneName", this.phoneName);
                callDetailFragment.setArguments(bundle);
                return callDetailFragment;
            case 1:
                return new ContactsFragment();
            case 2:
                return new CallLogFragment();
            case 3:
                return new StatsFragment();
            default:
                return null;
        }
    }
}
