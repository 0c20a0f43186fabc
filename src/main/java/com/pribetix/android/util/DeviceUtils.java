package com.pribetix.android.util;

import android.content.Context;
import android.provider.Settings;
import android.widget.EditText;

/** Facts about the device, and small helpers over its views. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** A shown dialog also closes on a tap outside it. */
    public static void prepareDialog(androidx.appcompat.app.AlertDialog dialog) {
        dialog.setCanceledOnTouchOutside(true);
    }

    /** The field's text without surrounding whitespace. */
    public static String textOf(EditText field) {
        return field.getText().toString().trim();
    }

    /** Whether the user lets the screen rotate with the device. */
    public static boolean isAutoRotateEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /** The path of a picked image when it names a readable file, else null. */
    public static String validatedPath(String path) {
        return path != null && new java.io.File(path).canRead() ? path : null;
    }

    /** Whether the device is a tablet (its smallest screen side is 600dp or more). */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
