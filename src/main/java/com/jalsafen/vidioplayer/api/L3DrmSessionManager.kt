package com.jalsafen.vidioplayer.api

import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.p_2
import com.jalsafen.vidioplayer.download.internal.DataSourceFactory

class L3DrmSessionManager(
    private val l3FrameworkMediaDrmFactory: L3FrameworkMediaDrmFactory,
) {
    fun create(drmConfig: DrmConfig): DefaultDrmSessionManager {
        val dataSourceFactory = DataSourceFactory.createDefaultHttpDataSourceFactory()
        // Each call builds its own data source factory and callback, so the header set below is
        // never shared between managers.
        val httpMediaDrmCallback = p_2(
            drmConfig.url,
            false,
            dataSourceFactory,
        )
        // drmConfig.secret is sent under this literal key on every request made through this
        // callback.
        httpMediaDrmCallback.d(
            "welmelix-customdata-v2",
            drmConfig.secret
        )
        // The factory hands back one wrapped instance every time, so all sessions from this
        // manager share it.
        return DefaultDrmSessionManager.a_2().e(
            v3.e_2.d,
        ) { l3FrameworkMediaDrmFactory.create() }.a(
            httpMediaDrmCallback,
        )
    }
}
