/*
 * Describes a named resolution entry with Max and Min bounds and an ABR flag, plus a default list
 * of entries.
 */
package com.jalsafen.vidioplayer.api

data class ResolutionMapInfo(
    val max: Max,
    val min: Min,
    val enableABR: Boolean,
    val name: String,
) {
    companion object {
        /**
         * The four entries run from highest to lowest Max, and only "High" sets enableABR to
         * false.
         */
        val DEFAULT = listOf(
            ResolutionMapInfo(Max(1080), Min(721), enableABR = true, "Best"),
            ResolutionMapInfo(Max(720), Min(481), enableABR = false, "High"),
            ResolutionMapInfo(Max(480), Min(300), enableABR = true, "Medium"),
            ResolutionMapInfo(Max(268), Min(0), enableABR = true, "Low"),
        )
    }
}
