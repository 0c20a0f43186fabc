/*
 * Presenter between the player view and the track controller. It turns rewind and forward taps
 * into bounded seeks and builds the quality and subtitle lists for the settings dialog.
 * Fullscreen, pause and controller-visibility callbacks go to every registered listener, in the
 * order they were added. Player state changes set keep-screen-on and the play, pause and replay
 * controls. Bandwidth and mime-type events reach the view only when statForNerdsEnable is true.
 */
package com.jalsafen.videoplayer2.internal.view.presentation

import android.content.res.Configuration
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.jalsafen.videoplayer2.api.Event
import com.jalsafen.videoplayer2.api.Event.Video.SeekSource
import com.jalsafen.videoplayer2.api.KmkPlayerViewEventListener
import com.jalsafen.videoplayer2.api.TrackController
import com.jalsafen.videoplayer2.api.TrackController.MediaTrack
import com.jalsafen.videoplayer2.internal.KmkPlayerLogger
import com.jalsafen.videoplayer2.internal.PlaybackState
import com.jalsafen.videoplayer2.internal.SeekState
import com.jalsafen.videoplayer2.internal.SeekStateImpl
import com.jalsafen.videoplayer2.internal.view.KmkPlayerViewContract
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.ln
import kotlin.math.pow
import kotlin.ranges.coerceAtLeast
import shared.util.log.Logger

