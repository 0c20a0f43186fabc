package com.pribetix.android;

import android.view.View;

/** Small view helpers of the older screens. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Takes the view out of the layout (GONE). */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
