/*
 * Answers the version check using the device's Android SDK level.
 */
package com.jalsafen.vidioplayer.internal.utils

import android.os.Build

internal class BuildVersionCheckerImpl : BuildVersionChecker {
    override fun isAbove(versionCode: Int): Boolean {
        // Inclusive: a device at exactly the given level counts as above.
        return Build.VERSION.SDK_INT >= versionCode
    }
}
