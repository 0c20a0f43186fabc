package follow

import com.pribetix.android.api.UserApi
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/** The outcome of following a user: the user's new follower count, or why it failed. */
sealed class FollowState {
    data class Following(val followerCount: Int) : FollowState()
    data class Failed(val error: Throwable) : FollowState()
}

/** Follows one user ([setUserId]) on the server and tells each outcome to its observers. */
class FollowRepository(private val userApi: UserApi) {
    private var userId = 0L
    private val state = BehaviorSubject.create<FollowState>()
    private val disposables = CompositeDisposable()

    fun setUserId(userId: Long) {
        this.userId = userId
    }

    fun observeFollowState(): Observable<FollowState> = state

    fun follow() {
        disposables.add(userApi.follow(userId).subscribe(
            { state.onNext(FollowState.Following(it.followerCount)) },
            { state.onNext(FollowState.Failed(it)) }
        ))
    }

    fun destroy() {
        disposables.clear()
    }
}
