/*
 * Solves for any one of five sheet values (length, width, gsm, count, weight) from the other four,
 * using the unit chosen in a spinner. onCreate fills the spinner and focuses the length field.
 * Each calculate_ method then reads the four input fields and the spinner, and returns early if
 * any input is empty or fails to parse. Otherwise it writes the answer as text into the field it
 * solves for. Nothing is kept between calls except the text in the views, so a written result can
 * be read back as input by a later calculation.
 */
package com.altenex.gsmcalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Has no fields of its own: every value lives in the layout's EditText views and spinner, which
 * each method looks up by id on every call.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById call here, since the views only exist once this layout
        // is inflated.
        setContentView(R.layout.activity_main);

        //Display the dropdown list for selecting UOM
        String[] uom = new String[]{"Inches", "CM"};

        // The entries must match the literal "Inches" that the calculate_ methods compare against;
        // any other selection takes their centimetre branch. Inches is first, so it is the
        // selection until the user changes it.
        ArrayAdapter<String> stringArrayAdapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_dropdown_item,uom);
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setAdapter(stringArrayAdapter);

        //Set up the initial focus to the length field
        EditText length_text = (EditText) findViewById(R.id.length);
        // requestFocus returns false if the field cannot take focus; only when it succeeds is the
        // soft keyboard forced to show.
        if (length_text.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    //Function to calculate length in either INCHES or CM, depending on the UOM selected
    public void calculate_length(View v) {
        // Every field except length is required here; an empty one ends the call silently and
        // leaves all fields unchanged, and so does text that parseDouble or parseInt refuses.
        double width, weight = 0;
        double length_double;
        int gsm, count;
        // The length field is only written here, never read, so its content does not matter to
        // this calculation.
        EditText length_text = (EditText)findViewById(R.id.length);
        EditText width_text = (EditText)findViewById(R.id.width);
        if(width_text.getText().length() == 0)
            return;
        try { width = Double.parseDouble(width_text.getText().toString()); } catch (NumberFormatException e) { return; }

        EditText gsm_text = (EditText)findViewById(R.id.gsm);
        if(gsm_text.getText().length() == 0)
            return;
        // Parsed as an int, so an input like "80.5" is refused and the call returns with nothing
        // changed.
        try { gsm = Integer.parseInt(gsm_text.getText().toString()); } catch (NumberFormatException e) { return; }

        EditText count_text = (EditText)findViewById(R.id.count);
        if(count_text.getText().length() == 0)
            return;
        try { count = Integer.parseInt(count_text.getText().toString()); } catch (NumberFormatException e) { return; }

        EditText weight_text = (EditText)findViewById(R.id.weight);
        if(weight_text.getText().length() == 0)
            return;
        try { weight = Double.parseDouble(weight_text.getText().toString()); } catch (NumberFormatException e) { return; }

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        String uom = spinner.getSelectedItem().toString();

        // Dividing by 2.54*2.54 turns square-inch area into square centimetres. Example, CM:
        // weight 28, gsm 80, width 70, count 500 gives 1e7*28/(80*70*500) = 100. A zero divisor
        // yields Infinity or NaN rather than an exception.
        if (uom.equals("Inches"))
            length_double = (10000000*weight)/(gsm*width*count*2.54*2.54);
        else
            length_double = (10000000*weight)/(gsm*width*count);

        // US symbols force '.' as the decimal separator whatever the device locale.
        // Double.parseDouble only accepts '.', so this keeps the written result readable by later
        // calculations. In the example above, 100 becomes "100.00".
        DecimalFormat form = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        length_text.setText(form.format(length_double));

        return;
    }

    //Function to calculate width in either INCHES or CM, depending on the UOM selected
    public void calculate_width(View v) {
        double length, width, weight = 0;
        int gsm, count;
        EditText length_text = (EditText)findViewById(R.id.length);
        if(length_text.getText().length() == 0)
            return;
        try { length = Double.parseDouble(length_text.getText().toString()); } catch (NumberFormatException e) { return; }
        // Fetched without an emptiness check because it only receives the result.
        EditText width_text = (EditText)findViewById(R.id.width);

        EditText gsm_text = (EditText)findViewById(R.id.gsm);
        if(gsm_text.getText().length() == 0)
            return;
        try { gsm = Integer.parseInt(gsm_text.getText().toString()); } catch (NumberFormatException e) { return; }

        EditText count_text = (EditText)findViewById(R.id.count);
        if(count_text.getText().length() == 0)
            return;
        try { count = Integer.parseInt(count_text.getText().toString()); } catch (NumberFormatException e) { return; }

        EditText weight_text = (EditText)findViewById(R.id.weight);
        if(weight_text.getText().length() == 0)
            return;
        try { weight = Double.parseDouble(weight_text.getText().toString()); } catch (NumberFormatException e) { return; }

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        String uom = spinner.getSelectedItem().toString();

        // Same formula as length with length and width swapped. Example, CM: 1e7*28/(80*100*500) =
        // 70, written as "70.00".
        if (uom.equals("Inches"))
            width = (10000000*weight)/(gsm*length*count*2.54*2.54);
        else {
            width = (10000000 * weight) / (gsm * length * count);
        }
        DecimalFormat form = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        width_text.setText(form.format(width));
        return;
    }

    //Function to calculate GSM. GSM will always be a round figures since it is an integer
    public void calculate_gsm(View v) {
        double length, width, weight = 0;
        int gsm, count;
        EditText length_text = (EditText)findViewById(R.id.length);
        if(length_text.getText().length() == 0)
            return;
        try { length = Double.parseDouble(length_text.getText().toString()); } catch (NumberFormatException e) { return; }

        EditText width_text = (EditText)findViewById(R.id.width);
        if(width_text.getText().length() == 0)
            return;
        try { width = Double.parseDouble(width_text.getText().toString()); } catch (NumberFormatException e) { return; }

        // Left unchecked since it is the output field; whatever it holds is overwritten.
        EditText gsm_text = (EditText)findViewById(R.id.gsm);

        EditText count_text = (EditText)findViewById(R.id.count);
        if(count_text.getText().length() == 0)
            return;
        try { count = Integer.parseInt(count_text.getText().toString()); } catch (NumberFormatException e) { return; }

        EditText weight_text = (EditText)findViewById(R.id.weight);
        if(weight_text.getText().length() == 0)
            return;
        try { weight = Double.parseDouble(weight_text.getText().toString()); } catch (NumberFormatException e) { return; }

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        String uom = spinner.getSelectedItem().toString();

        // The cast truncates toward zero, so 79.99 becomes 79, not 80. Example, CM:
        // 1e7*28/(100*70*500) = 80. A zero product gives Infinity, which the cast turns into
        // Integer.MAX_VALUE, and NaN becomes 0.
        if (uom.equals("Inches"))
            gsm = (int)((10000000*weight)/(length*width*count*2.54*2.54));
        else {
            gsm = (int) ((10000000 * weight) / (length * width * count));
        }
        // Written without DecimalFormat, since an int has no fractional part to format.
        gsm_text.setText(String.valueOf(gsm));
        return;
    }

    //Function to calculate COUNT. COUNT will always be a round figures since it is an integer
    public void calculate_count(View v) {
        double length, width, weight = 0;
        int gsm, count;
        EditText length_text = (EditText)findViewById(R.id.length);
        if(length_text.getText().length() == 0)
            return;
        try { length = Double.parseDouble(length_text.getText().toString()); } catch (NumberFormatException e) { return; }

        EditText width_text = (EditText)findViewById(R.id.width);
        if(width_text.getText().length() == 0)
            return;
        try { width = Double.parseDouble(width_text.getText().toString()); } catch (NumberFormatException e) { return; }

        EditText gsm_text = (EditText)findViewById(R.id.gsm);
        if(gsm_text.getText().length() == 0)
            return;
        try { gsm = Integer.parseInt(gsm_text.getText().toString()); } catch (NumberFormatException e) { return; }

        // Output field, so unlike the other four it is not required to hold text.
        EditText count_text = (EditText)findViewById(R.id.count);

        EditText weight_text = (EditText)findViewById(R.id.weight);
        if(weight_text.getText().length() == 0)
            return;
        try { weight = Double.parseDouble(weight_text.getText().toString()); } catch (NumberFormatException e) { return; }

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        String uom = spinner.getSelectedItem().toString();

        // Truncated like gsm. Example, CM: 1e7*28/(100*70*80) = 500. With inches the area is
        // scaled up by 2.54*2.54 ≈ 6.4516, so the same inputs give 500/6.4516 ≈ 77.5, stored as
        // 77.
        if (uom.equals("Inches"))
            count = (int)((10000000*weight)/(length*width*gsm*2.54*2.54));
        else {
            count = (int) ((10000000 * weight) / (length * width * gsm));
        }
        count_text.setText(String.valueOf(count));

        return;
    }

    //Function to calculate weight in either INCHES or CM, depending on the UOM selected
    public void calculate_weight(View v) {
        double length, width;
        double weight_double;
        int gsm, count;
        EditText length_text = (EditText)findViewById(R.id.length);
        if(length_text.getText().length() == 0)
            return;
        try { length = Double.parseDouble(length_text.getText().toString()); } catch (NumberFormatException e) { return; }

        EditText width_text = (EditText)findViewById(R.id.width);
        if(width_text.getText().length() == 0)
            return;
        try { width = Double.parseDouble(width_text.getText().toString()); } catch (NumberFormatException e) { return; }

        EditText gsm_text = (EditText)findViewById(R.id.gsm);
        if(gsm_text.getText().length() == 0)
            return;
        try { gsm = Integer.parseInt(gsm_text.getText().toString()); } catch (NumberFormatException e) { return; }

        EditText count_text = (EditText)findViewById(R.id.count);
        if(count_text.getText().length() == 0)
            return;
        try { count = Integer.parseInt(count_text.getText().toString()); } catch (NumberFormatException e) { return; }

        // Output only; its current text is ignored and replaced.
        EditText weight_text = (EditText)findViewById(R.id.weight);

        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        String uom = spinner.getSelectedItem().toString();

        // The inverse of the other four formulas, multiplying instead of dividing. Example, CM:
        // 100*70*80*500/1e7 = 28, written as "28.000". No division is done here, so zero inputs
        // simply give 0.
        if (uom.equals("Inches"))
            weight_double = (length*width*gsm*count*2.54*2.54)/10000000;
        else
            weight_double = (length * width * gsm * count) / 10000000;

        // Three decimals here versus two for length and width; both use US symbols for the same
        // round-trip reason.
        DecimalFormat form = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
        weight_text.setText(form.format(weight_double));

        return;
    }

    /**
     * Clears all five fields so any one can be solved for fresh; the spinner's unit choice is left
     * as it was.
     */
    public void reset_values(View v) {
        //GET the REFERENCES to all the EditText views
        EditText length_text = (EditText)findViewById(R.id.length);
        EditText width_text = (EditText)findViewById(R.id.width);
        EditText gsm_text = (EditText)findViewById(R.id.gsm);
        EditText count_text = (EditText)findViewById(R.id.count);
        EditText weight_text = (EditText)findViewById(R.id.weight);

        //SET the values to empty strings
        length_text.setText("");
        // An empty field is what the calculate_ methods read as missing, so after this every
        // calculation returns early until four fields are filled again.
        width_text.setText("");
        gsm_text.setText("");
        count_text.setText("");
        weight_text.setText("");

        //Reset the focus to LENGTH
        length_text.requestFocus();

        return;
    }

}
