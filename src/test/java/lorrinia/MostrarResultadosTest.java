/*
 * Feeds the results screen the intent that the plain split screen starts, then checks the table it
 * builds, the banner view and the text it shares.
 */
package lorrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cuantopongoyoo.R;

@RunWith(RobolectricTestRunner.class)
public class MostrarResultadosTest {

    @Test
    public void showsTheResultsAndSharesThemWithWhatsapp() {
        Intent split = TableInput.calcular(Robolectric.setupActivity(IngresarTextos.class), "A", "30", "B", "10", "C", "20");
        MostrarResultados activity = Robolectric.buildActivity(MostrarResultados.class, split).setup().get();

        TableLayout table = activity.findViewById(R.id.contentMostrar);
        // There is one row per person plus a last row for the average, whose label carries
        // trailing spaces that the shared text drops.
        String[][] expected = {{"A", "Recibe: 10.00"}, {"B", "Debe: 10.00"}, {"C", "Debe: 0.00"},
                {"Gasto Promedio:    ", "20.00"}};
        assertEquals(expected.length, table.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            assertEquals(expected[i][0], ((TextView) row.getChildAt(0)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.getChildAt(1)).getText().toString());
        }
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);

        // Sharing sends a plain-text ACTION_SEND restricted to the WhatsApp package, with one line
        // per row prefixed by Nombre: and then the average.
        activity.findViewById(R.id.compartir).performClick();
        // The shadow records the intent instead of launching another app, so it can be read here.
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        assertEquals("com.whatsapp", shared.getPackage());
        assertEquals("Nombre: A Recibe: 10.00\nNombre: B Debe: 10.00\nNombre: C Debe: 0.00\n"
                + "Gasto Promedio: 20.00\n", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
