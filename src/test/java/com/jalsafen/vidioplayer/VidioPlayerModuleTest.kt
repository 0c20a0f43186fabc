/*
 * Assembles an ExoPlayer only from the factories Dagger creates for VidioPlayerModule, wiring each
 * provider by hand the way a component would, then plays a WAV file written to the cache dir to
 * show the whole graph works. InstanceFactory wraps fixed objects and bind turns a provider of a
 * subtype into a provider of its supertype. Robolectric's main looper is advanced in a bounded
 * loop until the player is ready and has played half a second, then duration and position are
 * checked and the player is released.
 */
package com.jalsafen.vidioplayer

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import com.jalsafen.vidioplayer.api.FrameworkMediaDrmFactory_Factory
import com.jalsafen.vidioplayer.api.PlaybackPolicy
import com.jalsafen.vidioplayer.api.VidioMediaDrmProvider
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.di.VidioPlayerModule
import com.jalsafen.vidioplayer.di.VidioPlayerModule_ProvideCurrentVideoStateFlowFactory
import com.jalsafen.vidioplayer.di.VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory
import com.jalsafen.vidioplayer.di.VidioPlayerModule_ProvideHttpDataSourceFactoryFactory
import com.jalsafen.vidioplayer.di.VidioPlayerModule_ProvideTrackSelectorFactory
import com.jalsafen.vidioplayer.di.`VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory`
import com.jalsafen.vidioplayer.di.`VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory`
import com.jalsafen.vidioplayer.di.`VidioPlayerModule_ProvideExoPlayer$vidioplayer_releaseFactory`
import com.jalsafen.vidioplayer.di.`VidioPlayerModule_ProvideVidioAdViewDelegator$vidioplayer_releaseFactory`
import com.jalsafen.vidioplayer.di.`VidioPlayerModule_ProvideVidioAdsLoaderProvider$vidioplayer_releaseFactory`
import com.jalsafen.vidioplayer.internal.bandwidthmeter.VidioBandwidthMeter
import com.jalsafen.vidioplayer.internal.bandwidthmeter.VidioExponentialWeightedBandwidthMeter_Factory
import com.jalsafen.vidioplayer.internal.factory.VidioDrmSessionManagerProvider_Factory
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy_Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import fs.InnerPlayerFactory
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VidioPlayerModuleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val module = VidioPlayerModule()
    /**
     * In-stream ads are allowed and every threshold and VAST timeout is zero.
     */
    private val config = VidioPlayerConfig(
        playbackPolicy = object : PlaybackPolicy { override fun isInStreamAdsEnabled() = true },
        frameDropPercentageThreshold = 0, audioUnderrunOccurencesThreshold = 0, vastLoadTimeoutMs = 0, vastMediaLoadTimeoutMs = 0,
    )
    /**
     * Reports L1 as the highest security level and no forced fall back to L3; ForcedToL3Policy is
     * built from it.
     */
    private val drm = object : VidioMediaDrmProvider {
        override val maxSecurityLevel = "L1"
        override fun isForcedToL3() = false
    }

    /** A two-second silent WAV file (8 kHz, 16-bit mono). */
    private fun clip(): Uri = Uri.fromFile(File(app.cacheDir, "module-clip.wav").apply {
        // 44 header bytes plus 32000 data bytes; at 8000 samples per second, 2 bytes per sample
        // and one channel that is 16000 bytes per second, so 2000 ms.
        writeBytes(ByteBuffer.allocate(44 + 32000).order(ByteOrder.LITTLE_ENDIAN).apply {
            // The RIFF size is the file length minus 8, i.e. 36 + 32000, and the fmt chunk that
            // follows is 16 bytes long.
            put("RIFF".toByteArray()).putInt(36 + 32000).put("WAVEfmt ".toByteArray()).putInt(16)
            // PCM format 1, one channel, 8000 Hz, byte rate 16000, block align 2 and 16 bits per
            // sample.
            putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            // The data size; the buffer's remaining bytes stay zero, which is silence in signed
            // 16-bit PCM.
            put("data".toByteArray()).putInt(32000)
        }.array())
    })

    /** What a Dagger binding of a subtype to its supertype does. */
    private fun <T> bind(provider: javax.inject.Provider<out T>) = Provider<T> { provider.get() }

    @Test
    fun theModulesGeneratedFactoriesBuildAnExoPlayerThatPlaysALocalFile() {
        // The same context provider feeds the default data sources and the bandwidth meter.
        val context = InstanceFactory.create<Context>(app)
        // This HTTP factory is shared by the default data sources and the DRM session manager
        // provider.
        val http = VidioPlayerModule_ProvideHttpDataSourceFactoryFactory.create(module, InstanceFactory.create(OkHttpClient()))
        val dataSources = VidioPlayerModule_ProvideDefaultDataSourceFactoryFactory.create(module, context, http)
        // Arguments follow the create signature: bandwidth meter, track selector, inner player
        // factory and media source factory; get() builds the chain once.
        val player = `VidioPlayerModule_ProvideExoPlayer$vidioplayer_releaseFactory`.create(
            module,
            `VidioPlayerModule_ProvideBandwidthMeter$vidioplayer_releaseFactory`.create(
                module, InstanceFactory.create(VidioBandwidthMeter.Factory(VidioExponentialWeightedBandwidthMeter_Factory.create(context))),
            ),
            bind(VidioPlayerModule_ProvideTrackSelectorFactory.create(
                module, context, InstanceFactory.create(config), ForcedToL3Policy_Factory.create(InstanceFactory.create(drm)),
                VidioPlayerModule_ProvideCurrentVideoStateFlowFactory.create(module),
            )),
            InstanceFactory.create(InnerPlayerFactory(app, config)),
            bind(`VidioPlayerModule_ProvideDefaultMediaSourceFactory$vidioplayer_releaseFactory`.create(
                module,
                bind(`VidioPlayerModule_ProvideVidioAdsLoaderProvider$vidioplayer_releaseFactory`.create(module)),
                bind(`VidioPlayerModule_ProvideVidioAdViewDelegator$vidioplayer_releaseFactory`.create(module)),
                bind<DataSource.Factory>(dataSources),
                VidioDrmSessionManagerProvider_Factory.create(http, FrameworkMediaDrmFactory_Factory.create()),
            )),
        ).get()

        // prepare starts loading the item; play lets the position advance once the player is
        // ready.
        player.setMediaItem(MediaItem.fromUri(clip()))
        player.prepare()
        player.play()
        var waited = 0
        // Ends when the player is READY with at least 500 ms played, or after 100 rounds; each
        // round moves the looper clock 50 ms and sleeps 20 ms of real time so loading threads can
        // progress.
        while ((player.playbackState != Player.STATE_READY || player.currentPosition < 500) && waited++ < 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        // If the loop ran out first, these asserts report it.
        assertEquals(Player.STATE_READY, player.playbackState)
        // 2000 ms follows from the header: 32000 data bytes at 16000 bytes per second.
        assertEquals(2000L, player.duration)
        assertEquals(true, player.currentPosition >= 500)
        player.release()
    }
}
