package com.jalsafen.vidioplayer.api

import u80.h_2

internal class VideoChangeCollector(
    private val manager: CacheManager
) : h_2<Video> {
    override suspend fun emit(value: Video) {
        // Does nothing when no preload is registered under this id's string form.
        manager.activeDownloader[value.id.toString()]?.cancel()
    }
}
