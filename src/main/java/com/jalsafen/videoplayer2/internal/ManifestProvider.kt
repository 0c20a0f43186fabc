/*
 * Supplies the current manifest as an untyped, nullable value for the factory to inspect.
 */
package com.jalsafen.videoplayer2.internal

interface ManifestProvider {
    fun getCurrentManifest(): Any?
}
