/*
 * Runs MainActivity under Robolectric and drives each pager page as a user would. page switches to
 * a position, idles the main looper and finds that page's fragment by tag. select picks a spinner
 * entry by its label, and calculate clicks the button and reads textView6. Each test chains these
 * calls and checks the shown charge, the visibility of fields or the toast text.
 */
package jalrenia.telikukloforias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from MainActivity and uses each calculator as a user would: pick the spinners,
 * click the button, read the result.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    MainActivity activity;
    ViewPager pager;

    @Before
    public void start() {
        // setup drives the activity through its start-up lifecycle, so the pager and its adapter
        // exist before any test runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.pager);
    }

    View page(int position) {
        // The page changes without a smooth scroll, and the looper then idles so the fragment
        // transaction is committed before the tag lookup.
        pager.setCurrentItem(position, false);
        idle();
        // FragmentPagerAdapter tags each fragment with the pager id and the position, so this
        // finds the page that is showing.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void select(View page, int spinnerId, String label) {
        Spinner spinner = (Spinner) page.findViewById(spinnerId);
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The label must equal the adapter item exactly, including the spaces around dashes
            // and the dot separators.
            if (adapter.getItem(i).equals(label)) {
                spinner.setSelection(i);
                // Idling lets the spinner's selection callback run, which can show or hide other
                // fields before the next step.
                idle();
                return;
            }
        }
        // A missing label fails the test instead of leaving the earlier selection in place.
        throw new AssertionError("no " + label);
    }

    static String calculate(View page) {
        page.findViewById(R.id.button).performClick();
        // The text is read straight after the click with no idle, so the click handler must set it
        // at once.
        return ((TextView) page.findViewById(R.id.textView6)).getText().toString();
    }

    @Test
    public void startShowsTheThreeCalculatorsAsTitledPages() {
        assertEquals(3, pager.getAdapter().getCount());
        String[] titles = {"Αυτοκίνητο", "Μοτοσυκλέτα", "Φορτηγό"};
        int[] spinners = {R.id.year, R.id.cc, R.id.weight};
        // Each index pairs a page title with one spinner that the page must contain.
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            View page = page(i);
            assertNotNull(page.findViewById(R.id.button));
            assertNotNull(page.findViewById(spinners[i]));
        }
    }

    @Test
    public void motorcycleBandGivesItsCharge() {
        View motor = page(1);
        select(motor, R.id.cc, "1549-1738");
        assertEquals("265€", calculate(motor));
    }

    @Test
    public void truckBandGivesItsCharge() {
        View truck = page(2);
        select(truck, R.id.weight, "30.001 - 40.000");
        assertEquals("1.250€", calculate(truck));
    }

    @Test
    public void carYearPicksTheEngineSizeTable() {
        View car = page(0);
        select(car, R.id.cc, "1358-1548");
        assertEquals("225€", calculate(car));
        select(car, R.id.year, "2001 - 2005");
        assertEquals("240€", calculate(car));
        select(car, R.id.year, "2006 - 2009");
        assertEquals("255€", calculate(car));
    }

    @Test
    public void carHybridIsFreeUnder1549AndPays60PercentAbove() {
        View car = page(0);
        select(car, R.id.year, "2006 - 2009");
        select(car, R.id.cc, "1358-1548");
        // The click checks the box, and it stays checked for the second calculation.
        car.findViewById(R.id.HybridCheck).performClick();
        assertEquals("0€", calculate(car));
        select(car, R.id.cc, "1739-1928");
        assertEquals("192€", calculate(car));
    }

    @Test
    public void carCo2PathFrom2011AndFromNovember2010() {
        View car = page(0);
        select(car, R.id.year, "2011 και μετά");
        EditText co2 = (EditText) car.findViewById(R.id.editText);
        assertEquals(View.VISIBLE, co2.getVisibility());
        // From 2011 the CO2 field replaces the engine-size spinner and the hybrid box.
        assertEquals(View.GONE, car.findViewById(R.id.cc).getVisibility());
        assertEquals(View.GONE, car.findViewById(R.id.HybridCheck).getVisibility());
        co2.setText("130");
        assertEquals("156.0€", calculate(car));

        select(car, R.id.year, "2010");
        // In 2010 the month decides the path, and November or later shows the CO2 field.
        select(car, R.id.months, "Νοέμβριος και μετά");
        assertEquals(View.VISIBLE, co2.getVisibility());
        co2.setText("95");
        assertEquals("85.5€", calculate(car));

        select(car, R.id.year, "2011 και μετά");
        // Going to 2011 and back to 2010 before picking an engine size checks that the page gives
        // the engine-size charge again.
        select(car, R.id.year, "2010");
        select(car, R.id.cc, "1358-1548");
        assertEquals("255€", calculate(car));
    }

    @Test
    public void carEmptyCo2FieldAsksForANumberAndKeepsTheResult() {
        View car = page(0);
        // With the default selections and no input the page already gives 22€.
        assertEquals("22€", calculate(car));
        select(car, R.id.year, "2011 και μετά");
        // An empty CO2 field leaves the earlier 22€ shown and only raises a toast.
        assertEquals("22€", calculate(car));
        assertEquals("Παρακαλώ εισάγετε έναν αριθμό", ShadowToast.getTextOfLatestToast());
    }
}
