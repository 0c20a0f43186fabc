/*
 * Adapts an ExoPlayer DownloadManager to the wrapper interface. A single listener forwards each
 * changed or removed download to every registered callback, and it stays attached to the manager
 * while any callback is registered. Listing reads the persisted download index, then swaps in the
 * live copy of any matching download the manager is currently handling, so callers see its latest
 * state.
 */
package com.jalsafen.videoplayer2.download.internal

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.jalsafen.videoplayer2.download.internal.DownloadManagerWrapper.Callback

internal class DownloadManagerWrapperImpl private constructor(
    private val downloadManager: DownloadManager
) : DownloadManagerWrapper {

    companion object {
        fun create(downloadManager: DownloadManager): DownloadManagerWrapper =
            DownloadManagerWrapperImpl(downloadManager)
    }

    private val callbacks = arrayListOf<Callback>()
    /**
     * Built once and reused, so removeListener is handed the same instance that addListener
     * registered.
     */
    private val exoListener by lazy { createExoDownloadListener() }

    private fun createExoDownloadListener() = object : DownloadManager.Listener {
        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            callbacks.forEach { it.onChanged(download) }
        }

        override fun onDownloadRemoved(
            downloadManager: DownloadManager,
            download: Download
        ) {
            callbacks.forEach { it.onRemoved(download) }
        }
    }

    private fun getAllDownloads(): List<Download> =
        downloadManager.downloadIndex.getDownloads().let { cursor ->
            arrayListOf<Download>().apply {
                // Advances the cursor once per row and copies that row's Download, then closes the
                // cursor after every row has been read.
                repeat(cursor.count) {
                    cursor.moveToNext()
                    add(cursor.download)
                }
                cursor.close()
            }
        }

    override fun addCallback(callback: DownloadManagerWrapper.Callback) {
        callbacks.add(callback)
        // Hands the shared listener to the manager on each add.
        if (callbacks.isNotEmpty()) downloadManager.addListener(exoListener)
    }

    /**
     * Builds the whole merged list on every call, then returns the first entry whose request id
     * matches, or null.
     */
    override fun get(contentId: String): Download? =
        getAll().firstOrNull { it.request.id == contentId }

    override fun getAll(): List<Download> {
        val allDownloads = getAllDownloads()
        val currentDownloads = downloadManager.currentDownloads
        return arrayListOf<Download>().apply {
            addAll(allDownloads)
            // Requests are compared by equality. Example: the index holds A and B, current holds
            // B'; B's slot becomes B', giving [A, B']. A current download with no indexed match is
            // not added.
            currentDownloads.forEach { download ->
                indexOfFirst { it.request == download.request }
                    .takeIf { it > -1 }
                    ?.also { this[it] = download }
            }
        }
    }

    override fun removeCallback(callback: DownloadManagerWrapper.Callback) {
        callbacks.remove(callback)
        // Detaches the listener only once the last callback is gone, so the remaining callbacks
        // keep receiving events.
        if (callbacks.isEmpty()) downloadManager.removeListener(exoListener)
    }
}
