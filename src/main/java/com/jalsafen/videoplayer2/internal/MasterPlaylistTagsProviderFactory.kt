/*
 * Chooses a tags provider for whatever manifest is current. An HlsManifest gets the HLS playlist
 * reader, and anything else, including null, gets the empty provider.
 */
package com.jalsafen.videoplayer2.internal

import com.google.android.exoplayer2.source.hls.HlsManifest

class MasterPlaylistTagsProviderFactory(private val manifestProvider: ManifestProvider) {

    fun create(): MasterPlaylistTagsProvider {
        // The manifest is read once per call and captured in the provider, so call create again
        // after the manifest changes.
        return when (val manifest = manifestProvider.getCurrentManifest()) {
            is HlsManifest -> HlsMasterPlaylistTagsProvider(HlsManifestHolder(manifest))
            else -> EmptyMasterPlaylistTagsProvider
        }
    }
}
