/*
 * Shows a full-size background image behind audio-only ads and removes it when the ad ends. On an
 * audio ad start, the handler builds an image view that fills the ad view group. It inserts the
 * view at index 0 and keeps a reference to it. Completion, skip, error, all-ads-completed and
 * content-resume events remove that view. The drawable is loaded once and cached until clear()
 * drops both references.
 */
package com.jalsafen.vidioplayer.internal.ads

import android.graphics.drawable.Drawable
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.jalsafen.vidioplayer.R
import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.api.VidioPlayerEventListener

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import androidx.media3.common.AdViewProvider

internal class AudioAdsBackgroundHandler @AssistedInject constructor(
    @Assisted private val adViewProvider: AdViewProvider,
) : VidioPlayerEventListener {

    /**
     * The view added for the current audio ad, kept so the end events remove this same instance.
     */
    private var bannerView: AppCompatImageView? = null
    /**
     * Loaded on the first audio ad and reused for later ones, so the resource is not read again.
     */
    private var audioAdBackground: Drawable? = null

    /**
     * Only drops the references; a banner still attached to the ad view group is not removed here.
     */
    fun clear() {
        bannerView = null
        audioAdBackground = null
    }

    override fun onEvent(event: Event) {
        when (event) {
            is Event.Ad.AllAdsCompleted, is Event.Ad.Completed, Event.Ad.ContentResumedAfterAds, is Event.Ad.Error, is Event.Ad.Skipped -> {
                // When there is no ad view group, nothing is removed, but the reference is still
                // dropped.
                adViewProvider.adViewGroup?.removeView(bannerView)
                bannerView = null
            }
            is Event.Ad.Started -> {
                if (event.isAudioAd) {
                    adViewProvider.adViewGroup?.let {
                        if (audioAdBackground == null) audioAdBackground = AppCompatResources.getDrawable(it.context, R.drawable.player_bg_audio_ad)
                        val newBannerView = AppCompatImageView(it.context, null)
                        newBannerView.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                        newBannerView.setImageDrawable(audioAdBackground)
                        newBannerView.scaleType = ImageView.ScaleType.FIT_XY
                        newBannerView.visibility = VISIBLE
                        bannerView = newBannerView
                        // Index 0 puts the banner beneath the existing children, so ad controls
                        // stay drawn above it.
                        it.addView(newBannerView, 0)
                    }
                }
            }
            else -> {}
        }
    }

    @AssistedFactory
    fun interface Factory {
        fun create(adViewProvider: AdViewProvider): AudioAdsBackgroundHandler
    }
}
