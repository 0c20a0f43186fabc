/*
 * Hands out one lazily built DrmSessionManagerProvider that builds a DefaultDrmSessionManager for
 * each media item from that item's DRM configuration. The two public create calls only store the
 * session mode and L3 flag, and both return the same provider. These stored settings are read
 * later, when the provider is invoked. Only the last configuration and its manager are cached, so
 * an item with an equal configuration gets the cached manager even if the mode or flag changed
 * since it was built.
 */
package com.jalsafen.vidioplayer.internal.factory

import androidx.media3.common.MediaItem
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import com.jalsafen.vidioplayer.api.FrameworkMediaDrmFactory
import com.jalsafen.vidioplayer.internal.VidioPlayerLogger

/**
 * A factory class for creating instances of [DrmSessionManagerProvider].
 *
 * This factory generates [DrmSessionManagerProvider] instances configured for
 * standard playback or offline downloads.
 *
 * It holds the shared dependencies ([HttpDataSource.Factory] and [FrameworkMediaDrmFactory])
 * while allowing the creation method to be called multiple times as needed
 * (via `createForPlayback` or `createForDownload`) without recreating the factory itself.
 */
internal class VidioDrmSessionManagerProviderFactory(
    private val httpDataSourceFactory: HttpDataSource.Factory,
    private val frameworkMediaDrmFactory: FrameworkMediaDrmFactory,
) {

    /**
     * Cache key compared with ==, so an equal configuration from a different MediaItem still hits
     * the cache.
     */
    private var lastDrmConfiguration: MediaItem.DrmConfiguration? = null
    private var lastDrmSessionManager: DrmSessionManager? = null
    /**
     * Read when a manager is built, not when createForDownload or createForPlayback runs.
     */
    private var sessionMode: Int = DefaultDrmSessionManager.MODE_PLAYBACK
    private var isForceL3: Boolean = false

    /**
     * Lazy and shared, so every caller holds the same provider, and the most recent create call
     * decides the settings for all of them.
     */
    private val drmSessionManagerProvider: DrmSessionManagerProvider by lazy {
        DrmSessionManagerProvider { mediaItem ->
            getDrmSessionManager(mediaItem)
        }
    }

    fun createForDownload(forceL3: Boolean): DrmSessionManagerProvider {
        sessionMode = DefaultDrmSessionManager.MODE_DOWNLOAD
        return create(forceL3)
    }

    fun createForPlayback(forceL3: Boolean): DrmSessionManagerProvider {
        sessionMode = DefaultDrmSessionManager.MODE_PLAYBACK
        return create(forceL3)
    }

    private fun create(forceL3: Boolean): DrmSessionManagerProvider {
        isForceL3 = forceL3
        return drmSessionManagerProvider
    }

    private fun getDrmSessionManager(mediaItem: MediaItem): DrmSessionManager {
        val drmConfiguration =
            mediaItem.localConfiguration?.drmConfiguration
        // Clear items get DRM_UNSUPPORTED and leave the cache as it was.
        if (drmConfiguration == null) {
            return DrmSessionManager.DRM_UNSUPPORTED
        }

        // Reuse the previous manager while the DRM configuration is unchanged
        if (drmConfiguration == lastDrmConfiguration) {
            // A reused manager keeps the mode it was built with.
            return checkNotNull(lastDrmSessionManager)
        }
        lastDrmConfiguration = drmConfiguration
        val httpMediaDrmCallback =
            HttpMediaDrmCallback(
                drmConfiguration.licenseUri.toString(),
                drmConfiguration.forceDefaultLicenseUri,
                httpDataSourceFactory,
            )
        // Each configured header is added to every key request sent through this callback.
        for ((key, value) in drmConfiguration.licenseRequestHeaders) {
            httpMediaDrmCallback.setKeyRequestProperty(key, value)
        }
        val mode = if (sessionMode == DefaultDrmSessionManager.MODE_DOWNLOAD) {
            "DOWNLOAD"
        } else {
            "PLAYBACK"
        }

        val manager = DefaultDrmSessionManager
            .Builder()
            .setUuidAndExoMediaDrmProvider(
                drmConfiguration.uuid,
                { frameworkMediaDrmFactory.create(isForceL3) },
            )
            .setMultiSession(drmConfiguration.multiSession)
            .setPlayClearSamplesWithoutKeys(drmConfiguration.playClearContentWithoutKey)
            .setUseDrmSessionsForClearContent(*drmConfiguration.forcedSessionTrackTypes.toIntArray())
            .build(httpMediaDrmCallback)
        // Logs only a hash of the key set id, or 0 when there is none.
        VidioPlayerLogger.i("Using DRM Session manager with key set id ${drmConfiguration.keySetId?.hashCode() ?: 0}")
        VidioPlayerLogger.i("DRM Session manager currentMode $mode isL3 $isForceL3")
        // The mode and key set id are applied before the manager is cached and returned.
        manager.setMode(sessionMode, drmConfiguration.keySetId)
        lastDrmSessionManager = manager
        return manager
    }
}
