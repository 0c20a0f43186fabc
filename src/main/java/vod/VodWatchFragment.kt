package vod

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import com.google.android.exoplayer2.offline.Download
import com.jalsafen.videoplayer2.download.KmkDownloadManager
import com.jalsafen.videoplayer2.download.toOfflineData
import com.pribetix.android.R
import com.pribetix.android.VidioApplication
import com.pribetix.android.api.VideoApi
import com.pribetix.android.api.model.VideoListResponse
import com.pribetix.android.gamez.PartnerWebViewActivity
import com.pribetix.android.v2.related.RelatedApi
import com.pribetix.android.watch.newplayer.BaseWatchActivity
import com.pribetix.android.watch.newplayer.WatchFragment
import com.pribetix.android.watch.newplayer.WatchHost
import com.pribetix.android.watch.newplayer.avod.capsule.CapsulePresenter
import com.pribetix.android.watch.newplayer.avod.capsule.VodCapsuleView
import com.pribetix.android.watch.newplayer.avod.detail.download.DownloadButtonView
import com.pribetix.android.watch.newplayer.avod.detail.download.DownloadPresenter
import com.pribetix.android.watch.newplayer.avod.nextvideo.NextVideoPresenter
import com.pribetix.android.watch.newplayer.avod.nextvideo.NextVideoView
import com.pribetix.android.watch.newplayer.avod.playlist.PlaylistHeaderView
import com.pribetix.android.watch.newplayer.avod.playlist.PlaylistOptionsView
import com.pribetix.android.watch.newplayer.content.view.ParentView
import com.pribetix.android.watch.newplayer.livestream.presenter.capsule.model.VodCapsule
import com.pribetix.domain.entity.Playlist
import com.pribetix.domain.entity.PlaylistItem
import com.pribetix.domain.entity.Video2
import com.pribetix.platform.api.EngagementApi
import javax.inject.Inject
import playlist.model.PlaylistHeader
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import usecase.CheckHasActiveSubscriptionUseCase

/**
 * The watch page of a video: its title over the player, which plays the video's first clip; under
 * it the card of the video to watch next, the playlist (channel) the video is in with the channels
 * to pick from, and the strip of the engagement capsules on the video. Under the player, the button that
 * downloads the video for offline watching, once the page knows whether the user holds a package.
 * Opened for an offline video, it plays the video's download alone.
 */
class VodWatchFragment : WatchFragment(), ParentView {

    @Inject lateinit var videoApi: VideoApi

    @Inject lateinit var relatedApi: RelatedApi

    @Inject lateinit var engagementApi: EngagementApi

    @Inject lateinit var hasActiveSubscription: CheckHasActiveSubscriptionUseCase

    /** The download button's presenter, given whether the user is a subscriber. */
    @Inject lateinit var downloadPresenter: (isSubscriber: () -> Boolean) -> DownloadPresenter

    private var loading: Subscription? = null

    private var subscriptionCheck: io.reactivex.disposables.Disposable? = null

    private var capsulePresenter: CapsulePresenter? = null

    override val layout: Int get() = R.layout.fragment_vod_watch

    override fun load() {
        val view = requireView()
        // the next video plays on this page, as a related video does
        val nextVideo = NextVideoPresenter(relatedApi) { id ->
            (activity as? WatchHost)?.startWatch(id, BaseWatchActivity.WatchType.VOD, "watch page")
        }
        view.findViewById<NextVideoView>(R.id.next_video)!!.bindPresenter(nextVideo)
        // an offline video plays its downloaded copy: the page asks the server nothing
        if (requireArguments().getBoolean(".extra.watch.IS_OFFLINE")) return playDownload()

        loading = videoApi.getWatchVideoById(contentId.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ watched ->
                show(watched.videos.first().title, watched.clips.first().mediaUri)
                showPlaylist(view, watched)
                showDownload(view, watched.videos.first())
            }, { showLoadFailed() })
        nextVideo.load(contentId)
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) nextVideo.onPlaybackEnded()
            }
        })

        refresh()
    }

    /** Plays the copy of the video that the offline download manager holds (the player takes it in the tracks downloaded), under the title it was downloaded with. */
    private fun playDownload() {
        val download = KmkDownloadManager.getExoDownloadManager().downloadIndex.getDownload(contentId.toString())
        if (download?.state != Download.STATE_COMPLETED) return showLoadFailed()
        // served once the page shows, as a video the server describes is: the player plays only while its page is started
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { show(download.request.data.toOfflineData().title, download.request.uri.toString()) }
    }

    /** A signed-out user, or one whose packages can't be read, is no subscriber. */
    private fun showDownload(view: View, video: com.pribetix.android.api.model.VideoResponse) {
        subscriptionCheck = hasActiveSubscription.execute().onErrorReturnItem(false)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { subscriber ->
                val button = view.findViewById<DownloadButtonView>(R.id.vod_download)!!
                viewLifecycleOwner.lifecycle.addObserver(button)
                button.bind(Video2(video.id.toLong(), video.title, video.isDrm, video.downloads), downloadPresenter { subscriber }, "watch page")
            }
    }

    /** The channel the video is in heads the playlist; the owner's channels are its choices. */
    private fun showPlaylist(view: View, watched: VideoListResponse) {
        val channel = watched.collections.firstOrNull() ?: return
        val header = view.findViewById<PlaylistHeaderView>(R.id.playlist_header)!!
        val options = view.findViewById<PlaylistOptionsView>(R.id.playlist_options)!!
        header.visibility = View.VISIBLE
        header.bindPlaylistHeader(PlaylistHeader(channel.name, channel.image.orEmpty()))
        val items = watched.collections.map { PlaylistItem(it.id.toLong(), it.name) }
        options.setupMenu(Playlist(items)) { picked ->
            options.bindSelected(picked)
            val chosen = watched.collections.first { it.id.toLong() == picked.id() }
            header.bindPlaylistHeader(PlaylistHeader(chosen.name, chosen.image.orEmpty()))
            options.visibility = View.GONE
        }
        options.bindSelected(items.first())
        // the header opens the picker and closes it again
        header.setOnHeaderClickListener {
            if (options.visibility == View.VISIBLE) {
                header.showExpandedHeader()
                options.visibility = View.GONE
            } else {
                header.showCollapsedHeader()
                options.showIfMenuReady()
            }
        }
    }

    override fun refresh() {
        capsulePresenter?.detachView()
        val presenter = CapsulePresenter(engagementApi, contentId)
        capsulePresenter = presenter
        requireView().findViewById<VodCapsuleView>(R.id.vod_capsules)!!.bind(presenter, this) { viewLifecycleOwner.lifecycle.addObserver(it) }
    }

    /** A capsule opens its engagement page. */
    override fun onCapsuleSelected(vodCapsule: VodCapsule) {
        val context: Context = requireContext()
        startActivity(PartnerWebViewActivity.newIntent(context, vodCapsule.url, vodCapsule.title))
    }

    /** The video the page stops playing, and where, goes to the watch history that continue watching publishes. */
    override fun onStop() {
        player.getVideo()?.let { WatchHistoryRecorder.record(VidioApplication.getInstance().getComponent().databaseHelper(), it.id, player.currentPositionInMilliSecond) }
        super.onStop()
    }

    override fun onDestroyView() {
        loading?.unsubscribe()
        subscriptionCheck?.dispose()
        capsulePresenter?.detachView()
        super.onDestroyView()
    }
}
