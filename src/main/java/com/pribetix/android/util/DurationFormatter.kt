package com.pribetix.android.util

/** Formats a length in seconds as the app shows it: "m:ss", or "h:mm:ss" from one hour. */
object DurationFormatter {
    fun formatDuration(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, secs) else "%d:%02d".format(minutes, secs)
    }
}
