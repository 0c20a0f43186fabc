package com.pribetix.android.util;

import android.content.Context;
import android.provider.Settings;

/** Facts about the device. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Whether the user lets the screen rotate with the device. */
    public static boolean isAutoRotateEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
