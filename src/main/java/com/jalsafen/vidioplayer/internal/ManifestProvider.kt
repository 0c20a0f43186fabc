/*
 * Supplies the player's current manifest untyped and nullable, so callers must check its type, as
 * the factory does.
 */
package com.jalsafen.vidioplayer.internal

internal interface ManifestProvider {

    fun getCurrentManifest(): Any?
}
