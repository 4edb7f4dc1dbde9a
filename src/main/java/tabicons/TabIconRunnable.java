/*
 * When posted and run, applies the tab-icon choice to MainActivity's bottom navigation, sizing the
 * icons in pixels from the screen density.
 */
package tabicons;

import mycontact.phonebook.contact.call.contact.Activity.MainActivity;

/** Shows the bottom navigation's tab icons, or hides them, as the show_tabicons setting says. */
public final class TabIconRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final boolean show;

    public TabIconRunnable(int kind, MainActivity activity, boolean show) {
        this.kind = kind;
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        // This is 24 dp in pixels; for example, density 2.75 gives round(66.0) = 66. Hiding sets
        // the size to 0 rather than removing the icons.
        int size = show ? Math.round(24 * activity.getResources().getDisplayMetrics().density) : 0;
        activity.bottomNavigation.setItemIconSize(size);
    }
}
