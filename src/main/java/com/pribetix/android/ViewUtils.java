package com.pribetix.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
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

    /** Shows the view (VISIBLE); the name the older live page uses. */
    public static void showView(View view) {
        show(view);
    }

    /** Whether the view is on screen in a window, so a change posted to it is seen. */
    public static boolean isViewReady(View view) {
        return view != null && view.isAttachedToWindow();
    }

    /** Takes the view out of the layout (GONE). */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** Inflates a layout with the parent's layout params, attached to it or not. */
    public static View inflate(ViewGroup parent, int layout, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, attach);
    }

    /** Closes the soft keyboard opened for the view. */
    public static void hideKeyboard(View view, Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Hides the view but keeps its space in the layout (INVISIBLE). */
    public static void invisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    /** Back from the gallery with an image: no form field keeps the focus. */
    public static void onImagePicked(android.app.Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) focused.clearFocus();
    }
}
