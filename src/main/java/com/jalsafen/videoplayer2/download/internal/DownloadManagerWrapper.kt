/*
 * Declares reading stored downloads, all or by content id, and registering callbacks for changes
 * and removals.
 */
package com.jalsafen.videoplayer2.download.internal

import com.google.android.exoplayer2.offline.Download

internal interface DownloadManagerWrapper {

    fun addCallback(callback: Callback)

    fun removeCallback(callback: Callback)

    fun getAll(): List<Download>

    fun get(contentId: String): Download?

    interface Callback {
        fun onChanged(download: Download)

        fun onRemoved(download: Download)
    }
}
