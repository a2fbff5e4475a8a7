/*
 * Finds the requested activity among those the manifest exposes to the launcher, starts it with
 * that launcher intent, and prints its title and view tree to standard output. The property holds
 * a bare class name, and the package is prefixed here.
 */
package lorrinia;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts a launcher screen under Robolectric, this app's host here, and prints its views. Not run
 * by mvn test; run it with mvn -B test -Dtest=StartScreen -Dscreen=ChoferNoPaga (IngresarTextos by
 * default).
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws Exception {
        String screen = "lorrinia." + System.getProperty("screen", "IngresarTextos");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Only launcher activities are searched, so a screen without the MAIN/LAUNCHER filter ends
        // in the exception below.
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            ActivityInfo info = entry.activityInfo;
            if (info.name.equals(screen)) {
                // Passing the launcher intent with the component set lets the activity see the
                // intent a launcher would send.
                Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
                        launcher.setClassName(info.packageName, info.name)).setup().get();
                System.out.println(activity.getTitle());
                print(activity.findViewById(android.R.id.content), "");
                return;
            }
        }
        throw new IllegalArgumentException(screen + " is no launcher screen");
    }

    /**
     * Walks the tree depth first, indenting two spaces per level. EditText and Button are TextView
     * subclasses, so their text and hint print too, with an unset hint printed as null.
     */
    private static void print(View view, String indent) {
        String line = indent + view.getClass().getSimpleName();
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\" hint \"" + ((TextView) view).getHint() + "\"";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
