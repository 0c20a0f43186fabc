package com.jalsafen.vidioplayer.internal

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.StreamKey
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.jalsafen.vidioplayer.api.Video

/**
 * Turns a Video into the player's media item: a finished download of the video (the offline download
 * manager's) plays from its request, in the tracks it downloaded; a video with an ad carries its ad tag; a DRM video carries its Widevine licence URL and the secret as licence request header.
 */
internal class MediaItemCreator(private val downloadManager: DownloadManager?) {

    fun create(video: Video): MediaItem {
        val download = downloadManager?.downloadIndex?.getDownload(video.id.toString())
        if (download != null && download.state == Download.STATE_COMPLETED) {
            val request = download.request
            return MediaItem.Builder().setMediaId(request.id).setUri(request.uri).setMimeType(request.mimeType)
                .setCustomCacheKey(request.customCacheKey)
                .setStreamKeys(request.streamKeys.map { StreamKey(it.periodIndex, it.groupIndex, it.streamIndex) })
                .build()
        }
        return MediaItem.Builder()
            .setMediaId(video.id.toString())
            .setUri(video.url)
            .apply {
                // The ad tag goes with the item, so the media source asks the player's ads loader for it.
                video.ad?.let { setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(it.url)).build()) }
                video.drmConfig?.let {
                    setDrmConfiguration(
                        MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                            .setLicenseUri(it.url)
                            .setLicenseRequestHeaders(mapOf(DRM_SECRET_HEADER to it.secret))
                            .build()
                    )
                }
            }
            .build()
    }

    companion object {
        // The header the L3 DRM session manager sends the secret in as well.
        const val DRM_SECRET_HEADER = "welmelix-customdata-v2"
    }
}
