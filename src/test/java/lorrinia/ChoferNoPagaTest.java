/*
 * Checks the driver screen's split. TableInput fills the rows and taps Calcular, and each result
 * is read from the started intent's extras, keyed by row and column digits.
 */
package lorrinia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChoferNoPagaTest {

    @Test
    public void theOtherRowsShareAllAmountsAndTheDriverGetsHisBack() {
        ChoferNoPaga activity = Robolectric.setupActivity(ChoferNoPaga.class);
        // The total of 60 is split over the two non-driver rows at 30 each, so A owes 20, B owes
        // 10 and the driver receives his 30.
        Intent started = TableInput.calcular(activity, "Chofer", "30", "A", "10", "B", "20");

        assertEquals("Recibe: 30.00", started.getStringExtra("01"));
        assertEquals("Debe: 20.00", started.getStringExtra("11"));
        assertEquals("Debe: 10.00", started.getStringExtra("21"));
        assertEquals("30.00", started.getStringExtra("StProm"));
    }

    @Test
    public void aRowThatPaidMoreThanItsShareReceivesTheRest() {
        ChoferNoPaga activity = Robolectric.setupActivity(ChoferNoPaga.class);
        // The share is 30 again, and A paid 40, so A receives 10.
        Intent started = TableInput.calcular(activity, "Chofer", "0", "A", "40", "B", "20");

        assertEquals("Recibe: 0.00", started.getStringExtra("01"));
        assertEquals("Recibe: 10.00", started.getStringExtra("11"));
        assertEquals("Debe: 10.00", started.getStringExtra("21"));
    }
}
