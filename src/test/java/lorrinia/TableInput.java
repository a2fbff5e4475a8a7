package lorrinia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;

import cuantopongoyoo.R;

/**
 * Drives a splitting screen as a user does: adds rows with the layout's add button, types each
 * name and amount (a null cell is left as it is), taps Calcular and returns the started intent.
 */
class TableInput {

    static Intent calcular(Activity screen, String... cells) {
        TableLayout table = screen.findViewById(R.id.content);
        while (table.getChildCount() < cells.length / 2) {
            screen.findViewById(R.id.agregar).performClick();
        }
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] != null) {
                ((EditText) ((TableRow) table.getChildAt(i / 2)).getChildAt(i % 2)).setText(cells[i]);
            }
        }
        screen.findViewById(R.id.calcular).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }
}
