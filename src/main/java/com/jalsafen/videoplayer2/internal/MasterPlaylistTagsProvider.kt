/*
 * Defines where stream names come from, plus helpers that detect and strip the stream-info tag.
 */
package com.jalsafen.videoplayer2.internal

interface MasterPlaylistTagsProvider {
    fun names(): List<NameInTag>
}

internal fun String.hasStreamPrefix(): Boolean = this.contains("#EXT-X-STREAM-INF")

/**
 * For example, "#EXT-X-STREAM-INF:BANDWIDTH=1" becomes "BANDWIDTH=1". Only a leading prefix is
 * removed, while hasStreamPrefix matches anywhere in the line.
 */
internal fun String.cleanStreamPrefix(): String = replaceFirst(Regex("^#EXT-X-STREAM-INF\\s*:?"), "")
