/*
 * Sets up the main screen as a ViewPager whose adapter builds a new fragment for each page by
 * position and takes each page title from a string resource.
 */
package jalrenia.telikukloforias;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Starts the app: the car, motorcycle and truck calculators as titled pages of a ViewPager.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PagesAdapter(getSupportFragmentManager()));
    }

    class PagesAdapter extends FragmentPagerAdapter {
        /**
         * The array length sets the page count, and its order must match the cases in getItem, so
         * adding a page means adding a title here and a case there.
         */
        final int[] titles = new int[]{R.string.car, R.string.motor, R.string.truck};

        PagesAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new CarFragment();
                case 1:
                    return new MotorFragment();
                // Any position other than 0 or 1 lands here, so with three titles position 2 gives
                // the truck page.
                default:
                    return new TruckFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position indexes titles directly, so it must lie between 0 and getCount minus
            // one.
            return getString(titles[position]);
        }
    }
}
