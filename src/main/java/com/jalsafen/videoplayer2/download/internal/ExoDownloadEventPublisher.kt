package com.jalsafen.videoplayer2.download.internal

import com.google.android.exoplayer2.offline.Download
import g.b.u

internal interface ExoDownloadEventPublisher {

    fun observe(): u<Event>

    /**
     * Subclasses override download so it takes part in data class equality.
     */
    sealed class Event(open val download: Download) {
        data class DownloadAdded(override val download: Download) : Event(download)
        data class DownloadRemoved(override val download: Download) : Event(download)
        data class DownloadChanged(override val download: Download) : Event(download)
    }
}
