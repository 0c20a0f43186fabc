package com.pribetix.android.util;

import android.widget.EditText;

/** Small helpers over the device's views. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The field's text without surrounding whitespace. */
    public static String textOf(EditText field) {
        return field.getText().toString().trim();
    }
}
