/*
 * Shows a fixed fee for an engine-capacity band chosen from a spinner. onActivityCreated binds the
 * views and fills the spinner; the button passes the selected label to calculate, which maps it to
 * an amount and writes it with a euro sign into the result views.
 */
package jalrenia.telikukloforias;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class MotorFragment extends Fragment {
    String topay;
    TextView text_static, pliromi, cc;
    Spinner dropdowncc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.motor_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Button calculate = getView().findViewById(R.id.button);

        dropdowncc = getView().findViewById(R.id.cc);

        text_static = getView().findViewById(R.id.textView3);
        pliromi = getView().findViewById(R.id.textView6);
        cc = getView().findViewById(R.id.textView5);

        // The same first seven bands as the car capacity list; calculate's cases must match these
        // strings exactly.
        String[] itemscc = new String[]{"Έως 300", "301-785", "786-1071", "1072-1357", "1358-1548", "1549-1738", "1739-1928"};
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getActivity(), R.layout.spinner, itemscc);
        dropdowncc.setAdapter(adapter1);


        //calculate the price
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner always holds a selection from its non-empty list, so a label is
                // always passed.
                calculate(dropdowncc.getSelectedItem().toString());

            }
        });


    }


    /**
     * A label with no case leaves topay as set by the previous call.
     */
    public void calculate(String band) {


        // E.g. "1358-1548" maps to 240, shown as 240€.
        switch (band) {
            case "Έως 300":
                topay = "22";
                break;
            case "301-785":
                topay = "55";
                break;
            case "786-1071":
                topay = "120";
                break;

            case "1072-1357":
                topay = "135";
                break;
            case "1358-1548":
                topay = "240";
                break;
            case "1549-1738":
                topay = "265";
                break;
            case "1739-1928":
                topay = "300";
                break;
            default:
                break;
        }


        Log.d("PAYMENT", topay);
        text_static.setText("Τα τέλη κυκλοφορίας είναι: ");
        pliromi.setText(topay + "€");


    }

}
