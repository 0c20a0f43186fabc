/*
 * Turns the variant-stream tags of the HLS master playlist into NameInTag values for callers of
 * MasterPlaylistTagsProvider.
 */
package com.jalsafen.vidioplayer.internal

internal class HlsMasterPlaylistTagsProvider(
    private val hlsManifest: HlsManifestHolder,
) : MasterPlaylistTagsProvider {

    /**
     * Trimming first lets tags with leading whitespace pass the startsWith prefix check. Tags that
     * don't match are dropped, so a playlist with no stream tags yields an empty list.
     */
    override fun names(): List<NameInTag> = hlsManifest
        .masterPlaylist
        .tags
        .map { it.trim() }
        .filter(String::hasStreamPrefix)
        .map(String::cleanStreamPrefix)
        .map(NameInTag.Companion::fromPlaylistTag)
}
