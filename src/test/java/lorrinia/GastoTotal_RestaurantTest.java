/*
 * Checks the bill screen, where the first row holds the total and the other rows hold what each
 * payer put in. The share and the unpaid rest go to the results screen, whose last row shows that
 * rest.
 */
package lorrinia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cuantopongoyoo.R;

@RunWith(RobolectricTestRunner.class)
public class GastoTotal_RestaurantTest {

    @Test
    public void theBillIsSharedByThePayersAndTheUnpaidRestIsShown() {
        GastoTotal_Restaurant activity = Robolectric.setupActivity(GastoTotal_Restaurant.class);
        // The null leaves the first name cell as it is. 90 over two payers is 45 each, so A owes
        // 15, B owes 5, and 90-30-40 leaves 20 unpaid.
        Intent started = TableInput.calcular(activity, null, "90", "A", "30", "B", "40");

        assertEquals("Debe: 15.00", started.getStringExtra("11"));
        assertEquals("Debe: 5.00", started.getStringExtra("21"));
        assertEquals("45.00", started.getStringExtra("StProm"));
        assertEquals("20.00", started.getStringExtra("SaldoDeudor"));

        MostrarResultados results = Robolectric.buildActivity(MostrarResultados.class, started).setup().get();
        TableLayout table = results.findViewById(R.id.contentMostrar);
        TableRow saldo = (TableRow) table.getChildAt(table.getChildCount() - 1);
        assertEquals("Saldo Deudor:    ", ((TextView) saldo.getChildAt(0)).getText().toString());
        assertEquals("20.00", ((TextView) saldo.getChildAt(1)).getText().toString());
    }

    @Test
    public void anOverpaymentIsReceivedBackAndLowersTheUnpaidRest() {
        GastoTotal_Restaurant activity = Robolectric.setupActivity(GastoTotal_Restaurant.class);
        // Paying 100 on a 90 bill gives A back 60-45 and makes the saldo 90-100, which is
        // negative.
        Intent started = TableInput.calcular(activity, null, "90", "A", "60", "B", "40");

        assertEquals("Recibe: 15.00", started.getStringExtra("11"));
        assertEquals("Debe: 5.00", started.getStringExtra("21"));
        assertEquals("-10.00", started.getStringExtra("SaldoDeudor"));
    }
}
