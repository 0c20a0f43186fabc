package com.pribetix.android.v2.watch;

import android.app.Activity;
import android.view.View;

/** Window helpers of the watch screens. */
public final class WatchUtils {
    private WatchUtils() {
    }

    /** Hides the system bars until the user swipes them back (immersive, sticky). */
    public static void enterImmersiveMode(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
