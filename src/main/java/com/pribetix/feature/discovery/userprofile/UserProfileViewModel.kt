/*
 * Drives a user profile screen by turning the state stream of a user-detail use case into a header
 * state, a tab list and one growing list per tab, and by turning UI clicks into one-shot
 * navigation events or reload requests. initialize must run first: it sets the identity on the use
 * case and then collects its Rx state stream on the main dispatcher. Loaded states go to
 * handleContentLoaded, and Action states go to handleRetry. Video, live and follower lists grow by
 * appending each new page, and their LoadStatus is recomputed from the size of the newest page.
 * Retry actions change only a tab's status and keep its items.
 */
package com.pribetix.feature.discovery.userprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthenticationProvider
import com.pribetix.utils.coroutines.CoroutineDispatcherProvider
import com.pribetix.utils.coroutines.launchBuilder
import entity.UserDetail
import logging.Logger
import profile.CollectionItem
import profile.FollowerItem
import profile.LiveItem
import profile.ProfileTab
import profile.VideoItem
import tracking.PageTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await
import usecase.UserDetailUseCase
import usecase.UserDetailUseCaseImpl
import usecase.VideoIdFromCollectionUseCase
import usecase.VideoIdFromCollectionUseCaseImpl

class UserProfileViewModel(
    userDetailUseCase: UserDetailUseCaseImpl,
    getVideoIdFromCollectionUseCase: VideoIdFromCollectionUseCaseImpl,
    private val authentication: AuthenticationProvider,
    private val pageTracker: PageTracker,
    private val dispatcher: CoroutineDispatcherProvider
) : ViewModel() {
    /**
     * The constructor takes the implementation types, but they are stored here as the interfaces,
     * so the rest of the class reaches them only through interface members.
     */
    private val userDetailUseCase: UserDetailUseCase = userDetailUseCase
    private val videoIdFromCollectionUseCase: VideoIdFromCollectionUseCase = getVideoIdFromCollectionUseCase

    sealed interface NavigationEvent {
        object NavigateBack : NavigationEvent
        data class OpenUrl(val url: String) : NavigationEvent
        data class OpenVod(val id: Long) : NavigationEvent
        data class OpenLiveStream(val id: Long) : NavigationEvent
        data class OpenProfile(val id: Long) : NavigationEvent
        object CloseScreen : NavigationEvent
        object RefreshScreen : NavigationEvent
    }

    /**
     * Retry records which tab failed. handleRetry sets isLoadMore to true when the tab already
     * holds items, so a failed later page can be told apart from a failed first page.
     */
    sealed interface LoadStatus {
        object LoadFirst : LoadStatus
        object LoadMoreFollowers : LoadStatus
        object LoadMoreVideos : LoadStatus
        object LoadContent : LoadStatus
        data class Retry(
            val type: TabType,
            val isLoadMore: Boolean
        ) : LoadStatus {
            enum class TabType {
                COLLECTIONS,
                FOLLOWERS,
                VIDEOS
            }
        }
    }

    sealed interface UserEvent {
        data class ClickUrl(val url: String) : UserEvent
        data class ClickVideo(val id: Long) : UserEvent
        data class ClickRetry(val tab: ProfileTab) : UserEvent
        data class ClickLiveStream(val id: Long) : UserEvent
        data class ClickCollection(val id: Long) : UserEvent
        data class ClickFollower(val id: Long) : UserEvent
        object ClickFollow : UserEvent
        object ClickShare : UserEvent
        object ClickRefresh : UserEvent
    }

    sealed interface UiState {
        object LoadingState : UiState
        data class Success(val data: UserHeader) : UiState
    }

    /**
     * The items and the status are always replaced together as one value through update, so
     * observers never see a list paired with a status from a different state.
     */
    data class TabUiState<T>(
        val content: List<T>,
        val status: LoadStatus
    )

    data class UserHeader(
        val id: Long,
        val name: String,
        val userName: String,
        val isVerified: Boolean,
        val isFollowing: Boolean,
        val description: String,
        val avatarUrl: String,
        val coverUrl: String?,
        val isOwnUser: Boolean,
        val publishedCount: Int,
        val collectionCount: Int,
        val followerCount: Int
    ) {
        /**
         * A null description becomes an empty string. isOwnUser is true only when
         * authentication.get() returns a user whose id equals data.id. When get() returns null,
         * the safe call gives null, which never equals the id, so isOwnUser is false.
         */
        constructor(
            authentication: AuthenticationProvider,
            data: UserDetail
        ) : this(
            id = data.id,
            name = data.name,
            userName = data.userName,
            isVerified = data.isVerified,
            isFollowing = data.isFollowing,
            description = data.description ?: "",
            avatarUrl = data.avatarUrl,
            coverUrl = data.coverUrl,
            isOwnUser = authentication.get()?.id == data.id,
            publishedCount = data.publishedCount,
            collectionCount = data.collectionCount,
            followerCount = data.followerCount
        )
    }

    /**
     * Starts as LoadingState and becomes Success on each HeaderLoaded; no code here sets it back
     * to LoadingState.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.LoadingState)
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Stays empty until the first HeaderLoaded state arrives.
     */
    private val _tabs = MutableStateFlow<List<ProfileTab>>(emptyList())
    val tabs: StateFlow<List<ProfileTab>> = _tabs.asStateFlow()

    /**
     * Each tab starts with no items. Its status is overwritten by the next matching state in
     * handleContentLoaded or handleRetry.
     */
    private val _videos = MutableStateFlow(TabUiState<VideoItem>(emptyList(), LoadStatus.LoadMoreVideos))
    val videos: StateFlow<TabUiState<VideoItem>> = _videos.asStateFlow()

    private val _collections = MutableStateFlow(TabUiState<CollectionItem>(emptyList(), LoadStatus.LoadMoreVideos))
    val collections: StateFlow<TabUiState<CollectionItem>> = _collections.asStateFlow()

    private val _lives = MutableStateFlow(TabUiState<LiveItem>(emptyList(), LoadStatus.LoadMoreVideos))
    val lives: StateFlow<TabUiState<LiveItem>> = _lives.asStateFlow()

    private val _followers = MutableStateFlow(TabUiState<FollowerItem>(emptyList(), LoadStatus.LoadMoreVideos))
    val followers: StateFlow<TabUiState<FollowerItem>> = _followers.asStateFlow()

    /**
     * With no replay and no buffer, emit suspends until every current collector has taken the
     * event. If nothing is collecting, the event is dropped rather than kept for later.
     */
    private val eventChannel = MutableSharedFlow<NavigationEvent>()
    val navigationEvents: SharedFlow<NavigationEvent> = eventChannel.asSharedFlow()

    /**
     * Every call launches its own coroutine on the main dispatcher. Because of this, a
     * ClickCollection that is still waiting on the use case can emit after the event from a later,
     * quicker click.
     */
    fun dispatchEvent(
        event: UserEvent
    ) {
        val launcher = viewModelScope.launchBuilder()
        launcher.dispatcher(dispatcher.main)
        // The handler registered here logs the throwable it receives. No navigation event is
        // emitted for that click.
        launcher.onError { throwable ->
            Logger.error("UserProfileViewModel", "Error Dispatch Event: " + throwable.message, throwable)
        }
        launcher.launch {
            when (event) {
                is UserEvent.ClickCollection -> {
                    // await suspends until the Rx source supplies the video id for this
                    // collection. The screen then opens that video, not the collection id itself.
                    val videoId = videoIdFromCollectionUseCase
                        .getVideoId(event.id)
                        .await()
                    eventChannel.emit(NavigationEvent.OpenVod(videoId))
                }
                is UserEvent.ClickFollower ->
                    eventChannel.emit(NavigationEvent.OpenProfile(event.id))
                is UserEvent.ClickLiveStream ->
                    eventChannel.emit(NavigationEvent.OpenLiveStream(event.id))
                is UserEvent.ClickRetry ->
                    when (event.tab) {
                        // The reload calls return nothing useful here. Their results reach the
                        // screen only through the state stream collected in initialize, so retry
                        // has a visible effect only after initialize has run.
                        ProfileTab.Videos ->
                            userDetailUseCase.loadVideos()
                        ProfileTab.Collections ->
                            userDetailUseCase.loadCollections()
                        ProfileTab.Followers ->
                            userDetailUseCase.loadFollowers()
                        // A retry on the Lives tab makes no request.
                        ProfileTab.Lives -> Unit
                    }
                UserEvent.ClickFollow ->
                    eventChannel.emit(NavigationEvent.CloseScreen)
                is UserEvent.ClickUrl ->
                    eventChannel.emit(NavigationEvent.OpenUrl(event.url))
                is UserEvent.ClickVideo ->
                    eventChannel.emit(NavigationEvent.OpenVod(event.id))
                UserEvent.ClickShare -> eventChannel.emit(NavigationEvent.NavigateBack)
                UserEvent.ClickRefresh -> eventChannel.emit(NavigationEvent.RefreshScreen)

            }
        }
    }

    /**
     * The identity is set before collection starts. Each call to initialize starts one more
     * collector on the same flows.
     */
    fun initialize(identity: UserDetailUseCase.Identity) {
        userDetailUseCase.setIdentity(identity)
        viewModelScope.launch(dispatcher.main) {
            // collectLatest cancels the handler for an older state when a newer one arrives while
            // it is suspended. The StateFlow updates never suspend, so only the Back emit in
            // handleRetry can be cut short this way.
            userDetailUseCase.state.asFlow().collectLatest { state ->
                when (state) {
                    is UserDetailUseCase.State.Loaded -> {
                        handleContentLoaded(state)
                    }
                    is UserDetailUseCase.State.Action -> {
                        handleRetry(state)
                    }
                }
            }
        }
    }

    /**
     * Records a screen view under a fixed screen name together with the caller's referrer.
     */
    fun trackReferrer(referrer: String) {
        pageTracker.trackScreen("ProfileActivity", referrer)
    }

    private suspend fun handleContentLoaded(
        content: UserDetailUseCase.State.Loaded
    ) {
        when (content) {
            is UserDetailUseCase.State.Loaded.HeaderLoaded -> {
                // The order is fixed: Videos first, then Lives only when the header carries at
                // least one collection, then Collections and Followers. For example, with 3
                // collections the tabs are Videos, Lives, Collections, Followers; with none, they
                // are Videos, Collections, Followers.
                val tabList = mutableListOf<ProfileTab>().apply {
                    add(ProfileTab.Videos)
                    if (content.collections.isNotEmpty()) add(ProfileTab.Lives)
                    add(ProfileTab.Collections)
                    add(ProfileTab.Followers)
                }

                // The header is emitted before the tabs, so an observer can briefly see Success
                // alongside the previous tab list.
                _uiState.emit(
                    UiState.Success(
                        UserHeader(
                            authentication = authentication,
                            data = content.user
                        )
                    )
                )
                _tabs.emit(tabList.toList())

                // The index is each item's position in the header's collection list, starting at
                // 0.
                val collectionsMapped = content.collections.mapIndexed { index, item ->
                    CollectionItem(index, item)
                }
                // Unlike the other tabs, collections are replaced rather than appended, so every
                // HeaderLoaded resets them. An empty list gets LoadFirst.
                _collections.emit(
                    TabUiState(
                        collectionsMapped,
                        if (collectionsMapped.isNotEmpty()) LoadStatus.LoadMoreFollowers else LoadStatus.LoadFirst
                    )
                )
            }
            // A page of 20 or more new items means more can still be loaded.
            is UserDetailUseCase.State.Loaded.VideosLoaded -> _videos.update {
                // The new page follows the items already held. With 20 new items and 10 already held, newList has 30 items and the
                // status is LoadContent. With 5 new items it is LoadMoreFollowers. Only with
                // nothing new and nothing held is it LoadFirst.
                val mapped = content.videos.map { VideoItem(it) }
                val newList = it.content + mapped
                TabUiState(
                    newList,
                    when {
                        newList.isEmpty() -> LoadStatus.LoadFirst
                        // The page-size threshold of 20 is repeated in all three paged branches,
                        // so changing the page size means changing each branch.
                        mapped.size >= 20 -> LoadStatus.LoadContent
                        else -> LoadStatus.LoadMoreFollowers
                    }
                )
            }
            is UserDetailUseCase.State.Loaded.LivesLoaded -> _lives.update {
                // Lives follows the same rules as videos. With 40 items held and an empty new
                // page, newList has 40 items; since 0 is below 20, the status is
                // LoadMoreFollowers.
                val mapped = content.lives.map { LiveItem(it) }
                val newList = it.content + mapped
                TabUiState(
                    newList,
                    when {
                        newList.isEmpty() -> LoadStatus.LoadFirst
                        mapped.size >= 20 -> LoadStatus.LoadContent
                        else -> LoadStatus.LoadMoreFollowers
                    }
                )
            }
            is UserDetailUseCase.State.Loaded.FollowersLoaded -> _followers.update {
                // Followers also accumulate. Starting from an empty list, a page of exactly 20
                // gives 20 items and LoadContent, while a page of 19 gives LoadMoreFollowers.
                val mapped = content.followers.map { FollowerItem(it) }
                val newList = it.content + mapped
                TabUiState(
                    newList,
                    when {
                        newList.isEmpty() -> LoadStatus.LoadFirst
                        mapped.size >= 20 -> LoadStatus.LoadContent
                        else -> LoadStatus.LoadMoreFollowers
                    }
                )
            }
        }
    }

    /**
     * Back becomes a navigation event. Each retry action keeps the tab's items and swaps only its
     * status; no retry action exists for lives.
     */
    private suspend fun handleRetry(
        action: UserDetailUseCase.State.Action
    ) {
        when (action) {
            // This is the one emit in the collector that can suspend, waiting for navigationEvents
            // collectors.
            UserDetailUseCase.State.Action.Back ->
                eventChannel.emit(NavigationEvent.NavigateBack)
            UserDetailUseCase.State.Action.RetryCollections ->
                _collections.update { content ->
                    content.copy(
                        status = LoadStatus.Retry(
                            type = LoadStatus.Retry.TabType.COLLECTIONS,
                            isLoadMore = content.content.isNotEmpty()
                        )
                    )
                }
            // With 12 followers held, the status becomes Retry(FOLLOWERS, isLoadMore = true). With
            // none held, it becomes Retry(FOLLOWERS, false).
            UserDetailUseCase.State.Action.RetryFollowers ->
                _followers.update { content ->
                    content.copy(
                        status = LoadStatus.Retry(
                            type = LoadStatus.Retry.TabType.FOLLOWERS,
                            isLoadMore = content.content.isNotEmpty()
                        )
                    )
                }
            UserDetailUseCase.State.Action.RetryVideos ->
                _videos.update { content ->
                    content.copy(
                        status = LoadStatus.Retry(
                            type = LoadStatus.Retry.TabType.VIDEOS,
                            isLoadMore = content.content.isNotEmpty()
                        )
                    )
                }
        }
    }
}
