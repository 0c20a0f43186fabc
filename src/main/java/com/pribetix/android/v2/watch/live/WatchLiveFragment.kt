package com.pribetix.android.v2.watch.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalsafen.videoplayer2.api.KmkPlayer
import com.jalsafen.videoplayer2.api.Video
import com.pribetix.android.R
import com.pribetix.android.v2.main.live.LiveStreamingItem
import com.pribetix.android.v3.live.LiveStreamingKeys

/** Watches one live stream (the item in the arguments): its title and streamer, and the stream playing. */
open class WatchLiveFragment : Fragment() {
    /** The stream's player while the view stands. */
    var player: KmkPlayer? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_watch_live, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = requireArguments().getParcelable<LiveStreamingItem>(LiveStreamingKeys.EXTRA_ITEM)!!
        view.findViewById<TextView>(R.id.text_live_title)!!.text = item.title()
        view.findViewById<TextView>(R.id.text_live_streamer)!!.text = item.displayName()
        player = KmkPlayer.Builder(requireContext()).build().also {
            it.setVideoSurfaceView(view.findViewById<SurfaceView>(R.id.surface_live))
            it.play(Video.Builder(item.streamUrl()).build())
        }
    }

    override fun onDestroyView() {
        player?.release()
        player = null
        super.onDestroyView()
    }

    /** True when the fragment used the back press itself; it has nothing to close first. */
    fun handleBackPressed(): Boolean = false
}
