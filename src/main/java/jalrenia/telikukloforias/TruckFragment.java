/*
 * Shows a fixed fee for a weight band chosen from a spinner. onActivityCreated binds the views,
 * fills the spinner and wires the button, which passes the selected label to calculate; calculate
 * maps that label to an amount and writes it with a euro sign into the result views.
 */
package jalrenia.telikukloforias;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

public class TruckFragment extends Fragment {
    String topay;
    TextView text_static, pliromi;
    Spinner dropdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.truck_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Button calculate = getView().findViewById(R.id.button);

        dropdown = getView().findViewById(R.id.weight);

        text_static = getView().findViewById(R.id.textView3);
        pliromi = getView().findViewById(R.id.textView6);

        // Labels use a period between thousands and are matched verbatim by calculate's cases.
        String[] items = new String[]{"Έως 1500", "1501 - 3500", "3501 - 10.000", "10.001 - 20.000", "20.001 - 30.000", "30.001 - 40.000", "40.000 και άνω"};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner, items);
        // The prompt text appears only when the spinner opens as a dialog.
        dropdown.setPrompt("Επιλέξτε κιλά");

        dropdown.setAdapter(adapter);

        //calculate the price
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calculate(dropdown.getSelectedItem().toString());

            }
        });


    }

    /**
     * Amounts are strings shown as written, so "1.250" appears as 1.250€ with the period kept;
     * nothing parses them. A label with no case leaves topay from the previous call.
     */
    private void calculate(String band) {

        switch (band) {
            case "Έως 1500":
                topay = "70";
                break;
            case "1501 - 3500":
                topay = "95";
                break;
            case "3501 - 10.000":
                topay = "279";
                break;
            case "10.001 - 20.000":
                topay = "540";
                break;
            case "20.001 - 30.000":
                topay = "850";
                break;
            case "30.001 - 40.000":
                topay = "1.250";
                break;
            case "40.000 και άνω":
                topay = "1.350";
                break;
            default:
                break;
        }

        text_static.setText("Τα τέλη κυκλοφορίας είναι: ");
        pliromi.setText(topay + "€");

    }


}
