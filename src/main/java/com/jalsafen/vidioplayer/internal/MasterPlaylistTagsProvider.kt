/*
 * Shared contract for anything that lists NameInTag values from a master playlist, whether backed
 * by HLS or empty.
 */
package com.jalsafen.vidioplayer.internal

interface MasterPlaylistTagsProvider {

    fun names(): List<NameInTag>
}
