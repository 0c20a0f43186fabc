/*
 * Builds a VidioPlayerImpl from VidioPlayerModule's provide methods and concrete collaborators,
 * then serves local WAV clips through it under Robolectric. player creates a new ExoPlayer graph
 * on each call, while owner, started and adsLoaderProvider are fields shared between the player
 * and the assertions. serveInForeground sets the lifecycle owner to RESUMED, binds it, serves the
 * video and advances the main looper until content is playing at 500 ms or more. Each test
 * releases its player at the end.
 */
package com.jalsafen.vidioplayer

import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import androidx.media3.common.AdViewProvider
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jalsafen.vidioplayer.api.CurrentVideoHolder
import com.jalsafen.vidioplayer.api.FrameworkMediaDrmFactory
import com.jalsafen.vidioplayer.api.PlaybackPolicy
import com.jalsafen.vidioplayer.api.PlayerMetaHolderImpl
import com.jalsafen.vidioplayer.api.TrackControllerImpl
import com.jalsafen.vidioplayer.api.TrackResolutionMapImpl
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioMediaDrmProvider
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.api.VidioPlayerImpl
import com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy
import com.jalsafen.vidioplayer.di.VidioPlayerModule
import com.jalsafen.vidioplayer.internal.MediaItemCreator
import com.jalsafen.vidioplayer.internal.PlayerErrorFlowImpl
import com.jalsafen.vidioplayer.internal.PlayerEventLogger
import com.jalsafen.vidioplayer.internal.PlayerStatsListenerImpl
import com.jalsafen.vidioplayer.internal.VidioPlayerEventHolder
import com.jalsafen.vidioplayer.internal.VidioPlayerEventManagerImpl
import com.jalsafen.vidioplayer.internal.VidioSubtitleListenerHandlerImpl
import com.jalsafen.vidioplayer.internal.ads.AdsLoaderCreator
import com.jalsafen.vidioplayer.internal.ads.VidioAdViewDelegator
import com.jalsafen.vidioplayer.internal.ads.VidioAdsLoaderProvider
import com.jalsafen.vidioplayer.internal.factory.VidioDrmSessionManagerProviderFactory
import com.jalsafen.vidioplayer.internal.persistence.ForcedToL3Policy
import com.jalsafen.vidioplayer.internal.utils.VidioDrmManager
import coroutines.CoroutineDispatchers
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ur.ForceStopAdsHandler
import ur.ForcedL3ObserverImpl
import ur.TrackEventStarter

