/*
 * Builds a media source factory through VidioPlayerModule. It combines the data source factory
 * fixed at construction with the ads loader, ad view provider and DRM session provider given on
 * each call. The nested Factory keeps the module and data source factory, so a PlayerCoreFactory
 * can be made later with create.
 */
package fs

import androidx.media3.common.AdViewProvider
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import com.jalsafen.vidioplayer.di.VidioPlayerModule
import com.jalsafen.vidioplayer.internal.factory.VidioDrmSessionManagerProviderFactory

/** Builds a player's media source factory from the app's data sources, with the player's own ads and DRM parts. */
internal class PlayerCoreFactory(private val module: VidioPlayerModule, private val dataSourceFactory: DataSource.Factory) {
    /**
     * The arguments are passed to the module in a different order from this method's parameters.
     */
    fun createMediaSourceFactory(
        adsLoader: AdsLoader.Provider,
        adViewProvider: AdViewProvider,
        drmSessionManagerProviderFactory: VidioDrmSessionManagerProviderFactory,
    ): MediaSource.Factory =
        module.provideDefaultMediaSourceFactory(adsLoader, adViewProvider, dataSourceFactory, drmSessionManagerProviderFactory)

    class Factory(private val module: VidioPlayerModule, private val dataSourceFactory: DataSource.Factory) {
        fun create(): PlayerCoreFactory = PlayerCoreFactory(module, dataSourceFactory)
    }
}
