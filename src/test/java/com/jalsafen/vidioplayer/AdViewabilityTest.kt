/*
 * Wires the newer player's internals by hand from the Dagger module's generated factories;
 * InstanceFactory.create is imported as `of` to wrap plain values as providers. An ad is then
 * played only by faking the ad state on a ForwardingPlayer. Changing the fake's ad index and
 * dispatching a position discontinuity is how ad start and end reach the holder's listeners. The
 * checks read the viewability session, the ad view's children and the real ExoPlayer's volume.
 */
package com.jalsafen.vidioplayer

import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.common.AdViewProvider
import androidx.media3.common.FlagSet
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.iab.omid.library.vidio.adsession.AdSession
import com.jalsafen.videoplayer2.internal.PlayEventInitiatorImpl
import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.api.PlaybackPolicy
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.di.VidioPlayerModule
import com.jalsafen.vidioplayer.di.`VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory`
import com.jalsafen.vidioplayer.di.`VidioPlayerModule_ProvideInternalEventHolder$vidioplayer_releaseFactory`
import com.jalsafen.vidioplayer.internal.VideoQualitySelection
import com.jalsafen.vidioplayer.internal.VidioPlayerEventDispatcher
import com.jalsafen.vidioplayer.internal.iab.AdViewabilityRateAssessorImpl
import dagger.internal.InstanceFactory.create as of
import fs.VidioEventManagerFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * An audio ad in the player's ad view, as the player's event dispatcher hands it on to the
 * player's own listeners (made through the module's generated factories): the viewability session
 * on the ad view reports it loaded and seen, its banner shows and it plays at the ads volume.
 */
@RunWith(RobolectricTestRunner::class)
class AdViewabilityTest {
    @Test
    fun anAudioAdIsMeasuredShownAndPlayedAtTheAdsVolume() {
        val app = RuntimeEnvironment.getApplication()
        val module = VidioPlayerModule()
        val exoPlayer = ExoPlayer.Builder(app).build()
        // In-stream ads are on and the ads volume is 0.3, the value the volume check expects while
        // the ad plays.
        val config = VidioPlayerConfig(
            playbackPolicy = object : PlaybackPolicy { override fun isInStreamAdsEnabled() = true },
            frameDropPercentageThreshold = 0, audioUnderrunOccurencesThreshold = 0,
            vastLoadTimeoutMs = 5_000, vastMediaLoadTimeoutMs = 8_000, adsVolume = 0.3f,
        )
        val adView = FrameLayout(app)
        // The holder and the assessor get this same provider, so the session and the banner both
        // work on one view.
        val adViewProvider = AdViewProvider { adView }
        val holder = `VidioPlayerModule_ProvideInternalEventHolder$vidioplayer_releaseFactory`
            .create(module, of(adViewProvider), of(config), of(exoPlayer)).get()
        // The event manager is made over the same holder the dispatcher sends to.
        val assessor = `VidioPlayerModule_ProvideAdViewabilityRateAssessor$vidioplayer_releaseFactory`.create(module,
            of(VidioEventManagerFactory().create(holder)), of(AdViewabilityRateAssessorImpl.Factory { AdViewabilityRateAssessorImpl(it) })).get()
        assessor.setAdViewProvider(adViewProvider)
        // The assessor gets its view and is started before the first event is dispatched.
        assessor.start()
        // A fixed Auto quality; track changes are ignored.
        val quality = object : VideoQualitySelection {
            override val currentVideoQuality: Event.VideoQuality = Event.VideoQuality.Auto
            override fun changeMyTrack(tracksInfo: Tracks) = Unit
        }
        val dispatcher = VidioPlayerEventDispatcher(holder, quality, PlayEventInitiatorImpl())
        var ad: Int? = null
        // Forwards everything to the real ExoPlayer except the three ad queries. When ad is null
        // they report content; when it holds a number they report ad group 0 at that index.
        val player = object : ForwardingPlayer(exoPlayer) {
            override fun isPlayingAd() = ad != null
            override fun getCurrentAdGroupIndex() = if (ad != null) 0 else -1
            override fun getCurrentAdIndexInAdGroup() = ad ?: -1
        }
        // Only the position-discontinuity flag is set. Between the two sends only the fake
        // player's ad state changes, and that change is what the dispatcher acts on.
        val discontinuity = Player.Events(FlagSet.Builder().add(Player.EVENT_POSITION_DISCONTINUITY).build())

        // Enters ad 0 of group 0 before the first dispatch.
        ad = 0
        dispatcher.onEvents(player, discontinuity)
        // Runs posted main-looper work before the session and the view are checked.
        shadowOf(Looper.getMainLooper()).idle()

        val session = AdSession.getLastSession()
        assertEquals(adView, session.adView)
        // The session must have started, loaded and recorded an impression, in that order and
        // nothing more yet.
        assertEquals(listOf("sessionStart", "loaded", "impression"), session.events)
        // The audio-ad banner is an ImageView at index 0 of the ad view.
        assertTrue(adView.getChildAt(0) is ImageView)
        assertEquals(0.3f, exoPlayer.volume)

        // Leaves the ad: the fake reports content again.
        ad = null
        dispatcher.onEvents(player, discontinuity)
        // clear() runs after the ad ends. Afterwards the ad view must be empty, the volume must be
        // back to 1 and the session must be finished.
        assessor.clear()
        assertEquals(0, adView.childCount)
        assertEquals(1f, exoPlayer.volume)
        assertEquals("sessionFinish", session.events.last())
        exoPlayer.release()
    }
}
