/*
 * Lets the IMA SDK play ads through the app's own video player and exposes the ad lifecycle as an
 * RxJava stream. The adPlayer object is the VideoAdPlayer that IMA drives: its calls switch the
 * shared player to ad media and forward play-state changes to the registered IMA callbacks.
 * selectedMedia decides whether ad progress or content progress reports real positions. initialize
 * requests ads from a new loader, then turns each loaded ads manager into a stream of its events,
 * starting the ads on LOADED and tearing the manager down on unsubscribe.
 */
package com.jalsafen.videoplayer2

import android.content.Context
import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.UiElement
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import rx.Emitter
import rx.Observable

class AdsManagerInitializerImpl(
    val ctx: Context,
    val player: AbstractKmkVideoPlayer,
    val anchor: ViewGroup
) : AdsManagerInitializer {

  /**
   * Only one of getAdProgress and contentProgressProvider reports real positions at a time, chosen
   * by this value; the other returns VIDEO_TIME_NOT_READY.
   */
  override var selectedMedia: SelectedMedia = SelectedMedia.NONE

  private var listener: List<VideoAdPlayer.VideoAdPlayerCallback> = emptyList()

  /**
   * Refreshed only when getAdProgress runs while ADS is selected, so getCurrentAdProgress returns
   * the last ad position seen rather than querying the player.
   */
  private var currentAdProgress: VideoProgressUpdate = VideoProgressUpdate.VIDEO_TIME_NOT_READY

  private val adPlayer = object : VideoAdPlayer {

    override fun addCallback(p0: VideoAdPlayer.VideoAdPlayerCallback?) {
      // Each callback is kept for the direct notifications below and is also attached to the
      // player through an AdPlayerListener.
      listener += p0!!
      player.addListener(AdPlayerListener(p0))
    }

    override fun getAdProgress(): VideoProgressUpdate = when (selectedMedia) {
      // For example, at 5000 ms into a 15000 ms ad this reports 5000/15000 and caches that value.
      SelectedMedia.ADS -> VideoProgressUpdate(player.currentPosition, player.duration)
          .also { currentAdProgress = it }
      else -> VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }

    // Volume is reported to IMA as a percentage
    override fun getVolume(): Int = ((player.audioComponent?.volume ?: 1f) * 100).toInt()

    // selectedMedia is set to ADS before preparing, so progress queries made while the ad loads
    // already use the ad branch; playback starts at once and callbacks hear onPlay.
    override fun loadAd(p0: String?) {
      selectedMedia = SelectedMedia.ADS
      player.prepareAdsVideo(p0!!)
      player.playWhenReady = true
      listener.forEach { it.onPlay() }
    }

    // The player is paused only while an ad is selected, so this call leaves content playback
    // alone; callbacks are notified either way.
    override fun pauseAd() {
      if (selectedMedia == SelectedMedia.ADS) {
        player.playWhenReady = false
      }
      listener.forEach { it.onPause() }
    }

    override fun playAd() {
      if (selectedMedia == SelectedMedia.ADS) {
        player.playWhenReady = true
      }
      listener.forEach { it.onPlay() }
    }

    override fun removeCallback(p0: VideoAdPlayer.VideoAdPlayerCallback?) {
      listener -= p0!!
      player.removeListener(AdPlayerListener(p0))
    }

    override fun resumeAd() {
      if (selectedMedia == SelectedMedia.ADS) {
        player.playWhenReady = true
      }
      listener.forEach { it.onResume() }
    }

    override fun stopAd() {
      if (selectedMedia == SelectedMedia.ADS) {
        player.playWhenReady = false
      }
      listener.forEach { it.onEnded() }
    }
  }

  /**
   * Read by IMA through the ads request to time ad breaks against the content position.
   */
  private val contentProgressProvider = ContentProgressProvider {
    when (selectedMedia) {
      SelectedMedia.CONTENT -> VideoProgressUpdate(player.currentPosition, player.duration)
      else -> VideoProgressUpdate.VIDEO_TIME_NOT_READY
    }
  }

  override fun getCurrentAdProgress(): VideoProgressUpdate = currentAdProgress

  /**
   * Errors surface as AdsError.LoadError from the loader stage and AdsError.InitError from the
   * manager stage.
   */
  override fun initialize(adsTag: String): Observable<AdEvent> {
    return buildAdsLoader(ctx, adsTag, anchor)
        .flatMap { convertToAdsRequest(it.adsManager) }
  }

  private fun buildAdsLoader(ctx: Context, adsTag: String, anchor: ViewGroup): Observable<AdsManagerLoadedEvent> {
    // BUFFER keeps every loaded event if the subscriber is slow; cancelling only detaches the
    // listeners from the loader.
    return Observable.create({ emitter: Emitter<AdsManagerLoadedEvent> ->

      val adsLoader = ImaSdkFactory.getInstance()
          .createAdsLoader(ctx, ImaSdkFactory.getInstance().createImaSdkSettings())

      val errorListener = AdErrorEvent.AdErrorListener {
        emitter.onError(AdsError.LoadError(it))
      }
      val adLoadListener = AdsLoadedListener {
        emitter.onNext(it)
      }

      adsLoader.addAdErrorListener(errorListener)
      adsLoader.addAdsLoadedListener(adLoadListener)

      val adDisplayContainer = createAdDisplayContainer(adPlayer, anchor)
      val adsRequest = buildAdsRequest(adsTag, adDisplayContainer, contentProgressProvider)
      adsLoader.requestAds(adsRequest)

      emitter.setCancellation {
        adsLoader.removeAdErrorListener(errorListener)
        adsLoader.removeAdsLoadedListener(adLoadListener)
      }

    }, Emitter.BackpressureMode.BUFFER)
  }

  private fun convertToAdsRequest(adsManager: AdsManager): Observable<AdEvent> {
    return Observable.create({ emitter: Emitter<AdEvent> ->

      adsManager.init(ImaSdkFactory.getInstance().createAdsRenderingSettings().apply {
        // Only attribution and the countdown are drawn over the ad.
        uiElements = setOf(UiElement.AD_ATTRIBUTION, UiElement.COUNTDOWN)
      })

      val errorListener = AdErrorEvent.AdErrorListener { emitter.onError(AdsError.InitError(it)) }
      val eventListener = AdEvent.AdEventListener { emitter.onNext(it) }
      // Starts the ads as soon as they are loaded
      val startListener = AdEvent.AdEventListener {
        if (it.type == AdEvent.AdEventType.LOADED) {
          adsManager.start()
        }
      }

      adsManager.addAdErrorListener(errorListener)
      adsManager.addAdEventListener(eventListener)
      adsManager.addAdEventListener(startListener)

      // Unsubscribing detaches all three listeners, then discards the pending ad break and
      // destroys the manager, so a manager from an earlier subscription is not reused.
      emitter.setCancellation {
        adsManager.removeAdErrorListener(errorListener)
        adsManager.removeAdEventListener(eventListener)
        adsManager.removeAdEventListener(startListener)
        adsManager.discardAdBreak()
        adsManager.destroy()
      }
    }, Emitter.BackpressureMode.LATEST)
  }

  private fun buildAdsRequest(tagUrl: String,
      adDisplayContainer: AdDisplayContainer,
      contentProgressProvider: ContentProgressProvider) = ImaSdkFactory.getInstance()
      .createAdsRequest().let {
    it.adTagUrl = tagUrl
    it.contentProgressProvider = contentProgressProvider
    it.adDisplayContainer = adDisplayContainer
    it
  }

  /**
   * The container binds adPlayer to the anchor view, where IMA places its ad UI.
   */
  private fun createAdDisplayContainer(player: VideoAdPlayer, anchor: ViewGroup) = ImaSdkFactory.getInstance()
      .createAdDisplayContainer().let {
    it.player = player
    it.adContainer = anchor

    it
  }
}
