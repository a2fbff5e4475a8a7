/*
 * Runs the same two checks on each of the three splitting screens. A bad amount must stop Calcular
 * with a dialog and a toast, and reset must restart the screen and clear the app's row counter.
 */
package lorrinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cuantopongoyoo.R;

/** What the three splitting screens share: the check of the amounts, and reset. */
@RunWith(RobolectricTestRunner.class)
public class SplitScreensTest {

    private static final Class<?>[] SCREENS = {IngresarTextos.class, ChoferNoPaga.class, GastoTotal_Restaurant.class};

    @Test
    public void aBlankOrNonNumericAmountShowsTheDialogInsteadOfTheResults() {
        // Each entry matches SCREENS by index: the plain and bill screens get a blank amount, and
        // the driver screen gets letters.
        String[] amounts = {"", "abc", ""};
        for (int s = 0; s < SCREENS.length; s++) {
            Activity screen = Robolectric.setupActivity(SCREENS[s].asSubclass(Activity.class));
            // Row 0 gets only the amount 10, and row 1 gets name B and the bad amount. A null
            // return means no activity was started.
            assertNull(TableInput.calcular(screen, null, "10", "B", amounts[s]));

            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Formato No Valido", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            // AlertDialog hands button clicks to its listener through a handler, so the main
            // looper must be idled before the toast exists.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Asignar los montos de cada usuario..", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void resetRelaunchesTheScreenWithItsOwnIntent() {
        for (Class<?> type : SCREENS) {
            Activity screen = Robolectric.setupActivity(type.asSubclass(Activity.class));
            // A row is added first so that reset has a counted row to clear.
            screen.findViewById(R.id.agregar).performClick();
            screen.findViewById(R.id.reset).performClick();

            assertTrue(screen.isFinishing());
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(type.getName(), started.getComponent().getClassName());
            assertEquals(0, ((MyApplication) screen.getApplication()).getContadorFilas());
        }
    }
}
