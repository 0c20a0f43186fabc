/*
 * Declares a check of the running Android version against a given level.
 */
package com.jalsafen.vidioplayer.internal.utils

internal interface BuildVersionChecker {
    fun isAbove(versionCode: Int): Boolean
}
