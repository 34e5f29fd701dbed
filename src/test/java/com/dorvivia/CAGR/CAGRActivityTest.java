/*
 * Drives CAGRActivity under Robolectric through its own views: the calculate helper fills the
 * investment, duration and returns fields, picks a duration unit by spinner position, clicks
 * calculate and reads the result label. The tests check the formatted rate, unit conversion to
 * years, the error dialog on bad input, reset, and the options menu intents. They also check a use
 * counter kept in the activity's preferences that opens the store page once.
 */
package com.dorvivia.CAGR;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CAGRActivityTest {

    /**
     * setup() takes the activity through create, start and resume, so its views and options menu
     * exist before any click.
     */
    private CAGRActivity start() {
        return Robolectric.buildActivity(CAGRActivity.class).setup().get();
    }

    private String calculate(CAGRActivity a, String investment, String years, int unit, String returns) {
        ((EditText) a.findViewById(R.id.editinvestment)).setText(investment);
        ((EditText) a.findViewById(R.id.edityears)).setText(years);
        ((Spinner) a.findViewById(R.id.spinner1)).setSelection(unit);
        ((EditText) a.findViewById(R.id.editreturns)).setText(returns);
        a.findViewById(R.id.calculate).performClick();
        // The whole label text is returned, so callers compare the prefix and the formatted rate
        // together.
        return ((TextView) a.findViewById(R.id.show_rr)).getText().toString();
    }

    @Test
    public void calculateShowsTheRateWithOneDecimal() {
        CAGRActivity a = start();
        // Doubling over two years gives sqrt(2) - 1, about 0.414, which prints as 41.4 %.
        assertEquals("Compound Annual Growth Rate: 41.4 %", calculate(a, "100", "2", 0, "200"));
        // Half a year turns a 10000-fold gain into 10000 squared minus one, times 100, so very
        // large rates print in full with one decimal.
        assertEquals("Compound Annual Growth Rate: 9999999900.0 %", calculate(a, "100", "0.5", 0, "1000000"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void durationUnitsTurnIntoYears() {
        CAGRActivity a = start();
        // Spinner position 1 with 24 gives the same 41.4 % as two years, so that entry divides by
        // 12.
        assertEquals(a.getString(R.string.car) + " 41.4 %", calculate(a, "100", "24", 1, "200"));
        assertEquals(1f, a.convertToYears(52, "Weeks"), 1e-6f);
        assertEquals(1f, a.convertToYears(365, "days"), 1e-6f);
        assertEquals(1.5f, a.convertToYears(18, "Months"), 1e-6f);
        assertEquals(2f, a.convertToYears(2, "Years"), 1e-6f);
        // An unrecognised unit name yields 0 rather than an error.
        assertEquals(0f, a.convertToYears(2, "Fortnights"), 0f);
    }

    @Test
    public void wrongInputShowsTheErrorDialogAndNoRate() {
        // Each row is investment, years and returns: an empty investment, a zero investment and
        // zero returns all count as wrong input.
        String[][] inputs = {{"", "2", "200"}, {"0", "2", "200"}, {"100", "2", "0"}};
        for (String[] in : inputs) {
            CAGRActivity a = start();
            // Rejected input leaves the label at its initial text.
            assertEquals("Return Rate", calculate(a, in[0], in[1], 0, in[2]));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Error", shadowOf(dialog).getTitle().toString());
            assertEquals("Please enter correct values", shadowOf(dialog).getMessage().toString());
            assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
            // Clearing the shadow keeps the next iteration from reading this dialog.
            ShadowAlertDialog.reset();
        }
    }

    @Test
    public void resetClearsTheScreen() {
        CAGRActivity a = start();
        calculate(a, "100", "3", 2, "200");
        a.findViewById(R.id.reset).performClick();
        for (int id : new int[] {R.id.editinvestment, R.id.edityears, R.id.editreturns}) {
            assertEquals("0", ((EditText) a.findViewById(id)).getText().toString());
        }
        assertEquals("Return Rate", ((TextView) a.findViewById(R.id.show_rr)).getText().toString());
        assertEquals(0, ((Spinner) a.findViewById(R.id.spinner1)).getSelectedItemPosition());
    }

    @Test
    public void optionsMenuOpensPages() {
        CAGRActivity a = start();
        int[] items = {R.id.OtherApps, R.id.about, R.id.BuyAdFreeVersion};
        String[] pages = {"http://apps-blog.example/", "http://apps-blog.example/",
                "market://details?id=com.dorvivia.CAGR"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(a).clickMenuItem(items[i]);
            Intent opened = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(pages[i], opened.getDataString());
        }
    }

    @Test
    public void storePageOpensOnceAfterSevenCountedCalculations() {
        CAGRActivity a = start();
        for (int i = 0; i < 7; i++) {
            calculate(a, "100", "2", 0, "200");
        }
        // Seven calculations are not enough to start any activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        calculate(a, "100", "2", 0, "200");
        assertEquals("market://details?id=com.dorvivia.CAGR", shadowOf(a).getNextStartedActivity().getDataString());

        // A fresh activity reads the same preferences, where -1 marks that the store page was
        // already offered, so no further prompt follows.
        CAGRActivity again = start();
        calculate(again, "100", "2", 0, "200");
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(-1, again.getPreferences(CAGRActivity.MODE_PRIVATE).getInt("UseCount", 0));
    }
}
