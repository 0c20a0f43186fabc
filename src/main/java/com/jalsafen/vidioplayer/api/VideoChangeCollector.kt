/*
 * For each emitted video, cancels the preload stored under that video's id as text.
 */
package com.jalsafen.vidioplayer.api

import kotlinx.coroutines.flow.FlowCollector

internal class VideoChangeCollector(
    private val manager: CacheManager
) : FlowCollector<Video> {
    override suspend fun emit(value: Video) {
        manager.activeDownloader[value.id.toString()]?.cancel()
    }
}
