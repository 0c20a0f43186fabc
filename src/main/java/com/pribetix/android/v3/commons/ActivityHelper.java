package com.pribetix.android.v3.commons;

import android.app.Activity;

/** Screen helpers of the v3 screens. */
public final class ActivityHelper {
    private ActivityHelper() {
    }

    /** A picked image changed the form: the screen's menu is built again. */
    public static void onImagePicked(Activity activity) {
        if (activity != null) activity.invalidateOptionsMenu();
    }
}