class KmkPlayerViewPresenter(
    private val view: KmkPlayerViewContract.View,
    private val trackController: TrackController,
    private val statForNerdsEnable: Boolean,
    controllerMenuLayoutId: Int? = null,
) : KmkPlayerViewContract.Presenter {

    /**
     * An ArrayList, so the same listener added twice is called twice, and removeListener drops
     * only its first entry.
     */
    private val listeners = arrayListOf<KmkPlayerViewEventListener>()
    /**
     * Created on the first rewind or forward, which record the seek source here before the view
     * seeks.
     */
    private val seekState: SeekState by lazy { SeekStateImpl.create() }
    private val disposable = CompositeDisposable()

    init {
        // Runs once at construction, so a custom controller layout is set before any other call
        // reaches the view.
        if (controllerMenuLayoutId != null) view.setControllerView(controllerMenuLayoutId)
    }

    /**
     * -1 means unknown; updatePlayerController skips its end-of-content check while either this or
     * contentDuration is still -1.
     */
    override var currentPosition: Long = -1L

    override var contentDuration: Long = -1L

    override fun addListener(listener: KmkPlayerViewEventListener) {
        listeners.add(listener)
    }

    override fun onRewind(currentPosition: Long, duration: Long, action: SeekSource) {
        seekState.source = action
        // Example: at 4000 ms the target is -6000, which getSeekToPosition raises to 0.
        val seekToPosition = getSeekToPosition(currentPosition - FORWARD_REWIND_SEEK_TIME_MS, duration)
        view.seek(seekToPosition)
    }

    override fun onForward(currentPosition: Long, duration: Long, action: SeekSource) {
        seekState.source = action
        // Example: at 95000 ms with a 100000 ms duration the target is 105000, which is capped at
        // 100000.
        val seekToPosition = getSeekToPosition(currentPosition + FORWARD_REWIND_SEEK_TIME_MS, duration)
        view.seek(seekToPosition)
    }

    override fun onSetFullscreenButton(visible: Boolean) {
        if (visible) view.showFullscreenToggleButton() else view.hideFullscreenToggleButton()
    }

    override fun onShowVideoOption() {
        // Video quality is always offered; subtitles may be null.
        val videoOptions = Option.VideoQuality(trackController.selectedVideoTrack, trackController.videoTrack)
        val subtitleOptions = getSubtitleOptions()
        view.showSettingDialog(videoOptions, subtitleOptions)
        KmkPlayerLogger.d("Showing video option")
    }

    override fun onFullScreenToggle() {
        for (listener in listeners) {
            listener.onFullScreenToggle()
        }
    }

    override fun onPauseButtonClicked() {
        for (listener in listeners) {
            listener.onPauseButtonClicked()
        }
    }

    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
        view.handleControllerView()
    }

    override fun onControllerVisibilityChange(visibility: Boolean) {
        for (listener in listeners) {
            listener.onControllerVisibilityChange(visibility)
        }
    }

    override fun onSettingItemSelected(item: MediaTrack) {
        trackController.setTrack(item)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // Any orientation other than landscape, including undefined, is treated as portrait here.
        val isPortraitMode = configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
        view.setFullScreenToggleButton(isPortraitMode)
    }

    override fun removeListener(listener: KmkPlayerViewEventListener) {
        listeners.remove(listener)
    }

    override fun onDetachedFromWindow() {
        view.hideSettingDialog()
        // Disposes the CompositeDisposable once; RxJava disposes anything added to it after this.
        disposable.dispose()
    }

    private fun getSeekToPosition(currentPosition: Long, duration: Long): Long {
        // With an unset duration there is no upper bound, so only the floor of 0 applies.
        val checkedPosition = if (duration != C.TIME_UNSET && currentPosition > duration) duration else currentPosition
        return checkedPosition.coerceAtLeast(minimumValue = 0L)
    }

    private fun getSubtitleOptions(): Option.Subtitle? {
        // Returns null unless there are at least two subtitle tracks; a list of zero or one gives
        // no subtitle option.
        return if (trackController.subtitlesTrack.size > DEFAULT_SUBTITLE_OPTION_COUNT) {
            Option.Subtitle(trackController.selectedSubtitleTrack, trackController.subtitlesTrack)
        } else {
            null
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The keep-screen state is updated before the controller icons, for the same state change.
        updateKeepScreenState(playWhenReady, playbackState)
        updatePlayerController(playbackState)
    }

    override fun onEvent(event: Event) {
        when (event) {
            is Event.Meta.Network.BandwidthSample -> handleBandwidthSample(event)
            is Event.Meta.VideoMimeTypeKnown -> handleMimeType(event.mimeType)
            else -> Unit
        }
    }

    private fun handleBandwidthSample(event: Event.Meta.Network.BandwidthSample) {
        if (statForNerdsEnable) {
            Logger.e("BandwidthMeter", "${event.bytesTransferred} bytes " +
                "in ${event.elapsedMs} ms, " +
                "with bitrate ${event.bitrateEstimate} bits/s")

            // Bytes per second, e.g. 512000 bytes in 2000 ms gives 256000.0. With elapsedMs of 0
            // the result is NaN or infinity, and humanReadableByteCount prints "0.0 B".
            val speed = humanReadableByteCount((event.bytesTransferred / (event.elapsedMs.toDouble() / 1000)))

            view.updateNetworkSpeed("$speed/s")
        }
    }

    private fun handleMimeType(mimeType: String) {
        Logger.e("streamMimeType", mimeType)
        if (statForNerdsEnable) {
            view.updateMimeTypeInfo(mimeType)
        }
    }

    private fun humanReadableByteCount(bytes: Double): String {
        // Below one kilobyte the raw double is printed, e.g. "512.0 B".
        if (bytes < BYTE_PER_KILO) return "$bytes B"
        // exp is the whole part of the base-1024 logarithm: 256000 gives about 1.79, so exp is 1.
        val exp: Int = (ln(bytes) / ln(BYTE_PER_KILO.toDouble())).toInt()
        // Values past the six prefixes, plus NaN (which converts to 0), fall back to "0.0 B".
        if (exp <= 0 || exp > 6) return "0.0 B"
        // Index exp - 1 because BYTE_PREFIX starts at kilo: exp 1 gives 'k'.
        val pre: Char = BYTE_PREFIX[exp - 1]
        // 256000 / 1024 gives "250.0 kB". The replace turns a locale's decimal comma, as in
        // "250,0", into a dot.
        return String.format("%.1f %sB", bytes / BYTE_PER_KILO.toDouble().pow(exp.toDouble()), pre).replace(
            ",",
            ".",
            ignoreCase = false
        )
    }

    private fun updateKeepScreenState(playWhenReady: Boolean, @Player.State playbackState: Int) {
        val playbackStateCompat = PlaybackState(playWhenReady, playbackState, false)
        when (playbackStateCompat.value) {
            // The screen stays on while resuming or buffering; every other state lets it turn off.
            PlaybackState.State.RESUME, PlaybackState.State.BUFFERING -> view.enableKeepScreen()
            else -> view.disableKeepScreen()
        }
    }

    private fun updatePlayerController(@Player.State state: Int) {
        when (state) {
            Player.STATE_BUFFERING -> view.hidePlayPauseButton()
            Player.STATE_READY -> {
                view.setPlayIcon(KmkPlayerViewContract.PlayIconType.Play)
                view.showPlayPauseButton()
                view.enableController()

                // When the player is ready with a known position equal to a known duration, the
                // view is told to resume.
                if (currentPosition > -1 && contentDuration > -1 && currentPosition == contentDuration) {
                    view.resume()
                }
            }
            // Ended shows the replay icon; idle and any other state fall back to the play icon.
            Player.STATE_ENDED -> view.setPlayIcon(KmkPlayerViewContract.PlayIconType.Replay)
            else -> view.setPlayIcon(KmkPlayerViewContract.PlayIconType.Play)
        }
    }

    /**
     * Pairs the selected track with all choices; the subclass tells the dialog which section a
     * list belongs to.
     */
    sealed class Option(open val selected: MediaTrack, open val options: List<MediaTrack>) {
        data class Subtitle(override val selected: MediaTrack, override val options: List<MediaTrack>) :
            Option(selected, options)

        data class VideoQuality(override val selected: MediaTrack, override val options: List<MediaTrack>) :
            Option(selected, options)
    }

    companion object {
        /**
         * Subtitle options need more tracks than this count.
         */
        private const val DEFAULT_SUBTITLE_OPTION_COUNT = 1
        const val FORWARD_REWIND_SEEK_TIME_MS = 10_000L
        private const val BYTE_PER_KILO = 1024
        private const val BYTE_PREFIX = "kMGTPE"
    }
}
