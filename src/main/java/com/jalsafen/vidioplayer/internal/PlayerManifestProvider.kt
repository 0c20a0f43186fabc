/*
 * Adapts VideoPlayer to ManifestProvider by returning its nullable current manifest on each call.
 */
package com.jalsafen.vidioplayer.internal

import player.VideoPlayer

internal class PlayerManifestProvider(
    private val player: VideoPlayer,
) : ManifestProvider {

    override fun getCurrentManifest(): Any? = player.currentManifest
}
