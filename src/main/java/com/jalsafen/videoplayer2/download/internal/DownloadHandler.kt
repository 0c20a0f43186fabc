/*
 * Declares how downloads are started from a player request, with completion or failure reported
 * through callbacks, and how they are stopped or removed by content id.
 */
package com.jalsafen.videoplayer2.download.internal

import com.google.android.exoplayer2.offline.DownloadRequest
import com.jalsafen.videoplayer2.download.KmkDownloadManager

internal interface DownloadHandler {

    fun download(
        request: KmkDownloadManager.Request,
        onCompleted: () -> Unit,
        onError: (Throwable) -> Unit
    )

    /** Hands a prepared request to the download service. */
    fun sendDownload(request: DownloadRequest)

    fun stop(contentId: String)

    fun remove(contentId: String)

    fun removeAll()
}
