/*
 * Returns the name tag at an index of the master playlist tags, or an empty string when the index
 * is out of range or the entry is null.
 */
@file:JvmName("FormatToVideoQualityConverterKt")

package com.jalsafen.vidioplayer.internal.view

import com.jalsafen.vidioplayer.internal.MasterPlaylistTagsProvider
import com.jalsafen.vidioplayer.internal.NameInTag

internal fun MasterPlaylistTagsProvider.name(index: Int): String {
    return (names().getOrNull(index) as NameInTag?)?.name ?: ""
}
