/*
 * Exposes the player's current manifest, possibly null, through ManifestProvider.
 */
package com.jalsafen.videoplayer2.internal

import com.google.android.exoplayer2.Player

internal class PlayerManifestProvider(
    private val player: Player
) : ManifestProvider {
    override fun getCurrentManifest(): Any? = player.currentManifest
}
