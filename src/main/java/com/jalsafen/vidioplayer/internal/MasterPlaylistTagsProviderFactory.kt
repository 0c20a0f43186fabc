/*
 * Picks a tags provider for the manifest that is current when create is called. An HLS manifest
 * gets an HLS-backed provider, and null or any other type gets the empty one.
 */
package com.jalsafen.vidioplayer.internal

import androidx.media3.exoplayer.hls.HlsManifest

internal class MasterPlaylistTagsProviderFactory(private val manifestProvider: ManifestProvider) {

    fun create(): MasterPlaylistTagsProvider {
        // The manifest is read once per call, so the returned provider stays tied to that manifest
        // object.
        val manifest = manifestProvider.getCurrentManifest()
        return when (manifest) {
            is HlsManifest -> HlsMasterPlaylistTagsProvider(HlsManifestHolder(manifest))
            else -> EmptyMasterPlaylistTagsProvider
        }
    }
}
