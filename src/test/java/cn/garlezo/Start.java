/*
 * Launches the manifest's launcher activity against the test server and prints the texts of its
 * screen. It reads the launcher class from the package's launch intent, sets the activity up,
 * waits two seconds, then walks the view tree.
 */
package cn.garlezo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (left out of the plain test run): with the stub server up and the API setting pointed
 * at it, launches the manifest's launcher activity, waits for its first answers and prints the
 * texts on the screen.
 */
public class Start extends JobTest {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class name comes from the launch intent, so whatever activity the manifest marks as
        // the launcher is the one started.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // await here only checks the clock, so it returns once 2000 ms have passed, leaving time
        // for the first server answers to reach the screen.
        final long end = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > end);
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        print(activity.getWindow().getDecorView());
    }

    /**
     * Prints one line per non-empty TextView, depth first. An invisible or gone view is skipped
     * together with all its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
