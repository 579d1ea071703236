/*
 * Robolectric tests start MainActivity from its launcher intent, fill the five EditText fields,
 * press a button found by its label and read the fields back. A new activity is built before each
 * test, so field text, focus and the spinner choice never carry over between tests. Spinner
 * position 0, the default, means inches, and position 1 means centimetres.
 */
package com.altenex.gsmcalculator;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Intent launch;
    private MainActivity activity;

    @Before
    public void startFromLauncher() {
        // Getting the intent from the package manager also tests the manifest's launcher entry,
        // which the first test checks by class name.
        launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.altenex.gsmcalculator");
        // setup() takes the activity through create, start and resume, so focus and window
        // attributes are in place before any test reads them.
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    private void type(String length, String width, String gsm, String count, String weight) {
        field(R.id.length).setText(length);
        field(R.id.width).setText(width);
        field(R.id.gsm).setText(gsm);
        field(R.id.count).setText(count);
        field(R.id.weight).setText(weight);
    }

    /**
     * Buttons are found by their visible text, not by id, so each label is checked too.
     */
    private void click(int label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(
                found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
        // Requiring exactly one match makes a label shared by two views fail the test instead of
        // clicking whichever view comes first.
        assertEquals(1, found.size());
        found.get(0).performClick();
    }

    private void selectCm() {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
    }

    @Test
    public void launcherStartsMainActivityWithUnitsAndFocusOnLength() {
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
        assertEquals(2, spinner.getCount());
        assertEquals("Inches", spinner.getItemAtPosition(0));
        assertEquals("CM", spinner.getItemAtPosition(1));
        assertTrue(field(R.id.length).hasFocus());
        // The mask keeps only the soft-input state bits, because softInputMode can also hold
        // adjust flags.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE,
                activity.getWindow().getAttributes().softInputMode
                        & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
    }

    /**
     * 1 kg over 10 sheets is 100 g each; at 200 gsm that is 0.5 m², or 5,000 cm², and 5,000 / 50
     * gives 100.
     */
    @Test
    public void lengthInCm() {
        selectCm();
        type("", "50", "200", "10", "1");
        click(R.string.calculate_length);
        assertEquals("100.00", field(R.id.length).getText().toString());
    }

    @Test
    @Config(qualifiers = "de")
    public void lengthInACommaLocaleIsReadBackByTheNextCalculation() {
        selectCm();
        type("", "50", "200", "10", "1");
        click(R.string.calculate_length);
        field(R.id.weight).setText("");
        click(R.string.calculate_weight);
        assertEquals("100.00", field(R.id.length).getText().toString());
        assertEquals("1.000", field(R.id.weight).getText().toString());
    }

    @Test
    public void widthInInches() {
        type("10", "", "200", "10", "1");
        click(R.string.calculate_width);
        // 10,000,000 / (200 * 10 * 10 * 6.4516) = 77.5009...
        assertEquals("77.50", field(R.id.width).getText().toString());
    }

    @Test
    public void gsmIsCutTowardZero() {
        selectCm();
        type("100", "50", "7", "10", "1.999");
        click(R.string.calculate_gsm);
        // 19,990,000 / 50,000 = 399.8
        assertEquals("399", field(R.id.gsm).getText().toString());
    }

    @Test
    public void countInInchesIsCutTowardZero() {
        type("10", "10", "100", "", "1.25");
        click(R.string.calculate_count);
        // 12,500,000 / (10 * 10 * 100 * 6.4516) = 193.75
        assertEquals("193", field(R.id.count).getText().toString());
    }

    /**
     * 100 × 50 cm is 0.5 m²; at 200 gsm that is 100 g a sheet, so 10 sheets weigh 1,000 g, shown
     * as 1.000 kg.
     */
    @Test
    public void weightInKgWithThreeDecimals() {
        selectCm();
        type("100", "50", "200", "10", "");
        click(R.string.calculate_weight);
        assertEquals("1.000", field(R.id.weight).getText().toString());
    }

    @Test
    public void anEmptyOrNoNumberInputLeavesEveryFieldAsItWas() {
        // Width is empty, so the weight and gsm clicks each lack an input.
        type("100", "", "200", "10", "5");
        click(R.string.calculate_weight);
        click(R.string.calculate_gsm);
        // A lone "." contains no number.
        field(R.id.length).setText(".");
        click(R.string.calculate_width);
        field(R.id.length).setText("100");
        // Eleven nines is more than an int can hold.
        field(R.id.count).setText("99999999999");
        click(R.string.calculate_width);
        field(R.id.count).setText("10");
        assertEquals("100", field(R.id.length).getText().toString());
        assertEquals("", field(R.id.width).getText().toString());
        assertEquals("200", field(R.id.gsm).getText().toString());
        assertEquals("10", field(R.id.count).getText().toString());
        assertEquals("5", field(R.id.weight).getText().toString());
    }

    @Test
    public void resetEmptiesAllFieldsAndFocusesLength() {
        type("1", "2", "3", "4", "5");
        // Focus is moved off length first, so the final check shows that reset moved it back.
        field(R.id.weight).requestFocus();
        click(R.string.reset_values);
        for (int id : new int[]{R.id.length, R.id.width, R.id.gsm, R.id.count, R.id.weight})
            assertEquals("", field(id).getText().toString());
        assertTrue(field(R.id.length).hasFocus());
    }
}
