/*
 * Converts ExoPlayer Download records and integer state constants into this library's
 * KmkDownloadManager types. getKmkState builds a progress snapshot. toKmkDownload wraps a
 * download's request id and URI together with the manager, handler and event publisher. toKmkState
 * maps state codes to Status values.
 */
package com.jalsafen.videoplayer2.download.internal

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.Download.STATE_COMPLETED
import com.google.android.exoplayer2.offline.Download.STATE_DOWNLOADING
import com.google.android.exoplayer2.offline.Download.STATE_FAILED
import com.google.android.exoplayer2.offline.Download.STATE_QUEUED
import com.google.android.exoplayer2.offline.Download.STATE_REMOVING
import com.google.android.exoplayer2.offline.Download.STATE_RESTARTING
import com.google.android.exoplayer2.offline.Download.STATE_STOPPED
import com.jalsafen.videoplayer2.download.KmkDownloadManager

import kotlin.math.roundToInt

/**
 * The percentage is rounded to the nearest whole number, so 42.6 becomes 43; the state goes
 * through toKmkState and can throw from there.
 */
fun Download.getKmkState(): KmkDownloadManager.State = KmkDownloadManager.State(
    percentDownloaded.roundToInt(),
    bytesDownloaded,
    state.toKmkState()
)

internal fun Download.toKmkDownload(
    downloadManager: DownloadManagerWrapper,
    downloadHandler: DownloadHandler,
    downloadEventPublisher: ExoDownloadEventPublisher,
): KmkDownloadManager.Download = KmkDownload.create(request.id, request.uri, downloadManager, downloadHandler, downloadEventPublisher)

/**
 * Each of the seven known state constants maps to the Status of the same name; any other int
 * throws, so callers must pass only Download state codes.
 */
fun Int.toKmkState(): KmkDownloadManager.Status {
    return when (this) {
        STATE_QUEUED -> KmkDownloadManager.Status.QUEUED
        STATE_STOPPED -> KmkDownloadManager.Status.STOPPED
        STATE_DOWNLOADING -> KmkDownloadManager.Status.DOWNLOADING
        STATE_COMPLETED -> KmkDownloadManager.Status.COMPLETED
        STATE_FAILED -> KmkDownloadManager.Status.FAILED
        STATE_REMOVING -> KmkDownloadManager.Status.REMOVING
        STATE_RESTARTING -> KmkDownloadManager.Status.RESTARTING
        else -> throw IllegalArgumentException()
    }
}
