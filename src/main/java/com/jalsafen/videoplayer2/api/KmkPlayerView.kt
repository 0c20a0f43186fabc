/*
 * Hosts ExoPlayer's PlayerView and wires its control buttons to a presenter that is built anew on
 * each setPlayer. Clicks flow from the view to the presenter (rewind, forward, pause, full screen,
 * settings), and the presenter calls back through the contract methods here to seek, show the
 * settings sheet, switch buttons and keep the screen on. The presenter is also registered on the
 * player as its listener and event listener, and each progress tick of the controller hands it the
 * position and content duration. Control clicks do nothing until a player has been set.
 */
package com.jalsafen.videoplayer2.api

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.jalsafen.videoplayer2.api.Event.Video.SeekSource
import com.jalsafen.videoplayer2.internal.view.KmkBottomSheetSelectionDialog
import com.jalsafen.videoplayer2.internal.view.KmkPlayerViewContract
import com.jalsafen.videoplayer2.internal.view.presentation.KmkPlayerViewPresenter
import com.pribetix.android.R

/**
 * The player view: ExoPlayer's view of a [KmkPlayer] with the player's own controls (rewind and
 * forward, play and pause, full screen, the quality and subtitle settings sheet, and the stats for
 * nerds), which its presenter drives. The controls are off until the player is first ready.
 */
class KmkPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), KmkPlayerViewContract.View {

    /** What the background-play notification shows: its title, content intent and artwork URL. */
    data class PlayerNotificationContent(val title: String, val intent: Intent?, val imageUrl: String?)

    private val playerView: PlayerView
    /**
     * Null until setPlayer; the rewind and forward clicks read its position and duration.
     */
    private var player: KmkPlayer? = null
    /**
     * Replaced, never reused, on each setPlayer, and null before the first.
     */
    private var presenter: KmkPlayerViewContract.Presenter? = null
    /**
     * Created on the first showSettingDialog and kept for later ones.
     */
    private var settingDialog: KmkBottomSheetSelectionDialog? = null

    /** Shows the network speed and the stream's MIME type; read when a player is set. */
    var statForNerdsEnable: Boolean = false

    /**
     * Every id looked up below must exist in the inflated layout, since requireViewById throws
     * when one is missing.
     */
    init {
        inflate(context, R.layout.layout_kmk_player_view, this)
        playerView = requireViewById(R.id.vPlayerView)
        requireViewById<View>(R.id.exo_rew).setOnClickListener {
            // The view does no seeking here; it only gives the presenter the current position, the
            // duration and Button as the source.
            player?.let { presenter?.onRewind(it.currentPosition, it.duration, SeekSource.Button) }
        }
        requireViewById<View>(R.id.exo_ffwd).setOnClickListener {
            player?.let { presenter?.onForward(it.currentPosition, it.duration, SeekSource.Button) }
        }
        requireViewById<View>(R.id.exo_pause).setOnClickListener {
            // The player is paused directly, and the presenter is only told afterwards.
            player?.pause()
            presenter?.onPauseButtonClicked()
        }
        requireViewById<View>(R.id.vFullscreen).setOnClickListener { presenter?.onFullScreenToggle() }
        requireViewById<View>(R.id.vSetting).setOnClickListener { presenter?.onShowVideoOption() }
        playerView.setControllerVisibilityListener(
            PlayerControlView.VisibilityListener { presenter?.onControllerVisibilityChange(it == View.VISIBLE) },
        )
        // Each tick stores the position and the content duration in the presenter; the duration is
        // -1 while no player is set.
        requireViewById<PlayerControlView>(R.id.exo_controller).setProgressUpdateListener { position, _ ->
            presenter?.currentPosition = position
            presenter?.contentDuration = player?.contentDuration ?: -1L
        }
    }

    /** Shows the player given in this view, whose controls then act on it. */
    @JvmOverloads
    fun setPlayer(player: KmkPlayer, controllerMenuLayoutId: Int? = null) {
        // Unhooks the previous presenter from the previous player before both are replaced, so the
        // old presenter gets no further events; on the first call there is nothing to unhook.
        presenter?.let { old -> this.player?.run { removeListener(old); removeKmkPlayerEventListener(old) } }
        this.player = player
        // The presenter copies statForNerdsEnable now, so changing that flag later has no effect
        // until the next setPlayer.
        presenter = KmkPlayerViewPresenter(this, player.trackController, statForNerdsEnable, controllerMenuLayoutId).also {
            player.addListener(it)
            player.addKmkPlayerEventListener(it)
            // Pushes the current state at once; otherwise the presenter would wait for the
            // player's next change.
            it.onPlayerStateChanged(player.playWhenReady, player.playbackState)
        }
        playerView.player = player
    }

