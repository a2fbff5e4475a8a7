/*
 * Checks the plain split screen: each row's result is measured against the average and sent to
 * MostrarResultados as extras.
 */
package lorrinia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IngresarTextosTest {

    @Test
    public void calcularSendsEachRowAgainstTheAverage() {
        IngresarTextos activity = Robolectric.setupActivity(IngresarTextos.class);
        // The average of 30, 10 and 20 is 20. Extra "00" holds row 0's name and "01" its result,
        // so A receives 10, B owes 10 and C owes 0.
        Intent started = TableInput.calcular(activity, "A", "30", "B", "10", "C", "20");

        assertEquals(MostrarResultados.class.getName(), started.getComponent().getClassName());
        assertEquals("A", started.getStringExtra("00"));
        assertEquals("Recibe: 10.00", started.getStringExtra("01"));
        assertEquals("Debe: 10.00", started.getStringExtra("11"));
        assertEquals("Debe: 0.00", started.getStringExtra("21"));
        assertEquals("20.00", started.getStringExtra("StProm"));
    }
}