@RunWith(RobolectricTestRunner::class)
class VidioPlayerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val module = VidioPlayerModule()
    private val drm = object : VidioMediaDrmProvider {
        override val maxSecurityLevel = "L1"
        override fun isForcedToL3() = false
    }
    private val config = VidioPlayerConfig(
        playbackPolicy = object : PlaybackPolicy { override fun isInStreamAdsEnabled() = true },
        frameDropPercentageThreshold = 0, audioUnderrunOccurencesThreshold = 0, vastLoadTimeoutMs = 0, vastMediaLoadTimeoutMs = 0,
    )
    /**
     * A lifecycle owner whose state the test sets directly.
     */
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }
    /**
     * Filled by the trackEventStarter override of b with each URL it receives.
     */
    private val started = mutableListOf<String>()
    /**
     * The same instance goes to the media source factory and to the player, so the test can read
     * back the loader the player set up.
     */
    private val adsLoaderProvider = VidioAdsLoaderProvider()

    /** A two-second silent WAV file (8 kHz, 16-bit mono). */
    private fun wav(): ByteArray = ByteBuffer.allocate(44 + 32000).order(ByteOrder.LITTLE_ENDIAN).apply {
        // RIFF size 36 + 32000, a 16-byte fmt chunk, PCM mono at 8000 Hz with 16000 bytes per
        // second and block align 2, then 32000 data bytes of silence: 2000 ms.
        put("RIFF".toByteArray()).putInt(36 + 32000).put("WAVEfmt ".toByteArray()).putInt(16)
        putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
        put("data".toByteArray()).putInt(32000)
    }.array()

    /** The player as the module's parts join it. */
    private fun player(): VidioPlayerImpl {
        // One HTTP factory backs the default data sources and the DRM session manager provider.
        val http = module.provideHttpDataSourceFactory(OkHttpClient())
        val drmProvider = VidioDrmSessionManagerProviderFactory(http, FrameworkMediaDrmFactory())
        val adView = VidioAdViewDelegator()
        val forcedToL3Policy = ForcedToL3Policy(drm)
        // The same trackSelector goes to the ExoPlayer and to TrackControllerImpl, so selections
        // made through the controller act on the player's selector.
        val trackSelector = module.provideTrackSelector(app, config, forcedToL3Policy, module.provideCurrentVideoStateFlow())
        // createForPlayback(false) on drmProvider supplies the media source factory's DRM session
        // manager.
        val mediaSourceFactory = module.provideDefaultMediaSourceFactory(
            module.provideDefaultDataSourceFactory(app, http), adsLoaderProvider, adView, drmProvider.createForPlayback(false),
        )
        val exo = module.provideExoPlayer(app, mediaSourceFactory, config, trackSelector, module.provideBandwidthMeter(app))
        // The same errorFlow is handed to the player and to ForcedL3ObserverImpl.
        val errorFlow = PlayerErrorFlowImpl(MediaCodecExcludePolicy(config), CoroutineDispatchers())
        // Collaborators the tests do not check are given empty lambdas or no-op objects.
        return VidioPlayerImpl(
            context = app, inner = exo, eventManager = VidioPlayerEventManagerImpl(VidioPlayerEventHolder()),
            trackController = TrackControllerImpl(trackSelector), playerErrorFlow = errorFlow,
            eventLogger = PlayerEventLogger(), mediaItemCreator = MediaItemCreator(null),
            adsLoaderProvider = adsLoaderProvider, adsViewDelegator = adView,
            vidioDrmManager = VidioDrmManager(drmProvider, drm), vidioMediaDrmProvider = drm,
            resolutionMap = TrackResolutionMapImpl(), forcedToL3Policy = forcedToL3Policy,
            playbackPolicy = config.playbackPolicy, currentVideo = CurrentVideoHolder(),
            playerStatsListener = PlayerStatsListenerImpl(exo),
            currentPositionProvider = module.provideCurrentPositionProvider(exo),
            vidioSubtitleListenerHandlerFactory = { VidioSubtitleListenerHandlerImpl(it) },
            disableSubtitlePolicy = {},
            trackEventStarter = object : TrackEventStarter {
                // The first test expects b to have received exactly the served video's URL.
                override fun b(id: Long, url: String) { started += url }
                override fun c() = Unit
            },
            forcedL3Observer = ForcedL3ObserverImpl(errorFlow, CoroutineScope(Dispatchers.Unconfined), config.enableRetryAsL3),
            forceStopAdsHandler = object : ForceStopAdsHandler {
                override fun e(onForceStop: (Video) -> Unit) = Unit
                override fun f() = Unit
            },
            playerMetaHolder = PlayerMetaHolderImpl(exo),
            playbackObserverRegistry = object : hs.PlaybackObserverRegistry {
                override fun start() = Unit
                override fun stop() = Unit
            },
            playbackLifecycleBinder = `is`.PlayerLifecycleBinderImpl(),
        )
    }

    private fun runClockUntil(done: () -> Boolean) {
        // Up to 1000 rounds of 50 ms clock time each, with a 20 ms real sleep for background
        // loading; returns early once done holds, otherwise just ends and leaves the failure to
        // the asserts.
        repeat(1000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Rewrites the file on each call and returns its file URI as a string, the form Video.url
     * takes.
     */
    private fun clip() = Uri.fromFile(File(app.cacheDir, "clip.wav").apply { writeBytes(wav()) }).toString()

    private fun serveInForeground(player: VidioPlayerImpl, video: Video) {
        // The owner is set to RESUMED before it is bound to the player.
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        player.bindToLifecycleOwner(owner)
        player.serve(video)
        // Waits for content to play, not just for readiness, so the position checks below have
        // something to see.
        runClockUntil { player.isPlayingContent && player.currentPositionInMilliSecond >= 500 }
    }

    @Test
    fun servesALocalFileUntilReadyAndReportsItsPosition() {
        val video = Video(id = 5L, url = clip())
        val player = player()
        serveInForeground(player, video)

        assertTrue(player.isReady())
        assertEquals(video, player.getVideo())
        assertEquals(2000L, player.contentDurationInMilliSecond)
        assertTrue(player.currentPositionInMilliSecond >= 500)
        // The track event starter is expected to have been called once, for this video's URL.
        assertEquals(listOf(video.url), started)
        player.stop(video)
        // After stop the player is expected not to report playing.
        assertFalse(player.isPlaying())
        player.release()
    }

    @Test
    fun aVideoWithAnAdTagPlaysItsContentWhenNoAdComes() {
        // The test expects no ad to play for this tag, yet the content must still reach 500 ms.
        val video = Video(id = 6L, url = clip(), ad = Video.Ad("http://127.0.0.1:1/vast.xml"))
        val player = player()
        // The ads loader factory and an ad view provider are set before serving; the ad view is a
        // bare FrameLayout.
        player.setAdsLoaderFactory(AdsLoaderCreator(app, config))
        val adView = FrameLayout(app)
        player.setAdViewProvider(object : AdViewProvider { override fun getAdViewGroup() = adView })

        serveInForeground(player, video)

        assertFalse(player.isPlayingAd())
        // The player set an ads loader up for the ad tag; it answered with no ads and content went on.
        val ads = player.currentMediaItem!!.localConfiguration!!.adsConfiguration!!
        // An ImaAdsLoader is expected for that configuration.
        assertTrue(adsLoaderProvider.getAdsLoader(ads) is ImaAdsLoader)
        assertTrue(player.currentPositionInMilliSecond >= 500)
        assertEquals("http://127.0.0.1:1/vast.xml", ads.adTagUri.toString())
        player.release()
    }
}