    /** Listeners are kept by the presenter of the player set last. */
    fun addKmkPlayerViewEventListener(listener: KmkPlayerViewEventListener) {
        // A listener added before setPlayer is dropped, and each new setPlayer starts a presenter
        // without the earlier listeners.
        presenter?.addListener(listener)
    }

    fun removeKmkPlayerViewEventListener(listener: KmkPlayerViewEventListener) {
        presenter?.removeListener(listener)
    }

    fun setFullscreenButtonVisible(visible: Boolean) {
        presenter?.onSetFullscreenButton(visible)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter?.onConfigurationChanged(newConfig)
    }

    override fun onDetachedFromWindow() {
        presenter?.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    override fun setControllerView(layoutId: Int) {
        // Attaches into vControllerMenu, so each call adds one more child.
        LayoutInflater.from(context).inflate(layoutId, findViewById(R.id.vControllerMenu), true)
    }

    override fun seek(position: Long) {
        player?.seekTo(position)
    }

    override fun showFullscreenToggleButton() {
        requireViewById<View>(R.id.vFullscreen).visibility = View.VISIBLE
    }

    override fun hideFullscreenToggleButton() {
        requireViewById<View>(R.id.vFullscreen).visibility = View.GONE
    }

    override fun showSettingDialog(
        videoOption: KmkPlayerViewPresenter.Option.VideoQuality,
        subtitleOption: KmkPlayerViewPresenter.Option.Subtitle?,
    ) {
        // One dialog is reused, and reset() clears its previous options before they are added
        // again.
        val dialog = settingDialog ?: KmkBottomSheetSelectionDialog(context).also { settingDialog = it }
        dialog.reset()
        // Any orientation other than landscape, undefined included, counts as portrait.
        dialog.setIsPortrait(resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE)
        dialog.addOption(videoOption) { presenter?.onSettingItemSelected(it) }
        // The subtitle section appears only when the presenter passes one.
        subtitleOption?.let { dialog.addOption(it) { track -> presenter?.onSettingItemSelected(track) } }
        dialog.show()
    }

    override fun hideSettingDialog() {
        settingDialog?.dismiss()
    }

    /** The settings button shows only when the media has a quality or a subtitle to choose. */
    override fun handleControllerView() {
        // Does nothing until a player is set. Example: one video track and one subtitle entry make
        // both sizes 1, so the button is hidden.
        val trackController = player?.trackController ?: return
        requireViewById<View>(R.id.vSetting).visibility =
            if (trackController.videoTrack.size > 1 || trackController.subtitlesTrack.size > 1) View.VISIBLE else View.GONE
    }

    override fun setFullScreenToggleButton(isPortrait: Boolean) {
        requireViewById<ImageView>(R.id.vFullscreen).setImageResource(
            if (isPortrait) R.drawable.exo_ic_fullscreen_enter else R.drawable.exo_ic_fullscreen_exit,
        )
    }

    override fun updateNetworkSpeed(speed: String) {
        // Both stats texts turn visible on their first update, and this view never hides them
        // again.
        requireViewById<TextView>(R.id.vNetworkSpeed).apply { text = speed; visibility = View.VISIBLE }
    }

    override fun updateMimeTypeInfo(mimeType: String) {
        requireViewById<TextView>(R.id.vMimeType).apply { text = mimeType; visibility = View.VISIBLE }
    }

    override fun enableKeepScreen() {
        keepScreenOn = true
    }

    override fun disableKeepScreen() {
        keepScreenOn = false
    }

    override fun showPlayPauseButton() {
        requireViewById<View>(R.id.vPlayPause).visibility = View.VISIBLE
    }

    override fun hidePlayPauseButton() {
        // INVISIBLE rather than GONE keeps the button's space, so the neighbouring controls don't
        // shift.
        requireViewById<View>(R.id.vPlayPause).visibility = View.INVISIBLE
    }

    override fun setPlayIcon(type: KmkPlayerViewContract.PlayIconType) {
        requireViewById<ImageView>(R.id.exo_play).setImageResource(
            when (type) {
                KmkPlayerViewContract.PlayIconType.Play -> R.drawable.exo_icon_play
                KmkPlayerViewContract.PlayIconType.Replay -> R.drawable.exo_icon_repeat_all
            },
        )
    }

    override fun enableController() {
        // Only switches the controller on; nothing in this view switches it off again.
        playerView.useController = true
    }

    override fun resume() {
        player?.resume()
    }
}
