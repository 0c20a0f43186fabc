/*
 * Hosts a video surface, playback controller, ads anchor, subtitle view, error banner and cast
 * view around a KmkVideoPlayer handed in through setup. setup must run before load, release or any
 * use of the subtitle bottom sheet. load picks ad-led or plain playback, attaches subtitle output
 * and the player listener at most once per setup, builds the cast MediaInfo and starts casting
 * when a device is already connected. Outgoing events go to one callback as VideoEvent values.
 * pause and resume detach and reattach the surface, release tears everything down, and the layout
 * methods switch between normal and full screen.
 */
package com.pribetix.android.v2.watch.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.google.android.exoplayer2.text.CaptionStyleCompat
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.SubtitleView
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.common.images.WebImage
import com.jalsafen.videoplayer2.KmkVideoPlayer
import com.jalsafen.videoplayer2.ads.AdsEvent
import com.jalsafen.videoplayer2.config.PlayerConfig
import com.pribetix.android.FrameLayoutWithCaps
import com.pribetix.android.R
import com.pribetix.android.ViewUtils
import com.pribetix.android.api.model.NextVideo
import com.pribetix.android.tracker.player.PlayerEventTracker
import com.pribetix.android.v2.watch.chromecast.ChromeCastEventTracker
import com.pribetix.android.v2.watch.chromecast.ChromeCastView
import com.pribetix.android.v3.watch.view.PlaybackBlocker
import com.pribetix.android.v3.watch.view.PlayerBlockerView
import com.pribetix.domain.entity.Cast
import com.pribetix.domain.entity.Video
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class VideoPlayerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Events forwarded to the callback given in setup; the object cases carry no data, the data
     * classes wrap the tracker, ads event or target video.
     */
    sealed class VideoEvent {
        object NavigationClick : VideoEvent()
        object ToggleScreen : VideoEvent()
        object SubTitle : VideoEvent()
        object Ended : VideoEvent()
        data class ChromeCast(val chromeCastEvent: ChromeCastEventTracker) : VideoEvent()
        data class Ads(val adsEvent: AdsEvent) : VideoEvent()
        data class Player(val playerEventTracker: PlayerEventTracker) : VideoEvent()
        data class ChangeVideo(val videoId: Long, val isAutoPlay: Boolean) : VideoEvent()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_video_player, this, true)
    }

    /**
     * Null before setup and after release; every use goes through ?., so player calls do nothing
     * in those states.
     */
    private var player: KmkVideoPlayer? = null
    private var callback: ((VideoEvent) -> Unit)? = null
    private var video: Video? = null
    private var isFullScreen: Boolean = false
    private var isInPipMode: Boolean = false
    /**
     * Both flags are reset in setup, so a new player gets its listener and text output once, while
     * repeated load calls on the same player do not add duplicates.
     */
    private var isPlayerListenerAdded: Boolean = false
    private var isTextOutputAdded: Boolean = false
    private val coachMarkDisposable = CompositeDisposable()

    /**
     * Created in setup; calling release, or load with subtitles, before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bottomSubtitleDialog: VideoBottomSheetSubtitleView
    /**
     * Kept as one instance so resume's addCallback and pause's removeCallback refer to the same
     * object.
     */
    private val surfaceCallback = SurfaceCallback(this)

    fun seekTo(position: Long) {
        // Negative positions such as -1 are ignored; 0 still seeks to the start.
        if (position > -1) player?.seekTo(position)
    }

    fun setNextVideo(video: NextVideo) {
        findViewById<VideoControllerView>(R.id.vVideoController)?.setNextVideo(video)
    }

    fun setPrevVideo(video: NextVideo) {
        findViewById<VideoControllerView>(R.id.vVideoController)?.setPrevVideo(video)
    }

    fun hideController() {
        ViewUtils.hide(findViewById(R.id.vVideoController))
        val videoController = findViewById<VideoControllerView>(R.id.vVideoController)

        videoController?.hide()
        videoController?.resume()
    }

    fun setup(player: KmkVideoPlayer, callback: ((VideoEvent) -> Unit)?) {
        this.player = player
        this.callback = callback
        isPlayerListenerAdded = false
        isTextOutputAdded = false
        // The root view is cast to ViewGroup, which throws if the root is any other view; a new
        // sheet is built on every setup.
        bottomSubtitleDialog = VideoBottomSheetSubtitleView(this.rootView as ViewGroup)

        findViewById<VideoControllerView>(R.id.vVideoController).init(
                player,
                ControllerCallback(this)
        )

        // The subtitle popup container is looked up inside the controller's own hierarchy, not in
        // this view.
        findViewById<VideoControllerView>(R.id.vVideoController).setVSubtitleView(
                findViewById<VideoControllerView>(R.id.vVideoController).findViewById<FrameLayout>(
                        R.id.vContainerSubtitle
                )
        )

        // The media route button is placed into the controller toolbar's menu under
        // media_route_menu_item.
        findViewById<ChromeCastView>(R.id.vChromeCastView).setupMediaRouteButton(
                findViewById<VideoControllerView>(R.id.vVideoController).findViewById<Toolbar>(
                        R.id.vToolbar
                ).menu,
                R.id.media_route_menu_item,
                MediaRouteCallback(this)
        )
        findViewById<ChromeCastView>(R.id.vChromeCastView).setListener(CastListener(this))

        // 16 / 9f is float division, about 1.778; with two ints it would be 1.
        findViewById<AspectRatioFrameLayout>(R.id.vAspectRatio).setAspectRatio(16 / 9f)

        findViewById<SubtitleView>(R.id.vSubtitlePlayer).apply {
            setFractionalTextSize(0.06f)
            // White text on black with alpha 80 of 255 (about 31% opaque), a transparent window
            // and no edge; fractional size 0.06 sets the text height to 6% of the view height.
            setStyle(
                    CaptionStyleCompat(
                            Color.WHITE,
                            Color.argb(80, 0, 0, 0),
                            Color.TRANSPARENT,
                            CaptionStyleCompat.EDGE_TYPE_NONE,
                            Color.BLACK,
                            null
                    )
            )
        }
    }

    fun load(video: Video, adsTag: String?, startPosition: Long) {
        this.video = video

        // Set before preparing so playback starts as soon as the source is ready.
        player?.setPlayWhenReady(true)

        val videoId = video.url.orEmpty()
        // Only the first subtitle's label is passed to the player; the list can be empty, giving
        // null.
        val subtitle = video.subtitles.firstOrNull()

        // Resets state left by a previous video or error banner before the ad or plain branch
        // runs.
        ViewUtils.show(findViewById(R.id.vAnchorAds))
        findViewById<PlayerBlockerView>(R.id.vPlayerBlocker).removeAllViews()
        ViewUtils.hide(findViewById(R.id.vErrorContainer))
        // With a non-empty ad tag the controller stays hidden and the start position goes to
        // AdsListener instead of an immediate seek; the !! holds because isNullOrEmpty already
        // excluded null.
        if (!adsTag.isNullOrEmpty()) {
            showAdsContainer()
            hideController()

            PlayerConfig.initializeInMobiAds(context)
            player?.setAdsListener(AdsListener(this, startPosition))

            val anchor = findViewById<FrameLayout>(R.id.vAnchorAds)
            player?.prepareAdsVideoLoader(adsTag!!, anchor, videoId, subtitle?.label, false)
        } else {
            hideAdsContainer()
            showController()

            // Plain playback: the start position is applied right after prepareVod.
            player?.prepareVod(videoId, false, true, subtitle?.label)
            seekTo(startPosition)
        }

        // The text output and subtitle popup are set up only when the video has subtitles.
        if (video.subtitles.isNotEmpty()) {
            if (!isTextOutputAdded) {
                player?.addTextOutput(findViewById<SubtitleView>(R.id.vSubtitlePlayer))
                isTextOutputAdded = true
            }
            findViewById<VideoControllerView>(R.id.vVideoController)?.setupSubtitlePopUp()
            bottomSubtitleDialog.setListener(SubtitleSelectListener(this))
        }

        if (!isPlayerListenerAdded) {
            player?.addListener(PlayerListener(this))
            isPlayerListenerAdded = true
        }
        // Unlike addListener above, this setter runs on every load.
        player?.setVideoListener(VideoListener(this))

        val movieMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            putString(MediaMetadata.KEY_TITLE, video.title)
            addImage(WebImage(Uri.parse(video.imageUrl), 0, 0))
        }

        // Cast track ids are the list indices 0..n-1, and every track is tagged en-US whatever its
        // label says.
        val mediaTracks = ArrayList<MediaTrack>(video.subtitles.size)
        video.subtitles.forEachIndexed { index, track ->
            val mediaTrack = MediaTrack.Builder(index.toLong(), MediaTrack.TYPE_TEXT).apply {
                setContentId(track.url)
                setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
                setName(track.label)
                setLanguage("en-US")
            }.build()
            mediaTracks.add(mediaTrack)
        }

        // Described to the cast receiver as a buffered HLS stream, using video.url as is.
        val media = MediaInfo.Builder(video.url)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("application/vnd.apple.mpegurl")
            .setMetadata(movieMetadata)
            .setMediaTracks(mediaTracks)
            .build()

        val chromeCastView = findViewById<ChromeCastView>(R.id.vChromeCastView)
        chromeCastView.setMediaInfo(media, MediaInfoCallback(this))

        // If a cast device is already connected, casting starts immediately and a timer
        // subscription is kept in coachMarkDisposable.
        if (findViewById<ChromeCastView>(R.id.vChromeCastView)?.isConnected() == true) {
            findViewById<ChromeCastView>(R.id.vChromeCastView).cast()

            // 20 second timer observed on the main thread while casting
            coachMarkDisposable.add(
                    g.a.x.b(20L, TimeUnit.SECONDS)
                            .a(g.a.a.b.b_2.a())
                            .a(CastTimeoutConsumer(this), CastErrorConsumer)
            )
        }

        // Recomputed on each load because the new video's isPortrait may differ from the previous
        // one.
        updateVideoContainerHeight()
    }

    /**
     * The id falls back to -1 when no video is loaded, and both device fields are null when there
     * is no cast device.
     */
    fun getCastData(): Cast {
        val device = findViewById<ChromeCastView>(R.id.vChromeCastView).getCastDevice()
        return Cast(
                video?.id ?: -1,
                true,
                true,
                device?.b(),
                device?.f()
        )
    }

    /**
     * force shows the controller even in PiP or during an ad; the cast view is then updated as if
     * no ad were playing.
     */
    fun seekToStartPosition(startPosition: Long) {
        showController(true)
        seekTo(startPosition)
        updateChromeCastView(false)
    }

    /**
     * The controller and ads anchor are hidden so only the error container shows;
     * PlayerBlockerView renders the blocker and receives the callback.
     */
    fun showErrorBanner(
            blocker: PlaybackBlocker,
            callback: (PlaybackBlocker) -> Unit
    ) {
        ViewUtils.hide(findViewById(R.id.vVideoController))
        ViewUtils.hide(findViewById(R.id.vAnchorAds))
        ViewUtils.show(findViewById(R.id.vErrorContainer))
        findViewById<Toolbar>(R.id.vErrorToolbar).setOnClickListener(ErrorBannerClickListener(this))

        findViewById<PlayerBlockerView>(R.id.vPlayerBlocker).showError(blocker,
                callback)
    }

    /**
     * Order matters: the surface callback is removed, playback is stopped and the surface holder
     * is detached; resume reverses each step.
     */
    fun pause() {
        findViewById<SurfaceView>(R.id.vSurfaceScreen).apply {
            holder.removeCallback(surfaceCallback)
        }

        player?.setPlayWhenReady(false)
        player?.setVideoSurfaceHolder(null)

        findViewById<VideoControllerView>(R.id.vVideoController)?.pause()
    }

    fun resume() {
        findViewById<SurfaceView>(R.id.vSurfaceScreen).apply {
            holder.addCallback(surfaceCallback)
        }

        player?.setPlayWhenReady(true)
        player?.setVideoSurfaceHolder(findViewById<SurfaceView>(R.id.vSurfaceScreen).holder)

        findViewById<VideoControllerView>(R.id.vVideoController)?.resume()
    }

    /**
     * pause runs first so the surface is detached before the player is released. Afterwards the
     * children are removed, so a later setup would fail on its non-null view lookups.
     */
    fun release() {
        pause()

        coachMarkDisposable.a()
        player?.release()
        bottomSubtitleDialog.dismiss()
        findViewById<VideoControllerView>(R.id.vVideoController).release()
        player = null
        video = null
        callback = null
        removeAllViews()

        invalidate()
    }

    fun showAdsContainer() {
        ViewUtils.show(findViewById(R.id.vAnchorAds))
    }

    fun hideAdsContainer() {
        ViewUtils.hide(findViewById(R.id.vAnchorAds))
    }

    /**
     * 0 when the aspect-ratio layout is missing or not yet measured.
     */
    fun getPlayerWidth() = findViewById<AspectRatioFrameLayout>(R.id.vAspectRatio)?.width ?: 0

    fun getPlayerHeight() = findViewById<AspectRatioFrameLayout>(R.id.vAspectRatio)?.height ?: 0

    fun enterPipMode() {
        isInPipMode = true
        ViewUtils.hide(findViewById(R.id.vErrorToolbar))
        ViewUtils.hide(findViewById(R.id.vVideoController))
    }

    /**
     * The controller comes back only when no ad is playing and no error shows; with an error only
     * the error toolbar returns. A null player makes isPlayingAd() == false fail, so the
     * controller stays hidden.
     */
    fun exitPipMode() {
        isInPipMode = false
        if (player?.isPlayingAd() == false && !ViewUtils.isVisible(findViewById(R.id.vErrorContainer))) {
            ViewUtils.show(findViewById(R.id.vVideoController))
        } else if (ViewUtils.isVisible(findViewById(R.id.vErrorContainer))) {
            ViewUtils.show(findViewById(R.id.vErrorToolbar))
        }
    }

    /**
     * Same subtitle padding as full screen; only the landscape layout and the height cap differ.
     */
    fun adjustViewForNormalScreen() {
        isFullScreen = false
        setupLandScapeLayout(false)
        updateVideoContainerHeight()
        findViewById<SubtitleView>(R.id.vSubtitlePlayer).setBottomPaddingFraction(0.06f)
    }

    fun adjustViewForFullScreen() {
        isFullScreen = true
        setupLandScapeLayout(true)
        updateVideoContainerHeight()
        findViewById<SubtitleView>(R.id.vSubtitlePlayer).setBottomPaddingFraction(0.06f)
    }

    private fun setupLandScapeLayout(isLandScape: Boolean) {
        findViewById<FrameLayoutWithCaps>(R.id.vContainer).setLandscape(isLandScape)
        setupLayoutParam(this, isLandScape)
        setupLayoutParam(findViewById<FrameLayoutWithCaps>(R.id.vContainer), isLandScape)
    }

    /**
     * Height is MATCH_PARENT in landscape and WRAP_CONTENT otherwise, width is always
     * MATCH_PARENT; reassigning layoutParams makes the change take effect.
     */
    private fun setupLayoutParam(view: ViewGroup, isLandScape: Boolean) {

        with(view.layoutParams) {
            height = when (isLandScape) {
                true -> ViewGroup.LayoutParams.MATCH_PARENT
                else -> ViewGroup.LayoutParams.WRAP_CONTENT
            }
            width = ViewGroup.LayoutParams.MATCH_PARENT
            invalidate()
            view.layoutParams = this
        }
    }

    /**
     * Returns the longer display side, from getRealSize on API 17 and up. When the context is not
     * an Activity, display is null, the Point stays (0, 0) and the result is 0.
     */
    private fun getScreenSize(): Int {
        val size = Point()
        val display = (context as? Activity)?.windowManager?.defaultDisplay
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            display?.getRealSize(size)
        } else {
            display?.getSize(size)
        }
        return Math.max(size.x, size.y)
    }

    /**
     * Only portrait videos get a cap, e.g. a 1920 px long side gives 1920 in full screen and 960
     * otherwise; landscape videos keep whatever cap was set before.
     */
    private fun updateVideoContainerHeight() {
        video?.takeIf { it.isPortrait }?.let { video ->
            if (isFullScreen) {
                findViewById<FrameLayoutWithCaps>(R.id.vContainer).maxHeight = getScreenSize()
            } else {
                findViewById<FrameLayoutWithCaps>(R.id.vContainer).maxHeight = getScreenSize() / 2
            }
            findViewById<FrameLayoutWithCaps>(R.id.vContainer).invalidate()
        }
    }

    fun sendChromeCastEvent(chromeCastEvent: ChromeCastEventTracker) {
        callback?.invoke(VideoEvent.ChromeCast(chromeCastEvent))
    }

    fun updateChromeCastViewState(isPlayingAd: Boolean) {
        updateChromeCastView(isPlayingAd)
    }

    /**
     * Casting counts only when no ad plays and a device is connected; the player is muted while
     * casting, but mute and cast state are set only if the controller is found.
     */
    private fun updateChromeCastView(isPlayingAd: Boolean) {
        val chromeCastView = findViewById<ChromeCastView>(R.id.vChromeCastView)
        val isCasting = !isPlayingAd && chromeCastView?.isConnected() == true
        chromeCastView.visibility = if (isCasting) View.VISIBLE else View.GONE

        findViewById<VideoControllerView>(R.id.vVideoController)?.let { videoController ->
            player?.setMute(isCasting)
            videoController.setCastActive(isCasting)
        }
    }

    /**
     * Without force, this does nothing in PiP or while an ad plays; otherwise it hides the ads
     * anchor before showing and resuming the controller.
     */
    fun showController(force: Boolean = false) {
        if (!force) {
            if (isInPipMode || player?.isPlayingAd() == true) {
                return
            }
        }

        hideAdsContainer()

        ViewUtils.show(findViewById(R.id.vVideoController))

        findViewById<VideoControllerView>(R.id.vVideoController)?.run {
            resume()
            show()
        }
    }
}
