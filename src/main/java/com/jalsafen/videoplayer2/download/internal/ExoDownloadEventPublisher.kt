/*
 * Declares a stream of download events: added, removed or changed, each exposing its Download
 * through the shared base property.
 */
package com.jalsafen.videoplayer2.download.internal

import com.google.android.exoplayer2.offline.Download
import io.reactivex.Observable

internal interface ExoDownloadEventPublisher {

    fun observe(): Observable<Event>

    sealed class Event(open val download: Download) {
        data class DownloadAdded(override val download: Download) : Event(download)
        data class DownloadRemoved(override val download: Download) : Event(download)
        data class DownloadChanged(override val download: Download) : Event(download)
    }
}
