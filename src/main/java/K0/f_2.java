package K0;

import androidx.viewpager.widget.ViewPager;

/** ViewPager.OnPageChangeListener: a state changed, b page selected, c scrolled. */
public interface f_2 extends ViewPager.OnPageChangeListener {

    void a(int state);

    void b(int position);

    void c(float positionOffset, int positionOffsetPixels);

    @Override
    default void onPageScrollStateChanged(int state) {
        a(state);
    }

    @Override
    default void onPageSelected(int position) {
        b(position);
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        c(positionOffset, positionOffsetPixels);
    }
}
