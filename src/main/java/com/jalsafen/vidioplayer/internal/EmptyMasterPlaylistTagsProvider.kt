/*
 * Null-object provider that always returns an empty list of names, used for manifests that are not
 * HLS.
 */
package com.jalsafen.vidioplayer.internal

internal object EmptyMasterPlaylistTagsProvider : MasterPlaylistTagsProvider {
    override fun names(): List<NameInTag> {
        return listOf()
    }
}
