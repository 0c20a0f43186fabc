package com.pribetix.android.watch.newplayer.avod.nextvideo

import com.pribetix.android.v2.related.RelatedApi
import com.pribetix.domain.entity.NextEpisode
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Offers the video to watch after the one playing: the first of its related videos. When the video
 * ends it counts down [COUNTDOWN] seconds and then plays it ([openNext]); a tap plays it at once,
 * closing the card stops the countdown.
 */
class NextVideoPresenter(private val relatedApi: RelatedApi, private val openNext: (Long) -> Unit) {

    companion object {
        const val COUNTDOWN = 5
    }

    private var view: NextVideoContract? = null
    private var nextEpisode: NextEpisode? = null
    private var loading: Subscription? = null
    private var countdown: Subscription? = null

    fun attachView(view: NextVideoContract) {
        this.view = view
        nextEpisode?.let(view::showNextEpisode)
    }

    fun detachView() {
        loading?.unsubscribe()
        countdown?.unsubscribe()
        view = null
    }

    /** Loads the video to offer after [videoId]; without related videos the card stays hidden. */
    fun load(videoId: Long) {
        loading = relatedApi.relatedVideos(videoId.toInt())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ related ->
                related.videos.firstOrNull()?.let { video ->
                    val episode = NextEpisode(video.id.toLong(), video.title, video.description.ifBlank { null }, video.image)
                    nextEpisode = episode
                    view?.showNextEpisode(episode)
                }
            }, { /* no next video: the card stays hidden */ })
    }

    /** The video playing has ended: counts down, then plays the next one. */
    fun onPlaybackEnded() {
        val episode = nextEpisode ?: return
        countdown?.unsubscribe()
        view?.showCountdown(COUNTDOWN)
        countdown = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .take(COUNTDOWN)
            .subscribe({ tick ->
                val left = COUNTDOWN - tick.toInt() - 1
                if (left > 0) view?.showCountdown(left) else {
                    view?.hideCountdown()
                    openNext(episode.id())
                }
            }, { })
    }

    fun onEvent(event: NextVideoEvent) {
        countdown?.unsubscribe()
        when (event) {
            NextVideoEvent.OnClick -> nextEpisode?.let { openNext(it.id()) }
            NextVideoEvent.OnClose -> {
                view?.hideCountdown()
                view?.close()
            }
        }
    }

    /** Without the window's focus (picture in picture) the card keeps only its title. */
    fun onWindowFocusChanged(hasWindowFocus: Boolean, isVisible: Boolean) {
        if (isVisible) view?.setDescriptionVisible(hasWindowFocus)
    }
}
