package com.jalsafen.vidioplayer.internal.ads

import androidx.media3.exoplayer.ExoPlayer
import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.api.VidioPlayerEventListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/** Keeps the player's volume for ads: a listener of the player's events. */
internal interface AdsConfigHandler : VidioPlayerEventListener

/** Plays each ad at the config's ads volume, and the content at full volume again once the ads end. */
internal class AdsConfigHandlerImpl @AssistedInject constructor(
    @Assisted private val player: ExoPlayer,
    private val config: VidioPlayerConfig,
) : AdsConfigHandler {
    override fun onEvent(wrapEvent: Event) {
        when (wrapEvent) {
            is Event.Ad.Started -> player.volume = config.adsVolume
            Event.Ad.ContentResumedAfterAds, Event.Ad.AllAdsCompleted -> player.volume = 1f
            else -> {}
        }
    }

    @AssistedFactory
    fun interface Factory {
        fun create(player: ExoPlayer): AdsConfigHandlerImpl
    }
}
