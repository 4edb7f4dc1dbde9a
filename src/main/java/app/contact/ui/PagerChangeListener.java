/*
 * Reacts to page changes in two different screens, chosen by the action code given at
 * construction: codes 0 to 3 drive MainActivity, whose pager and bottom navigation are kept in
 * step, and any other code drives IntroActivity's two-page tour. For MainActivity, code 0 checks
 * the bottom navigation item that matches the new page. Codes 1 and 2 adjust the toolbar items,
 * search hint and keyboard for the page and move the pager. Code 3 adjusts the toolbar from
 * whichever bottom navigation item is checked. Scroll state changes reset selection and collapse
 * search for MainActivity, while scrolling the intro toggles its skip and next buttons.
 */
package app.contact.ui;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import app.calllog2.CallLogFragment;
import app.contacts.ui.ContactsFragment;
import app.contacts.ui.FavoritesFragment;
import mycontact.phonebook.contact.call.contact.Activity.IntroActivity;
import mycontact.phonebook.contact.call.contact.Activity.MainActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.fragment.app.Fragment;
import mycontact.phonebook.contact.call.contact.R;
import android.view.View;

public final class PagerChangeListener
implements ViewPager.OnPageChangeListener {
    /**
     * Selects which behavior each callback runs, and so also fixes the type that target must have,
     * because the branches cast it without checking.
     */
    public final int action;
    /**
     * Holds either MainActivity or IntroActivity to match action; a mismatch throws
     * ClassCastException at the first cast.
     */
    public final AppCompatActivity target;

    public PagerChangeListener(AppCompatActivity target, int n) {
        this.action = n;
        this.target = target;
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
        int n2 = this.action;
        AppCompatActivity target = this.target;
        // For codes 0 to 3, every scroll state change, whether idle, dragging or settling, resets
        // MainActivity's selection state and collapses and unfocuses the search view; other codes
        // ignore these events.
        switch (n2) {
            case 0: 
            case 1: 
            case 2: 
            case 3: {
                MainActivity mainActivity = (MainActivity)target;
                MainActivity.resetSelectionState(mainActivity);
                mainActivity.searchView.onActionViewCollapsed();
                mainActivity.searchView.clearFocus();
                return;
            }
        }
    }

    @Override
    public final void onPageSelected(int n) {
        int n2 = this.action;
        AppCompatActivity target = this.target;
        Fragment fragment = null;
        switch (n2) {
            // Intro screen: page 0 makes the first dot active and the second inactive, page 1
            // swaps them, and any other page returns without touching either indicator.
            default: {
                ImageView imageView;
                Drawable drawable;
                if (n == 0) {
                    IntroActivity introActivity = (IntroActivity)target;
                    introActivity.pageIndicatorFirst.setImageDrawable(introActivity.getResources().getDrawable(R.drawable.dot_active));
                    imageView = introActivity.pageIndicatorSecond;
                    drawable = introActivity.getResources().getDrawable(R.drawable.dot_inactive);
                } else {
                    if (n != 1) return;
                    IntroActivity introActivity = (IntroActivity)target;
                    introActivity.pageIndicatorFirst.setImageDrawable(introActivity.getResources().getDrawable(R.drawable.dot_inactive));
                    imageView = introActivity.pageIndicatorSecond;
                    drawable = introActivity.getResources().getDrawable(R.drawable.dot_active);
                }
                // The two branches differ only in which drawable goes on the second dot, so the
                // shared call sits here.
                imageView.setImageDrawable(drawable);
                return;
            }
            case 3: {
                MainActivity mainActivity = (MainActivity)target;
                Menu menu = mainActivity.bottomNavigation.getMenu();
                // Only the checked bottom navigation item counts, and its title is compared with
                // the localized Contacts, history and Favorites strings; a title matching none
                // leaves the toolbar as it was.
                for (int i = 0; i < mainActivity.bottomNavigation.getMenu().size(); ++i) {
                    MenuItem menuItem = menu.getItem(i);
                    if (!menuItem.isChecked()) continue;
                    // Contacts shows the add-contact item and hides settings, while history and
                    // Favorites below do the reverse. Each item is null-checked, so an unset one
                    // is skipped while the other is still updated.
                    if (menuItem.getTitle().equals(mainActivity.getResources().getString(R.string.Contacts))) {
                        mainActivity.searchEditText.setHint(mainActivity.getString(R.string.search_contacts));
                        MenuItem addContactItem = mainActivity.addContactItem;
                        if (addContactItem != null) {
                            addContactItem.setVisible(true);
                        }
                        MenuItem settingsItem = mainActivity.settingsItem;
                        if (settingsItem == null) continue;
                        settingsItem.setVisible(false);
                        continue;
                    }
                    if (menuItem.getTitle().equals(mainActivity.getResources().getString(R.string.history))) {
                        mainActivity.searchEditText.setHint(mainActivity.getString(R.string.search_contacts));
                        MenuItem addContactItem = mainActivity.addContactItem;
                        if (addContactItem != null) {
                            addContactItem.setVisible(false);
                        }
                        MenuItem settingsItem = mainActivity.settingsItem;
                        if (settingsItem == null) continue;
                        settingsItem.setVisible(true);
                        continue;
                    }
                    // The Favorites check comes last; when it fails, the loop simply moves on to
                    // the next item.
                    if (!menuItem.getTitle().equals(mainActivity.getResources().getString(R.string.Favorites))) continue;
                    mainActivity.searchEditText.setHint(mainActivity.getString(R.string.search_contacts));
                    MenuItem addContactItem = mainActivity.addContactItem;
                    if (addContactItem != null) {
                        addContactItem.setVisible(false);
                    }
                    MenuItem settingsItem = mainActivity.settingsItem;
                    if (settingsItem == null) continue;
                    settingsItem.setVisible(true);
                }
                return;
            }
            // Page indices map to tabs: 0 Favorites, 1 call log, 2 contacts. For example, n = 2
            // shows the add-contact item, hides settings, hides the keyboard and creates a
            // ContactsFragment.
            case 2: {
                MainActivity mainActivity = (MainActivity)target;
                // Selection is reset first for any page index, including indices outside 0 to 2
                // that change nothing else.
                MainActivity.resetSelectionState(mainActivity);
                if (n == 0) {
                    MenuItem addContactItem = mainActivity.addContactItem;
                    if (addContactItem != null) {
                        addContactItem.setVisible(false);
                    }
                    MenuItem settingsItem = mainActivity.settingsItem;
                    if (settingsItem != null) {
                        settingsItem.setVisible(true);
                    }
                    // The keyboard is hidden for pages 0 and 2 but not for page 1, where only
                    // focus is cleared.
                    mainActivity.hideKeyboard();
                    mainActivity.searchEditText.clearFocus();
                    mainActivity.searchEditText.setHint(mainActivity.getString(R.string.search_contacts));
                    fragment = new FavoritesFragment();
                } else if (n == 1) {
                    MenuItem addContactItem = mainActivity.addContactItem;
                    if (addContactItem != null) {
                        addContactItem.setVisible(false);
                    }
                    MenuItem settingsItem = mainActivity.settingsItem;
                    if (settingsItem != null) {
                        settingsItem.setVisible(true);
                    }
                    mainActivity.searchEditText.clearFocus();
                    mainActivity.searchEditText.setHint(R.string.search_contacts);
                    fragment = new CallLogFragment();
                } else if (n == 2) {
                    MenuItem addContactItem = mainActivity.addContactItem;
                    if (addContactItem != null) {
                        addContactItem.setVisible(true);
                    }
                    MenuItem settingsItem = mainActivity.settingsItem;
                    if (settingsItem != null) {
                        settingsItem.setVisible(false);
                    }
                    mainActivity.hideKeyboard();
                    mainActivity.searchEditText.clearFocus();
                    mainActivity.searchEditText.setHint(mainActivity.getString(R.string.search_contacts));
                    fragment = new ContactsFragment();
                }
                // fragment is non-null only when n is 0, 1 or 2, so only those pages move the
                // pager; n = 3 or more leaves it where it is.
                if (fragment != null) {
                    mainActivity.viewPager.setCurrentItem(n);
                }
                return;
            }
            // Uses the same page mapping as action 2, but also makes the search view visible for
            // each of the three pages and hides the keyboard only on page 0.
            case 1: {
                MainActivity mainActivity = (MainActivity)target;
                MainActivity.resetSelectionState(mainActivity);
                if (n == 0) {
                    mainActivity.searchView.setVisibility(View.VISIBLE);
                    mainActivity.hideKeyboard();
                    mainActivity.searchEditText.clearFocus();
                    mainActivity.searchEditText.setHint(mainActivity.getString(R.string.search_contacts));
                    MenuItem addContactItem = mainActivity.addContactItem;
                    if (addContactItem != null) {
                        addContactItem.setVisible(false);
                    }
                    MenuItem settingsItem = mainActivity.settingsItem;
                    if (settingsItem != null) {
                        settingsItem.setVisible(true);
                    }
                    fragment = new FavoritesFragment();
                } else if (n == 1) {
                    mainActivity.searchView.setVisibility(View.VISIBLE);
                    mainActivity.searchEditText.clearFocus();
                    // setHint with a resource id gives the same text as the getString form used on
                    // page 0.
                    mainActivity.searchEditText.setHint(R.string.search_contacts);
                    MenuItem addContactItem = mainActivity.addContactItem;
                    if (addContactItem != null) {
                        addContactItem.setVisible(false);
                    }
                    MenuItem settingsItem = mainActivity.settingsItem;
                    if (settingsItem != null) {
                        settingsItem.setVisible(true);
                    }
                    fragment = new CallLogFragment();
                } else if (n == 2) {
                    mainActivity.searchView.setVisibility(View.VISIBLE);
                    mainActivity.searchEditText.clearFocus();
                    mainActivity.searchEditText.setHint(R.string.search_contacts);
                    MenuItem addContactItem = mainActivity.addContactItem;
                    if (addContactItem != null) {
                        addContactItem.setVisible(true);
                    }
                    MenuItem settingsItem = mainActivity.settingsItem;
                    if (settingsItem != null) {
                        settingsItem.setVisible(false);
                    }
                    fragment = new ContactsFragment();
                }
                if (fragment != null) {
                    mainActivity.viewPager.setCurrentItem(n);
                }
                return;
            }
            // Keeps the bottom navigation in step with the pager by checking the item at the new
            // page index, so the menu must have at least n + 1 items or getItem throws.
            case 0: {
                ((MainActivity)target).bottomNavigation.getMenu().getItem(n).setChecked(true);
                return;
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float f2, int n) {
        // Only the intro listener reacts to scrolling; the MainActivity codes return at once.
        switch (this.action) {
            case 0: 
            case 1: 
            case 2: 
            case 3: {
                return;
            }
        }
        // Reads the static intro pager instead of the position argument, and runs on every scroll
        // frame. Page 0 shows skip and hides next; any other index pins the pager to page 1 and
        // shows next instead of skip.
        int currentItem = IntroActivity.viewPager.getCurrentItem();
        AppCompatActivity target = this.target;
        if (currentItem == 0) {
            IntroActivity.viewPager.setCurrentItem(0);
            IntroActivity introActivity = (IntroActivity)target;
            introActivity.skipButton.setVisibility(View.VISIBLE);
            introActivity.nextButton.setVisibility(View.GONE);
            return;
        }
        IntroActivity.viewPager.setCurrentItem(1);
        IntroActivity introActivity = (IntroActivity)target;
        introActivity.skipButton.setVisibility(View.GONE);
        introActivity.nextButton.setVisibility(View.VISIBLE);
    }
}
