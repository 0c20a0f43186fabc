package com.pribetix.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

    /** [subscription]: inflates a layout with the parent's layout params, attached to it or not. */
    public static View inflate(ViewGroup parent, int layout, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, attach);
    }

    /** [profile-user]: back from the gallery with an image: no form field keeps the focus. */
    public static void onImagePicked(android.app.Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) focused.clearFocus();
    }
}
