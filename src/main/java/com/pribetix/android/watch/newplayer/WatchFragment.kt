package com.pribetix.android.watch.newplayer

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import com.jalsafen.vidioplayer.MediaSessionManagerImpl
import com.jalsafen.vidioplayer.api.MediaSessionManager
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioPlayer
import com.jalsafen.vidioplayer.api.VidioPlayerViewImpl
import com.jalsafen.vidioplayer.internal.factory.VidioPlayerViewFactory
import com.pribetix.android.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The part of the watch page that shows one content: its title over the player, which plays the
 * content's stream. The VOD and live fragments load their content and hand it to [show].
 */
abstract class WatchFragment : Fragment() {

    /** The player controls the page reaches: back in landscape, and the window's focus. */
    interface PlayerController {
        fun onBackPressed()

        fun onWindowFocusChanged(hasFocus: Boolean)
    }

    @Inject lateinit var player: VidioPlayer

    /** Makes the media session of the page's player. */
    @Inject lateinit var mediaSessions: MediaSessionManagerImpl.Factory

    private var mediaSession: MediaSessionManager? = null

    private var titleView: TextView? = null

    protected val contentId: Long get() = requireArguments().getLong(".extra.watch.ID")

    /** The page's layout: the player's container and the title, with the views of its kind of content. */
    protected open val layout: Int get() = R.layout.fragment_watch_page

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.findViewById(R.id.text_watch_title)
        player.bindToLifecycleOwner(viewLifecycleOwner)
        // the player's media session, which the watch page's media session service hands the system's media controllers
        mediaSession = mediaSessions.create(player as Player).also { it.init() }
        // the player's view, with its controls and ads; its full-screen button turns the page to landscape and back
        val playerView = VidioPlayerViewFactory.create(view.findViewById<ViewGroup>(R.id.watch_player_container)!!, player,
            isControlsEnabled = true, isAdViewEnabled = true, isSurfaceViewSecure = false, isFullscreenAllowed = true) { false }
        // toggles from the page's own orientation: back in landscape turns it to portrait behind the button's back
        (playerView as VidioPlayerViewImpl).presenter!!.onFullScreenToggle = {
            val page = requireActivity()
            page.requestedOrientation = if (page.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        load()
    }

    override fun onDestroyView() {
        mediaSession?.release()
        mediaSession = null
        player.release()
        titleView = null
        super.onDestroyView()
    }

    /** Loads the content of [contentId] and hands it to [show]. */
    protected abstract fun load()

    /** Shows the content's title and plays its stream. */
    protected fun show(title: String, streamUrl: String) {
        titleView?.text = title
        player.serve(Video(id = contentId, url = streamUrl))
        (activity as? WatchView)?.onPlaybackReady()
    }

    /** The content could not be loaded: the page says so. */
    protected fun showLoadFailed() {
        (activity as? WatchView)?.showLoadFailed()
    }

    fun isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    fun playerController(): PlayerController = object : PlayerController {
        // back in landscape turns the page to portrait
        override fun onBackPressed() {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        override fun onWindowFocusChanged(hasFocus: Boolean) = Unit
    }

    fun watchViewModel(): WatchViewModel = ViewModelProvider(requireActivity())[WatchViewModel::class.java]

    fun pipHelper(): PiPHelper = PiPHelper(requireActivity())

    /** Picture in picture needs the system's feature and content that plays. */
    fun isPiPAvailable(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
        player.getVideo() != null
}

/** The watch page's state that outlives its fragments: whether it may go to PiP by itself. */
class WatchViewModel : ViewModel() {
    private val autoPipAllowed = MutableStateFlow(true)

    fun autoPipAllowedFlow(): StateFlow<Boolean> = autoPipAllowed
}

/** Sets the page's picture-in-picture parameters. */
class PiPHelper(private val activity: Activity) {
    fun updatePiPParams(isPiPAvailable: Boolean, isAutoEnter: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) return
        activity.setPictureInPictureParams(PictureInPictureParams.Builder()
            .setAutoEnterEnabled(isPiPAvailable && isAutoEnter).build())
    }
}
