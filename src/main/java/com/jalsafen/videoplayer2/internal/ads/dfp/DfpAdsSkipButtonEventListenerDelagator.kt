/*
 * Wraps an IMA ad-event listener. On each event it may add a custom skip button to the ad anchor
 * view or remove it, then it forwards the event to the dispatcher. The button is found again by
 * its content description. setDiscardAction must be called before the button can be clicked,
 * because the click handler invokes the stored action.
 */
package com.jalsafen.videoplayer2.internal.ads.dfp

import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.ExoPlayer
import com.jalsafen.videoplayer2.internal.ads.KmkAdsEventDispatcher
import com.jalsafen.videoplayer2.internal.view.AdSkipButton

internal class DfpAdsSkipButtonEventListenerDelagator(
    private val adEventListener: KmkAdsEventDispatcher,
    private val adAnchor: ViewGroup,
    private val player: ExoPlayer
) : AdEvent.AdEventListener {
    /**
     * Assigned only through setDiscardAction and run last in the click handler, after the skipped
     * event is sent and the button is removed; a click before assignment would fail on the
     * uninitialised lateinit.
     */
    private lateinit var discardAction: () -> Unit

    private fun clearSkipButton() {
        getSkipButtonView()?.let { skipButton ->
            adAnchor.removeView(skipButton)
        }
    }

    /**
     * Scans direct children of adAnchor only and returns the first whose contentDescription equals
     * the tag; null means no button, which isSkipButtonShown relies on.
     */
    private fun getSkipButtonView() = (0 until adAnchor.childCount).map { adAnchor.getChildAt(it) }.find {
        it.contentDescription == "Tag.custom_skip_button_on_ads"
    }

    private fun isSkipButtonShown() = getSkipButtonView() != null

    /**
     * Removal happens only on SKIPPED or COMPLETED, and only while a tagged view is present.
     */
    private fun shouldRemoveCustomSkipButton(event: AdEvent): Boolean = event.type in listOf(
        AdEvent.AdEventType.SKIPPED,
        AdEvent.AdEventType.COMPLETED
    ) && isSkipButtonShown()

    /**
     * Requires STARTED, an ad not marked skippable by itself, and a long enough duration; e.g.
     * 15.0 gets no button, 16.0 does.
     */
    private fun shouldShowCustomSkipButton(event: AdEvent): Boolean = event.type == AdEvent.AdEventType.STARTED &&
        !event.ad.isSkippable &&
        isAdDurationMeetSkipCriteria(event.ad.duration)

    override fun onAdEvent(event: AdEvent) {
        if (shouldShowCustomSkipButton(event)) {
            // Position is integer-divided before conversion, so 2750 ms reports 2.0.
            AdSkipButton.createAdSkipButton(
                getContext = {
                    adAnchor.context
                },
                requestCurrentAdPosition = {
                    // whole seconds, converted to float
                    (player.currentPosition / 1000).toFloat()
                }
            ).apply {
                setOnClickListener {
                    adEventListener.sendSkippedEvent(event.ad)
                    clearSkipButton()
                    discardAction.invoke()
                }
            }
                .also {
                    adAnchor.addView(it)
                }
        } else {
            if (shouldRemoveCustomSkipButton(event)) {
                clearSkipButton()
            }
        }

        // Runs for every event, after any button is added or removed.
        adEventListener.onAdEvent(event)
    }

    fun setDiscardAction(
        action: () -> Unit
    ) {
        discardAction = action
    }

    companion object {
        private const val DEFAULT_SKIP_OFFSET_DURATION_THRESHOLD = 16.0

        fun isAdDurationMeetSkipCriteria(duration: Double): Boolean =
            duration >= DEFAULT_SKIP_OFFSET_DURATION_THRESHOLD
    }
}
