/*
 * Drives the dispatcher with a forwarding player whose ad state is faked through one mutable
 * variable, and records every event its holder's listener receives. Each loop step sets the ad
 * index and then sends a position discontinuity. The dispatcher turns each move between content
 * and ads into the events the assert expects.
 */
package com.jalsafen.vidioplayer

import androidx.media3.common.FlagSet
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.jalsafen.videoplayer2.internal.PlayEventInitiatorImpl
import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.api.VidioPlayerEventListener
import com.jalsafen.vidioplayer.internal.VideoQualitySelection
import com.jalsafen.vidioplayer.internal.VidioPlayerEventDispatcher
import com.jalsafen.vidioplayer.internal.VidioPlayerEventHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player's event dispatcher hands each ad start and end, and the return to the content, on to its holder's listeners. */
@RunWith(RobolectricTestRunner::class)
class PlayerEventDispatcherTest {
    @Test
    fun twoAdsInABreakThenTheContent() {
        val holder = VidioPlayerEventHolder()
        val heard = mutableListOf<Event>()
        holder.add(object : VidioPlayerEventListener { override fun onEvent(wrapEvent: Event) { heard += wrapEvent } })
        val quality = object : VideoQualitySelection {
            override val currentVideoQuality: Event.VideoQuality = Event.VideoQuality.Auto
            override fun changeMyTrack(tracksInfo: Tracks) = Unit
        }
        val dispatcher = VidioPlayerEventDispatcher(holder, quality, PlayEventInitiatorImpl())
        // null means content is playing; an Int is the index of the ad within group 0, the only ad
        // group the fake player reports.
        var ad: Int? = null
        val player = object : ForwardingPlayer(ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()) {
            override fun isPlayingAd() = ad != null
            override fun getCurrentAdGroupIndex() = if (ad != null) 0 else -1
            override fun getCurrentAdIndexInAdGroup() = ad ?: -1
        }
        // Only the discontinuity flag is set, so the ad state the dispatcher sees comes from the
        // three overridden getters alone.
        val discontinuity = Player.Events(FlagSet.Builder().add(Player.EVENT_POSITION_DISCONTINUITY).build())

        // Content, ad 0, ad 1, content: the first step is already content and adds nothing,
        // entering ad 0 gives Started, ad 0 to ad 1 gives Completed then Started, and leaving ad 1
        // gives Completed then ContentResumedAfterAds, five events in all.
        for (next in listOf(null, 0, 1, null)) {
            ad = next
            dispatcher.onEvents(player, discontinuity)
        }

        // the stand-in player plays no tracks, so each ad counts as an audio ad
        assertEquals(listOf(Event.Ad.Started(true), Event.Ad.Completed, Event.Ad.Started(true), Event.Ad.Completed, Event.Ad.ContentResumedAfterAds), heard)
    }
}
