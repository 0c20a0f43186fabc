package com.jalsafen.vidioplayer.api

/** Starts with the default bands (Best, High, Medium, Low) until others are set. */
class TrackResolutionMapImpl : TrackResolutionMap {
    override var currentResolutionMap: List<ResolutionMapInfo> = ResolutionMapInfo.DEFAULT
        private set

    override fun setResolutionMappingInfo(mapInfo: List<ResolutionMapInfo>) {
        currentResolutionMap = mapInfo
    }
}
