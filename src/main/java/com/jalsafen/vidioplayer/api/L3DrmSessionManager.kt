/*
 * Builds a Widevine session manager that fetches licenses over HTTP from the configured URL,
 * sending the config's secret as a request header.
 */
package com.jalsafen.vidioplayer.api

import androidx.media3.common.C
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import com.jalsafen.vidioplayer.download.internal.DataSourceFactory

class L3DrmSessionManager(
    private val l3FrameworkMediaDrmFactory: L3FrameworkMediaDrmFactory,
) {
    fun create(drmConfig: DrmConfig): DefaultDrmSessionManager {
        val dataSourceFactory = DataSourceFactory.createDefaultHttpDataSourceFactory()
        // Passing false lets a license URL carried in the media's DRM data take precedence over
        // drmConfig.url.
        val httpMediaDrmCallback = HttpMediaDrmCallback(
            drmConfig.url,
            false,
            dataSourceFactory,
        )
        httpMediaDrmCallback.setKeyRequestProperty(
            "welmelix-customdata-v2",
            drmConfig.secret
        )
        // The provider lambda runs whenever the manager needs a media DRM instance, so each
        // acquisition goes through the factory's create().
        return DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(
            C.WIDEVINE_UUID,
        ) { l3FrameworkMediaDrmFactory.create() }.build(
            httpMediaDrmCallback,
        )
    }
}
