package lorrinia;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cuantopongoyoo.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IngresarTextosTest {

    @Test
    public void calcularSendsEachRowAgainstTheAverage() {
        IngresarTextos activity = Robolectric.setupActivity(IngresarTextos.class);
        activity.findViewById(R.id.agregar).performClick();
        activity.findViewById(R.id.agregar).performClick();
        TableLayout table = activity.findViewById(R.id.content);
        String[][] rows = {{"A", "30"}, {"B", "10"}, {"C", "20"}};
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < 2; j++) {
                ((EditText) ((TableRow) table.getChildAt(i)).getChildAt(j)).setText(rows[i][j]);
            }
        }
        activity.findViewById(R.id.calcular).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MostrarResultados.class.getName(), started.getComponent().getClassName());
        assertEquals("A", started.getStringExtra("00"));
        assertEquals("Recibe: 10.00", started.getStringExtra("01"));
        assertEquals("Debe: 10.00", started.getStringExtra("11"));
        assertEquals("Debe: 0.00", started.getStringExtra("21"));
        assertEquals("20.00", started.getStringExtra("StProm"));
    }
}
