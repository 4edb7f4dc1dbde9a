package h3;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/** BottomNavigationView.OnNavigationItemSelectedListener; a is onNavigationItemSelected. */
public interface d_2 extends BottomNavigationView.OnNavigationItemSelectedListener {

    boolean a(MenuItem item);

    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        return a(item);
    }
}
