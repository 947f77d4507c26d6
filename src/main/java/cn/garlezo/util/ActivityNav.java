/*
 * One-call screen launch: builds an explicit intent from the given activity to the target class
 * and starts it, optionally copying a bundle's entries into the extras.
 */
package cn.garlezo.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ActivityNav {

    /**
     * Starts the screen with the bundle as its extras; a null bundle starts it without any.
     */
    public static void start(Activity activity, Class<? extends Activity> target, Bundle bundle) {
        Intent intent = new Intent(activity, target);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
}
