/*
 * Formats the time left between two millisecond values as hh:mm:ss, dropping partial seconds; for
 * example, a 3,725,000 ms duration at position 0 gives 01:02:05.
 */
package com.jalsafen.videoplayer2.internal

data class RemainingDuration(private val contentDuration: Long, private val currentPosition: Long) {
    val text: String
        get() = run {
            var left = (contentDuration - currentPosition) / 1000
            val hours = left / 3600
            left %= 3600
            val minutes = left / 60
            val seconds = left % 60

            "%02d:%02d:%02d".format(hours, minutes, seconds)
        }
}
