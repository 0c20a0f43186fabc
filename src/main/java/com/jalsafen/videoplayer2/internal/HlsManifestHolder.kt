/*
 * Wraps an HlsManifest so callers can reach its multivariant playlist, whose tags the HLS tags
 * provider reads.
 */
package com.jalsafen.videoplayer2.internal

import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist

data class HlsManifestHolder(val manifest: HlsManifest) {
    fun getMasterPlaylist(): HlsMultivariantPlaylist {
        return manifest.multivariantPlaylist
    }
}
