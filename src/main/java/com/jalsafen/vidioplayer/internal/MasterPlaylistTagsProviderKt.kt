/*
 * String helpers that detect and strip the HLS variant-stream tag prefix.
 */
@file:JvmName("MasterPlaylistTagsProviderKt")

package com.jalsafen.vidioplayer.internal

internal fun String.hasStreamPrefix(): Boolean = startsWith("#EXT-X-STREAM-INF")

/**
 * Strips the prefix only at the start, along with any whitespace and colon after it, so
 * "#EXT-X-STREAM-INF:BANDWIDTH=800000" becomes "BANDWIDTH=800000".
 */
internal fun String.cleanStreamPrefix(): String = replace(Regex("^#EXT-X-STREAM-INF\\s*:?"), "")
