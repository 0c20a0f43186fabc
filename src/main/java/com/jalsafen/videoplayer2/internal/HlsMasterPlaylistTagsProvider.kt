/*
 * Turns each stream-info tag of the HLS multivariant playlist into a NameInTag, after trimming the
 * line and stripping the tag prefix.
 */
package com.jalsafen.videoplayer2.internal

class HlsMasterPlaylistTagsProvider(private val hlsManifest: HlsManifestHolder) : MasterPlaylistTagsProvider {
    override fun names(): List<NameInTag> {
        val tags = hlsManifest.getMasterPlaylist().tags
        // Trimming must come before cleanStreamPrefix, because its pattern only matches at the
        // start of the line. With leading spaces left in place, the prefix would survive.
        return tags
            .map { line -> line.trim() }
            .filter { line -> line.hasStreamPrefix() }
            .map { line -> line.cleanStreamPrefix() }
            .map { line -> NameInTag.fromPlaylistTag(line) }
    }
}
