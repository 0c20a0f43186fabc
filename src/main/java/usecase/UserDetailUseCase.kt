package usecase

import entity.UserDetail
import io.reactivex.rxjava3.core.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.ReplaySubject
import userprofile.UserProfileApi

/** A user's profile page: the user, then the pages of the user's videos and followers. */
interface UserDetailUseCase {
    val state: Observable<State>

    /** Which user; loading starts with it. */
    fun setIdentity(identity: Identity)

    /** The next page of videos (again after a failure). */
    fun loadVideos()

    fun loadCollections()

    fun loadFollowers()

    data class Identity(val userId: Long)

    sealed interface State {
        sealed interface Loaded : State {
            data class HeaderLoaded(val user: UserDetail, val collections: List<UserDetail.Entry>) : Loaded
            data class VideosLoaded(val videos: List<UserDetail.Entry>) : Loaded
            data class LivesLoaded(val lives: List<UserDetail.Entry>) : Loaded
            data class FollowersLoaded(val followers: List<UserDetail.Entry>) : Loaded
        }

        /** What the page should do: leave (the user could not be loaded), or offer a tab's retry. */
        sealed interface Action : State {
            object Back : Action
            object RetryCollections : Action
            object RetryVideos : Action
            object RetryFollowers : Action
        }
    }
}

/** Loads from the users API; each tab's pages follow one another, a failed page is asked again on retry. */
class UserDetailUseCaseImpl(private val api: UserProfileApi) : UserDetailUseCase {
    private val states = ReplaySubject.create<UserDetailUseCase.State>().toSerialized()
    override val state: Observable<UserDetailUseCase.State> = states
    private var userId = 0L
    private var videosPage = 0
    private var followersPage = 0

    override fun setIdentity(identity: UserDetailUseCase.Identity) {
        userId = identity.userId
        api.getUser(userId).subscribeOn(Schedulers.io()).subscribe({ response ->
            val user = response.users.firstOrNull()
            if (user == null) {
                states.onNext(UserDetailUseCase.State.Action.Back)
                return@subscribe
            }
            states.onNext(UserDetailUseCase.State.Loaded.HeaderLoaded(UserDetail(user.id.toLong(), user.name, user.username,
                user.isVerified, user.isFollowing, user.description, user.avatar, null, user.totalVideosPublished,
                user.channelsCount, user.followerCount), emptyList()))
            loadVideos()
            loadFollowers()
        }, { states.onNext(UserDetailUseCase.State.Action.Back) })
    }

    @Synchronized
    override fun loadVideos() {
        api.getVideos(userId, videosPage + 1).subscribeOn(Schedulers.io()).subscribe({ page ->
            videosPage++
            states.onNext(UserDetailUseCase.State.Loaded.VideosLoaded(page.videos.map { UserDetail.Entry(it.id, it.title) }))
        }, { states.onNext(UserDetailUseCase.State.Action.RetryVideos) })
    }

    /** The users API keeps no collections: the user has none. */
    override fun loadCollections() = Unit

    @Synchronized
    override fun loadFollowers() {
        api.getFollowers(userId, followersPage + 1).subscribeOn(Schedulers.io()).subscribe({ page ->
            followersPage++
            states.onNext(UserDetailUseCase.State.Loaded.FollowersLoaded(page.users.map { UserDetail.Entry(it.id, it.name) }))
        }, { states.onNext(UserDetailUseCase.State.Action.RetryFollowers) })
    }
}
