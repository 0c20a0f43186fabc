/*
 * Builds the VidioDownloadManager by passing the download manager wrapper, download handler and
 * dispatchers to VidioDownloadManagerImpl by name.
 */
package com.jalsafen.vidioplayer.di

import com.jalsafen.vidioplayer.download.VidioDownloadManager
import com.jalsafen.vidioplayer.download.internal.DownloadHandler
import com.jalsafen.vidioplayer.download.internal.DownloadManagerWrapper
import com.jalsafen.vidioplayer.download.internal.VidioDownloadManagerImpl
import coroutines.CoroutineDispatchers

@Suppress("UtilityClassWithPublicConstructor")
interface ReplaceableVidioModule {
    companion object {
        /**
         * Internal, so only code in this module can call it, and each call constructs a new
         * instance.
         */
        internal fun provideVidioDownloadManager(
            downloadManager: DownloadManagerWrapper,
            downloadHandler: DownloadHandler,
            dispatchers: CoroutineDispatchers,
        ): VidioDownloadManager {
            // Callers see only the VidioDownloadManager interface, not the implementation type.
            return VidioDownloadManagerImpl(
                downloadManager = downloadManager,
                downloadHandler = downloadHandler,
                dispatchers = dispatchers
            )
        }
    }
}
