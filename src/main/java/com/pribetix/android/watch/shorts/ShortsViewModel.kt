/*
 * Serves a paged shorts feed, keeping items by page position, announcing page starts and failures
 * on a replaying event flow, and polling the player for whether content is playing. startPlayback
 * resets the state, subscribes to player errors and loads the feed. startPage marks the page the
 * user is on. onError files an error under the newest announced page position.
 * startPlaybackWatcher and stopPlaybackWatcher start and stop the playing-state poll.
 */
package com.pribetix.android.watch.shorts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.api.VidioPlayer
import com.jalsafen.vidioplayer.api.playbackState

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import usecase.GetVideoUseCase
import util.JobHolder

internal class ShortsViewModel(
    private val shortPlaybackTracker: ShortPlaybackTracker,
    private val getVideoUseCase: GetVideoUseCase,
    val player: VidioPlayer
) : ViewModel() {
    companion object {
        /**
         * With a size of 1, PAGING_SIZE - 1 is position 0, the first page.
         */
        private const val PAGING_SIZE = 1
        private const val POLL_INTERVAL_MILLIS = 250L
    }

    /**
     * Maps page position to the start position passed to startPlayback; each call clears and
     * refills it.
     */
    private val playbackPositions = linkedMapOf<Int, Long>()
    private val items = linkedMapOf<Int, ShortItem>()
    /**
     * The two-event replay with DROP_OLDEST means tryEmit never fails. It also lets onError read
     * the newest event's position from replayCache.
     */
    private val pageEvents = MutableSharedFlow<PageEvent>(
        replay = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val playingState = MutableStateFlow(false)
    private val watcherJob = JobHolder()
    private var errorJob: Job? = null
    /**
     * A null entry counts the same as a missing one in hasError.
     */
    private val errorsByPosition = linkedMapOf<Int, Throwable?>()

    val isPlaying: StateFlow<Boolean>
        get() = playingState.asStateFlow()

    val loadStates: Flow<PageEvent>
        get() = pageEvents.asSharedFlow()

    fun getTitleAt(position: Int): String? {
        // The item's episode metadata title, else its video title: getTitleAt(3) reads items[3].
        val currentItem = items[position]
        val currentShortsEpisode = currentItem
            ?.episode

        return currentShortsEpisode
            ?.metadata
            ?.title ?: items[position]?.episode?.video?.title
    }

    fun getShortItem(position: Int): ShortPlaybackInfo? {
        val item = items[position]
        val shortEpisode = item
            ?.episode
        val shortVideo = shortEpisode?.video

        val videoId = shortVideo
            ?.id

        val videoType = shortVideo
            ?.type

        // Both fields must be non-blank; a null or empty id or type gives null.
        return if (videoId?.isNotBlank() == true && videoType?.isNotBlank() == true) {
            ShortPlaybackInfo(
                videoId = videoId,
                videoType = videoType,
                onFetchSuccess = {
                }
            )
        } else {
            null
        }
    }

    fun getSubtitleAt(position: Int): String? {
        val currentItem = items[position]
        val currentShortsEpisode = currentItem
            ?.episode

        return currentShortsEpisode
            ?.metadata
            ?.subtitle ?: items[position]?.episode?.video?.subtitle
    }

    fun startPlayback(position: Long) {
        playbackPositions.clear()
        items.clear()
        playbackPositions += PAGING_SIZE - 1 to position

        // This cancels the previous subscription so repeated calls don't handle each error more
        // than once.
        errorJob?.cancel()
        errorJob = player.eventFlow
            .filterIsInstance(Event.Video.Error::class)
            .onEach { errorEvent -> onError(errorEvent) }
            .launchIn(viewModelScope)

        // items was just cleared, so this emits Start(0, 1) before the feed arrives.
        pageEvents.tryEmit(PageEvent.Start(PAGING_SIZE - 1, items.size + 1))

        // The feed's shorts fill items by page position; the first page then starts again
        // with the feed's size (a feed that fails to load is the first page's error).
        viewModelScope.launch {
            runCatching { getVideoUseCase.feed() }
                .onSuccess { feed -> feed.forEachIndexed { position, item -> items[position] = item } }
                .onFailure { errorsByPosition[PAGING_SIZE - 1] = it }
            // maxOf keeps the count at least 1. An empty or failed feed emits Start(0, 1), and a
            // feed of 5 emits Start(0, 5).
            pageEvents.emit(PageEvent.Start(PAGING_SIZE - 1, maxOf(items.size, 1)))
        }
    }

    // The page the user settles on starts, so a player error is told at its position.
    fun startPage(position: Int) {
        pageEvents.tryEmit(PageEvent.Start(position, items.size))
    }

    fun hasError(index: Int): Boolean = errorsByPosition[index] != null

    suspend fun onError(error: Event.Video.Error) {
        // The newest replayed event may itself be a Failure, which carries the same position. If
        // nothing has been emitted yet, the error is not recorded or tracked.
        val position = pageEvents.replayCache
            .lastOrNull()
            ?.position ?: return

        errorsByPosition[position] = error.throwable
        pageEvents.emit(PageEvent.Failure(position, Int.MAX_VALUE))
        shortPlaybackTracker.trackError()
    }

    fun trackProgress(progress: Long) {
        shortPlaybackTracker.trackProgress(progress)
    }

    fun startPlaybackWatcher() {
        watcherJob += viewModelScope.launch {
            // The loop checks isActive and suspends in delay, so cancelling its job ends it within
            // one interval.
            while (isActive) {
                // This is true only while content plays and playbackState equals 3. It is
                // refreshed every 250 ms.
                playingState.update { player.isPlayingContent && player.playbackState == 3 }
                delay(POLL_INTERVAL_MILLIS)
            }
        }
    }

    fun stopPlaybackWatcher() {
        watcherJob.cancel(null)
    }

    override fun onCleared() {
        // The tracker is released before the scope is cleared, while the watcher and error jobs
        // may still be running.
        shortPlaybackTracker.release()
        super.onCleared()
    }
}
