/*
 * Wraps an HLS manifest so that masterPlaylist reads its multivariant playlist again on every
 * access, keeping no copy.
 */
package com.jalsafen.vidioplayer.internal

import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist

internal data class HlsManifestHolder(
    val manifest: HlsManifest,
) {
    val masterPlaylist: HlsMultivariantPlaylist
        get() = manifest.multivariantPlaylist
}
