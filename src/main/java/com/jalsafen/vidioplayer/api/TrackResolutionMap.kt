package com.jalsafen.vidioplayer.api

/** The resolution bands the quality menu offers. */
interface TrackResolutionMap {
    val currentResolutionMap: List<ResolutionMapInfo>

    fun setResolutionMappingInfo(mapInfo: List<ResolutionMapInfo>)
}
