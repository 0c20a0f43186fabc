/*
 * Tells DASH from HLS by letting Media3 infer a content type from the item's URI and MIME type;
 * items without a local configuration count as neither.
 */
package com.jalsafen.vidioplayer.internal

import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util

internal class MediaItemVideoTypeChecker {

    // Content type 0 is DASH
    fun isDash(mediaItem: MediaItem): Boolean {
        val localConfiguration: MediaItem.LocalConfiguration = mediaItem.localConfiguration ?: return false
        // A set MIME type guides inference; without one, the URI's form decides.
        return Util.inferContentTypeForUriAndMimeType(localConfiguration.uri, localConfiguration.mimeType) == 0
    }

    // Content type 2 is HLS
    fun isHls(mediaItem: MediaItem): Boolean {
        val localConfiguration: MediaItem.LocalConfiguration = mediaItem.localConfiguration ?: return false
        return Util.inferContentTypeForUriAndMimeType(localConfiguration.uri, localConfiguration.mimeType) == 2
    }
}
