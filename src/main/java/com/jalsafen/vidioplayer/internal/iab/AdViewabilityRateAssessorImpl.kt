package com.jalsafen.vidioplayer.internal.iab

import androidx.media3.common.AdViewProvider
import com.jalsafen.vidioplayer.PlayerEventFlow
import com.jalsafen.vidioplayer.api.Event
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Measures the viewability of the ads in the player's ad view through an OMID session on that view
 * (CustomAdAssessor): start() opens the session and listens to the player's events, the first ad
 * that starts is reported loaded and impressed, and clear() ends the session. The session reports
 * no media events, so pausing and resuming report nothing.
 */
internal class AdViewabilityRateAssessorImpl @AssistedInject constructor(
    @Assisted private val playerEventFlow: PlayerEventFlow,
) : AdViewabilityRateAssessor {
    private var adViewProvider: AdViewProvider? = null
    private var session: CustomAdAssessor.Callback? = null
    private var alreadyImpressed = false
    private var events: Job? = null

    override fun start() {
        val adViewGroup = adViewProvider?.adViewGroup ?: return
        clear()
        alreadyImpressed = false
        session = CustomAdAssessor.create(adViewGroup).also { it.start() }
        events = CoroutineScope(Dispatchers.Main.immediate).launch {
            playerEventFlow.getEvent().collect { event ->
                if (event is Event.Ad.Started && !alreadyImpressed) {
                    alreadyImpressed = true
                    session?.loaded()
                    session?.impression()
                }
            }
        }
    }

    override fun pause() = Unit

    override fun resume() = Unit

    override fun clear() {
        events?.cancel()
        events = null
        session?.destroy()
        session = null
    }

    override fun setAdViewProvider(adViewProvider: AdViewProvider?) {
        this.adViewProvider = adViewProvider
    }

    @AssistedFactory
    fun interface Factory {
        fun create(playerEventFlow: PlayerEventFlow): AdViewabilityRateAssessorImpl
    }
}
