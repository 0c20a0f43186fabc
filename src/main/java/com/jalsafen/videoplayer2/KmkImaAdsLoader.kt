/*
 * Wraps an ExoPlayer IMA ads loader behind KmkImaLoader, with the anchor view group serving as
 * both the ad container and the only overlay view. Each requestAds call releases any earlier
 * loader, builds a new one for the ad tag, and passes its ad events to the given callbacks as an
 * Rx stream. Ad progress is cached from those events, so getCurrentAdProgress never queries the
 * loader. Pause, resume and skip act on the most recently built loader and do nothing before the
 * first request.
 */
package com.jalsafen.videoplayer2

import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.util.Assertions

import com.jalsafen.videoplayer2.ads.AdsEvent
import com.jalsafen.videoplayer2.ads.AdsEventListener

import rx.Observable
import rx.Subscriber
import rx.Subscription

open class KmkImaAdsLoader(
    private val ctx: Context,
    private val anchor: ViewGroup,
    private val player: KmkVideoPlayer
) : KmkImaLoader {
    var imaAdsLoader: ImaAdsLoader? = null
    var selectedMedia: SelectedMedia = SelectedMedia.NONE
        private set
    /**
     * Starts as not ready and keeps the last progress read during an event other than SKIPPED,
     * COMPLETED or ALL_ADS_COMPLETED, so once an ad ends it still holds the earlier value.
     */
    private var adsProgress: VideoProgressUpdate = VideoProgressUpdate.VIDEO_TIME_NOT_READY

    override fun getAdOverlayViews(): Array<View> = arrayListOf<View>(anchor).toTypedArray()

    override fun getAdViewGroup(): ViewGroup {
        return Assertions.checkNotNull(anchor, "anchor must be present for ad playback")
    }

    override fun getCurrentAdProgress(): VideoProgressUpdate {
        return adsProgress
    }

    override fun pauseAds() {
        imaAdsLoader?.pauseAd()
    }

    override fun requestAds(
        adsTag: String,
        contentUrl: String,
        onNext: (AdEvent) -> Unit,
        onError: (Throwable) -> Unit
    ): Subscription {
        // Delegates with no subtitle and isLiveStreaming set to true.
        return requestAds(adsTag, contentUrl, null, onNext, onError, true)
    }

    override fun resumeAds() {
        imaAdsLoader?.resumeAd()
    }

    override fun skipAds() {
        imaAdsLoader?.stopAd()
    }

    override fun requestAds(
        adsTag: String,
        contentUrl: String,
        subtitle: String?,
        onNext: (AdEvent) -> Unit,
        onError: (Throwable) -> Unit,
        isLiveStreaming: Boolean
    ): Subscription {
        // The body runs once per subscription, which happens immediately because subscribe is
        // called on the result.
        return Observable.create<AdEvent> { subscriber ->
            imaAdsLoader?.release()
            imaAdsLoader = ImaAdsLoader.Builder(ctx)
                .setAdEventListener { event ->
                    if (listOf(
                            AdEvent.AdEventType.SKIPPED,
                            AdEvent.AdEventType.COMPLETED,
                            AdEvent.AdEventType.ALL_ADS_COMPLETED
                        ).contains(event.type).not()) {
                        imaAdsLoader?.let { adsProgress = it.adProgress }
                    }

                    subscriber.onNext(event)
                }
                .buildForAdTag(Uri.parse(adsTag))

            // IMA errors end the stream through onError, wrapped as AdsError.InitError.
            imaAdsLoader?.adsLoader?.addAdErrorListener { adErrorEvent ->
                subscriber.onError(AdsError.InitError(adErrorEvent))
            }
        }.subscribe(onNext, onError)
    }

    // Ads flow through the player's own ads video loader; not used by requestAds.
    private class RequestAds2<T>(
        private val loader: KmkImaAdsLoader,
        private val adsTag: String,
        private val contentUrl: String,
        private val subtitle: String?,
        private val isLiveStreaming: Boolean
    ) : Observable.OnSubscribe<T> {
        override fun call(subscriber: Subscriber<in T>) {
            loader.player.prepareAdsVideoLoader(adsTag, loader.anchor, contentUrl, subtitle, isLiveStreaming)
            loader.player.setAdsListener(object : AdsEventListener {
                override fun onEventChange(event: AdsEvent) {
                }
            })
        }
    }
}
