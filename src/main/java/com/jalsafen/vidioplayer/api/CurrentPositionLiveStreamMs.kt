/*
 * Holds two live-stream position timestamps; getTimeStamp returns timestampV2 when the flag is
 * true and timestampV1 otherwise.
 */
package com.jalsafen.vidioplayer.api

data class CurrentPositionLiveStreamMs(val timestampV1: Long, val timestampV2: Long) {
    fun getTimeStamp(
        isUseTimeStampV2: Boolean
    ): Long {
        return if (isUseTimeStampV2) timestampV2 else timestampV1
    }
}
