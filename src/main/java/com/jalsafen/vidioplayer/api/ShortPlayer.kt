/*
 * Shows one short video full-screen in a Compose layout and ties a VidioPlayer to a view built by
 * VidioPlayerViewFactory. When the video changes and is not null, it is served. A player listener
 * and a lifecycle observer are registered together and removed on dispose. They write the resize
 * mode, the playback state and the last lifecycle event into Compose state, and each change
 * recomposes. The AndroidView update block then reads that state to show or hide the view, attach
 * the player, serve the video again after an idle stop while resumed, and choose zoom or fit
 * scaling.
 */
package com.jalsafen.vidioplayer.api

import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.jalsafen.vidioplayer.api.VidioPlayerView.ResizeMode
import com.jalsafen.vidioplayer.api.VidioPlayerView.VidioPlayerViewConfig
import com.jalsafen.vidioplayer.api.factory.VidioPlayerViewFactory

/**
 * A composable function that provides a short video player experience to the user and customizable based on the [videoPlayerConfig].
 *
 * @param videoPlayer The video player to be used.
 * @param video The video on short watch.
 * @param videoPlayerConfig The configuration for the video player view.
 * @param modifier The modifier for the composable function.
 */
@Composable
fun ShortsPlayer(
    videoPlayer: VidioPlayer,
    video: Video?,
    videoPlayerConfig: VidioPlayerViewConfig,
    modifier: Modifier = Modifier,
) {
    // Starts at FIT until the first video size is reported; portrait sizes switch it to ZOOM.
    var resizeMode by remember { mutableStateOf(ResizeMode.FIT) }
    var playerState by remember { mutableStateOf(Player.STATE_IDLE) }
    // Begins at ON_CREATE, so the idle branch below does not serve the video again until the
    // lifecycle has reported ON_RESUME.
    var lifecycleEvent by remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on video, so serving runs once per distinct video and again only when it changes; a
    // null video is ignored.
    LaunchedEffect(video) {
        video?.let {
            videoPlayer.serve(video)
        }
    }

    DisposableEffect(videoPlayer) {
        // Loops the current item while this player is in use; ON_DESTROY turns repeat off again
        // before stopping.
        videoPlayer.setRepeatMode(RepeatMode.One)

        val playerListener = object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                // A portrait video such as 1080x1920 gives ZOOM, which fills the frame by
                // cropping; a square or landscape video such as 1920x1080 gives FIT.
                resizeMode = if (videoSize.width < videoSize.height) {
                    ResizeMode.ZOOM
                } else {
                    ResizeMode.FIT
                }
            }

            override fun onPlaybackStateChanged(state: Int) {
                playerState = state
            }
        }

        val lifecycleObserver = LifecycleEventObserver { _, event ->
            lifecycleEvent = event
            when (event) {
                Lifecycle.Event.ON_PAUSE -> videoPlayer.pause()
                Lifecycle.Event.ON_RESUME -> {
                    videoPlayer.resume()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    videoPlayer.setRepeatMode(RepeatMode.Off)
                    videoPlayer.stop()
                }
                else -> {}
            }
        }

        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        videoPlayer.addListener(playerListener)

        // Removes both registrations so that a replaced player, or a composition that has been
        // left, no longer writes to this state.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
            videoPlayer.removeListener(playerListener)
        }
    }

    AndroidView(
        factory = { context ->
            val view = VidioPlayerViewFactory.create(
                context = context,
                vidioPlayer = videoPlayer,
                vidioPlayerViewConfig = videoPlayerConfig,
            )
            view as PlayerView
        },
        modifier = modifier.fillMaxSize().clip(RectangleShape),
        update = { playerView ->
            when (playerState) {
                Player.STATE_READY,
                Player.STATE_BUFFERING,
                -> {
                    playerView.visibility = View.VISIBLE
                    // Attaches the player only once; later updates keep the existing binding.
                    if (playerView.player == null) {
                        playerView.player = videoPlayer as Player
                    }
                }
                Player.STATE_IDLE -> {
                    playerView.visibility = View.INVISIBLE
                    // Only when resumed: detaching the player and serving again restarts playback
                    // after the player has gone idle, while a stop on ON_DESTROY leaves
                    // lifecycleEvent at ON_DESTROY and so is not restarted.
                    if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                        playerView.player = null
                        video?.let { videoPlayer.serve(video) }
                    }
                }
                else -> playerView.visibility = View.INVISIBLE
            }

            when (resizeMode) {
                ResizeMode.ZOOM -> {
                    playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
                ResizeMode.FIT -> {
                    playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
            }
        },
    )
}
