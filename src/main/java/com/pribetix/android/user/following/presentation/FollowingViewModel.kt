/*
 * Holds the following feed in two StateFlows: operations says Loading, Loaded or Failed, and
 * feedsUiModel carries the users, videos and recommendations. refresh and onRetry both go through
 * load. load runs one request at a time in viewModelScope and fetches recommendations only when
 * the feed has no users.
 */
package com.pribetix.android.user.following.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pribetix.android.api.model.UserResponse
import com.pribetix.android.api.model.VideoResponse
import com.pribetix.platform.api.FollowingApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The following feed: the users the signed-in user follows and their newest videos; when they
 * follow nobody, the users recommended to follow.
 */
class FollowingViewModel(private val followingApi: FollowingApi) : ViewModel() {

    sealed class Operation {
        object Loading : Operation()
        object Loaded : Operation()
        object Failed : Operation()
    }

    data class UserItem(val id: Long, val name: String)

    data class VideoItem(val id: Long, val title: String)

    data class FeedsUiModel(
        val users: List<UserItem> = emptyList(),
        val videos: List<VideoItem> = emptyList(),
        val recommended: List<UserItem> = emptyList()
    )

    /**
     * Starts as Loading, so a collector sees the loading state before the first load finishes.
     */
    private val _operations = MutableStateFlow<Operation>(Operation.Loading)
    val operations: StateFlow<Operation> = _operations

    private val _feedsUiModel = MutableStateFlow(FeedsUiModel())
    val feedsUiModel: StateFlow<FeedsUiModel> = _feedsUiModel

    private var loading: Job? = null

    /** Loads the feed afresh: what was shown is cleared. */
    fun refresh() {
        _feedsUiModel.value = FeedsUiModel()
        load()
    }

    /** Loads the feed again after a failure, keeping what is shown until it arrives. */
    fun onRetry() {
        load()
    }

    private fun load() {
        // Cancelling the running load keeps an older response from overwriting a newer one.
        loading?.cancel()
        _operations.value = Operation.Loading
        loading = viewModelScope.launch {
            try {
                val feed = followingApi.getFeeds()
                val recommended = if (feed.users.isEmpty()) followingApi.getRecommendedUser().users else emptyList()
                // The model is published before Loaded, so a collector that reacts to Loaded
                // already finds the new data.
                _feedsUiModel.value = FeedsUiModel(feed.users.map(::userItem), feed.videos.map(::videoItem), recommended.map(::userItem))
                _operations.value = Operation.Loaded
            } catch (cancelled: CancellationException) {
                // Cancellation is rethrown because it is an Exception too; if the next clause
                // caught it, a cancelled load would be marked Failed.
                throw cancelled
            } catch (failure: Exception) {
                // feedsUiModel is not touched here, which is what lets onRetry keep the previous
                // feed on screen.
                _operations.value = Operation.Failed
            }
        }
    }

    private fun userItem(user: UserResponse) = UserItem(user.id.toLong(), user.name)

    private fun videoItem(video: VideoResponse) = VideoItem(video.id.toLong(), video.title)
}
