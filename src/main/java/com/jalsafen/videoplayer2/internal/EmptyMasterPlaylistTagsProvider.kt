/*
 * Provides no stream names, for manifests that are not HLS.
 */
package com.jalsafen.videoplayer2.internal

object EmptyMasterPlaylistTagsProvider : MasterPlaylistTagsProvider {
    override fun names(): List<NameInTag> = emptyList()
}
