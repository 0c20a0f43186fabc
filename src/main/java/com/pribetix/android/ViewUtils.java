package com.pribetix.android;

import android.view.View;

/** Small view helpers of the older screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Shows the view (VISIBLE). */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Takes the view out of the layout (GONE). */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** Hides the view but keeps its space in the layout (INVISIBLE). */
    public static void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }
}
