/*
 * Computes a fee in euros for a car from a chosen year band plus either an engine-capacity band or
 * a CO2 figure, and writes it into text views of the inflated layout. onActivityCreated binds the
 * views, fills three spinners and installs listeners. The year and month listeners switch which
 * inputs are visible and set new_cars, while the button hides the keyboard and calls calculate.
 * calculate reads the spinners, checkbox and CO2 field, takes an amount from a capacity table or
 * the emission formula, applies the hybrid rules and shows the result. topay and new_cars carry
 * state between these calls, and the static temp_price is shared with round.
 */
package jalrenia.telikukloforias;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CarFragment extends Fragment {
    /**
     * Static, so one value is shared by every instance; round writes its result here and calculate
     * reads it on the very next line, so those two steps must stay adjacent.
     */
    static double temp_price;
    /**
     * Fee text to display; being a field, a calculate call that matches no case keeps the amount
     * from the previous call.
     */
    String topay;
    TextView text_static, pliromi, cc;
    EditText co2_Text;
    Spinner dropdown, dropdowncc,dropdownmm;
    /**
     * Set true only by the month listener's second choice; it routes calculate to the CO2 formula
     * and disables the hybrid rules. The year listener clears it for the 2010 and earlier bands.
     */
    Boolean new_cars = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to
        // container itself.
        return inflater.inflate(R.layout.car_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is non-null here because onCreateView has already returned the inflated
        // layout.
        Button calculate = getView().findViewById(R.id.button);
        final CheckBox isHybrid = getView().findViewById(R.id.HybridCheck);

        //ID of views
        dropdown = getView().findViewById(R.id.year);
        dropdowncc = getView().findViewById(R.id.cc);
        dropdownmm = getView().findViewById(R.id.months);
        co2_Text = getView().findViewById(R.id.editText);
        text_static = getView().findViewById(R.id.textView3);
        pliromi = getView().findViewById(R.id.textView6);
        cc = getView().findViewById(R.id.textView5);


        //Default Year
        dropdowncc.setVisibility(View.GONE);

        // Both the capacity spinner and the CO2 field start hidden; the year listener shows the
        // right one once a year is selected.
        co2_Text.setVisibility(View.GONE);


        //spinner for year
        String[] items = new String[]{"Πρίν το 2001", "2001 - 2005", "2006 - 2009", "2010", "2011 και μετά"};

        // The labels double as keys: the year switches in the listener and in calculate match
        // these exact strings, so a renamed label leaves year at 0, which is handled as the oldest
        // band.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner, items);
        dropdown.setPrompt("Επιλέξτε Χρονιά");

        dropdown.setAdapter(adapter);

        //spinner for cc
        String[] itemscc = new String[]{"Έως 300", "301-785", "786-1071", "1072-1357", "1358-1548", "1549-1738", "1739-1928", "1929-2357", "2358-3000", "3001-4000", "4001 και άνω"};
        // These labels must match the case strings of all three capacity tables in calculate, or
        // topay is left unchanged.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getActivity(), R.layout.spinner, itemscc);
        dropdowncc.setAdapter(adapter1);

        //spinner for months of 2010
        String[] itemsmonth = new String[]{"Πρίν τον Νοέμβριο", "Νοέμβριος και μετά"};
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getActivity(), R.layout.spinner2, itemsmonth);
        dropdownmm.setAdapter(adapter2);
        // Shown only while the 2010 band is selected.
        dropdownmm.setVisibility(View.GONE);

        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                // Maps each label to one representative year (2000, 2005, 2009, 2010, 2011) so the
                // branches below can compare numbers; calculate repeats this mapping.
                String year_s = dropdown.getSelectedItem().toString();
                int year=0;
                switch(year_s){
                    case "Πρίν το 2001":
                        year = 2000;
                        break;
                    case "2001 - 2005":
                        year = 2005;
                        break;
                    case "2006 - 2009":
                        year = 2009;
                        break;
                    case "2010":
                        // This label is itself numeric, so parseInt yields 2010.
                        year = Integer.parseInt(year_s);
                        break;
                    case "2011 και μετά":
                        year = 2011;
                }
                //check current year
                if (year == 2010) {
                    // 2010 shows both the month spinner and the capacity inputs; the month
                    // listener then decides whether CO2 replaces capacity.
                    dropdownmm.setVisibility(View.VISIBLE);
                    cc.setText("Κυβικά:");
                    dropdowncc.setVisibility(View.VISIBLE);
                    isHybrid.setVisibility(View.VISIBLE);
                    co2_Text.setVisibility(View.GONE);
                    new_cars = false;
                } else if (year > 2010) {
                    // From 2011 only CO2 applies; unchecking the hidden hybrid box keeps the
                    // hybrid rules from firing. new_cars is left as is because calculate takes the
                    // CO2 path for any year above 2010.
                    co2_Text.setVisibility(View.VISIBLE);
                    dropdowncc.setVisibility(View.GONE);
                    dropdownmm.setVisibility(View.GONE);
                    isHybrid.setVisibility(View.GONE);
                    isHybrid.setChecked(false);
                    cc.setText("Εκπομπές Καυσαερίων:");

                } else if (year < 2010) {
                    // Before 2010 only capacity applies, so the month spinner is hidden and
                    // new_cars cleared.
                    co2_Text.setVisibility(View.GONE);
                    dropdownmm.setVisibility(View.GONE);
                    dropdowncc.setVisibility(View.VISIBLE);
                    cc.setText("Κυβικά:");
                    new_cars = false;
                    isHybrid.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                showToast("Spinner1: unselected");
            }
        });

        dropdownmm.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, int position, long id) {
                // The second month label switches to CO2 input and sets new_cars; the first
                // returns to capacity and hybrid inputs.
                if (dropdownmm.getSelectedItem().toString().equals("Νοέμβριος και μετά")) {
                    co2_Text.setVisibility(View.VISIBLE);
                    dropdowncc.setVisibility(View.GONE);
                    isHybrid.setVisibility(View.GONE);
                    isHybrid.setChecked(false);
                    new_cars = true;
                    cc.setText("Εκπομπές Καυσαερίων");
                } else {
                    co2_Text.setVisibility(View.GONE);
                    dropdowncc.setVisibility(View.VISIBLE);
                    cc.setText("Κυβικά");
                    new_cars = false;
                    isHybrid.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                showToast("Spinner1: unselected");
            }

        });

        //calculate the price
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before calculating so the result text is not covered.
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Check if no view has focus:
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                calculate();

            }
        });


    }


    void showToast(CharSequence msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads every input fresh from the views; only new_cars and co2_Text come from the listeners'
     * state. An empty CO2 entry shows a toast and returns before any result is written.
     */
    public void calculate() {
        //Gets user's input
        Spinner dropdown = getView().findViewById(R.id.year);
        // These locals shadow the fields of the same names; cc here is the selected capacity
        // label, not the TextView.
        Spinner dropdowncc = getView().findViewById(R.id.cc);
        String year_s = dropdown.getSelectedItem().toString();
        final CheckBox isHybrid = getView().findViewById(R.id.HybridCheck);
        // The capacity spinner is read even when hidden; it still holds a selection, so a label is
        // always obtained.
        String cc = dropdowncc.getSelectedItem().toString();
        Log.d("TAR", year_s);
        Log.d("cc", cc);
        // A value inside the chosen band, used only by the hybrid checks; it stays 0 when no
        // capacity table runs, as for year 2011.
        int ccNumber =0;

        int year=0;
        switch(year_s){
            case "Πρίν το 2001":
                year = 2000;
                break;
            case "2001 - 2005":
                year = 2005;
                break;
            case "2006 - 2009":
                year = 2009;
                break;
            case "2010":
                year = Integer.parseInt(year_s);
                break;
            case "2011 και μετά":
                year = 2011;
        }

        // Three capacity tables follow, one per year range; the ranges don't overlap, so at most
        // one runs.
        if (year <= 2000) {
            switch (cc) {
                case "Έως 300":
                    topay = "22";
                    // Bands up to 1358-1548 get at most 1400 and all higher bands 1600, which is
                    // all the hybrid test against 1549 needs.
                    ccNumber = 200;
                    break;
                case "301-785":
                    topay = "55";
                    ccNumber = 400;
                    break;
                case "786-1071":
                    topay = "120";
                    ccNumber = 1000;
                    break;
                case "1072-1357":
                    topay = "135";
                    ccNumber = 1200;
                    break;
                case "1358-1548":
                    topay = "225";
                    ccNumber = 1400;
                    break;
                case "1549-1738":
                    topay = "250";
                    ccNumber = 1600;
                    break;
                case "1739-1928":
                    topay = "280";
                    ccNumber = 1600;
                    break;
                case "1929-2357":
                    topay = "615";
                    ccNumber = 1600;
                    break;
                case "2358-3000":
                    topay = "820";
                    ccNumber = 1600;
                    break;
                case "3001-4000":
                    topay = "1025";
                    ccNumber = 1600;
                    break;
                case "4001 και άνω":
                    topay = "1230";
                    ccNumber = 1600;
                    break;
                default:
                    break;
            }
        }
        // Same bands as the first table, with higher amounts from 1358-1548 upward.
        if (year > 2000 && year <= 2005) {

            switch (cc) {
                case "Έως 300":
                    topay = "22";
                    ccNumber = 200;
                    break;
                case "301-785":
                    topay = "55";
                    ccNumber = 400;
                    break;
                case "786-1071":
                    topay = "120";
                    ccNumber = 1000;

                    break;
                case "1072-1357":
                    topay = "135";
                    ccNumber = 1200;
                    break;
                case "1358-1548":
                    topay = "240";
                    ccNumber = 1400;
                    break;
                case "1549-1738":
                    topay = "265";
                    ccNumber = 1600;
                    break;
                case "1739-1928":
                    topay = "300";
                    ccNumber = 1600;
                    break;
                case "1929-2357":
                    topay = "630";
                    ccNumber = 1600;
                    break;
                case "2358-3000":
                    topay = "840";
                    ccNumber = 1600;
                    break;
                case "3001-4000":
                    topay = "1050";
                    ccNumber = 1600;
                    break;
                case "4001 και άνω":
                    topay = "1260";
                    ccNumber = 1600;
                    break;
                default:
                    break;
            }
        }

        // Covers 2009 and 2010; for 2010 with new_cars the CO2 block below overwrites this result.
        if (year >= 2006 && year < 2011) {

            switch (cc) {
                case "Έως 300":
                    topay = "22";
                    ccNumber = 200;
                    break;
                case "301-785":
                    topay = "55";
                    ccNumber = 400;
                    break;
                case "786-1071":
                    topay = "120";
                    ccNumber = 1000;
                    break;
                case "1072-1357":
                    topay = "135";
                    ccNumber = 1200;
                    break;
                case "1358-1548":
                    topay = "255";
                    ccNumber = 1400;
                    break;
                case "1549-1738":
                    topay = "280";
                    ccNumber = 1600;
                    break;
                case "1739-1928":
                    topay = "320";
                    ccNumber = 1600;
                    break;
                case "1929-2357":
                    topay = "690";
                    ccNumber = 1600;
                    break;
                case "2358-3000":
                    topay = "920";
                    ccNumber = 1600;
                    break;
                case "3001-4000":
                    topay = "1150";
                    ccNumber = 1600;
                    break;
                case "4001 και άνω":
                    topay = "1380";
                    ccNumber = 1600;
                    break;
                default:
                    break;
            }
        }
        // CO2 path for 2011 and for 2010 with the later month; its result replaces any capacity
        // amount.
        if (year > 2010 || new_cars) {
            String co2 = co2_Text.getText().toString().trim();
            // After trim, matches("") is true only for blank input; returning here leaves the
            // previous result on screen.
            if (co2.matches("")) {
                Toast.makeText(getActivity(), "Παρακαλώ εισάγετε έναν αριθμό", Toast.LENGTH_SHORT).show();
                return;
            }
            Log.d("VALUE", co2);
            // Input that is not an integer makes parseInt throw NumberFormatException, which is
            // not caught here.
            int co2_em = Integer.parseInt(co2);
            // Each band multiplies the whole emission figure by one rate, with 0 below 91. E.g.
            // 150 falls in 141-160: 150 × 1.85 = 277.5, shown as 277.5€; 101 gives 101 × 0.98 =
            // 98.98.
            if (co2_em < 91) {
                topay = "0";
            } else if (co2_em > 90 && co2_em < 101) {
                temp_price = co2_em * 0.9;
                // round() returns nothing: it writes the rounded value back into temp_price, which
                // topay then reads.
                round(temp_price, 2);
                // String.valueOf on a double always keeps a decimal part, so 100 × 0.9 shows as
                // 90.0.
                topay = String.valueOf(temp_price);
            } else if (co2_em > 100 && co2_em < 121) {
                temp_price = co2_em * 0.98;
                round(temp_price, 2);
                topay = String.valueOf(temp_price);
            } else if (co2_em > 120 && co2_em < 141) {
                temp_price = co2_em * 1.2;
                round(temp_price, 2);
                topay = String.valueOf(temp_price);
            } else if (co2_em > 140 && co2_em < 161) {
                temp_price = co2_em * 1.85;
                round(temp_price, 2);
                topay = String.valueOf(temp_price);
            } else if (co2_em > 160 && co2_em < 181) {
                temp_price = co2_em * 2.45;
                round(temp_price, 2);
                topay = String.valueOf(temp_price);
            } else if (co2_em > 180 && co2_em < 201) {
                temp_price = co2_em * 2.78;
                round(temp_price, 2);
                topay = String.valueOf(temp_price);
            } else if (co2_em > 200 && co2_em < 251) {
                temp_price = co2_em * 3.05;
                round(temp_price, 2);
                topay = String.valueOf(temp_price);
            } else if (co2_em > 250) {
                temp_price = co2_em * 3.72;
                round(temp_price, 2);
                topay = String.valueOf(temp_price);
            }
        }

        // Hybrid rules apply only to capacity results: a hybrid whose ccNumber is under 1549 pays
        // 0.
        if(ccNumber < 1549 && isHybrid.isChecked() && !new_cars){
            topay = "0";
        }

        if(ccNumber >= 1549 && isHybrid.isChecked() && !new_cars){
            // Larger hybrids pay 60%, with any fraction dropped by the int cast; e.g. 630 × 0.6 =
            // 378 shows as 378.
            topay = String.valueOf((int) (Double.parseDouble(topay) * 0.6));

        }
        Log.d("PAYMENT", topay);
        text_static.setText("Τα τέλη κυκλοφορίας είναι: ");
        pliromi.setText(topay + "€");
    }


    /**
     * Rounds half-up to the given places and stores the result in temp_price instead of returning
     * it. new BigDecimal(double) uses the exact binary value, so 2.675, stored slightly below,
     * becomes 2.67. Negative places throw IllegalArgumentException.
     */
    public static void round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        temp_price = bd.doubleValue();
    }

    public void setup() {

    }
}
