/*
 * Builds the reactive store behind the signed-in user's own profile page. Each input is mapped to
 * a function that takes the current state, makes the server requests it needs, and returns a
 * stream of Change steps. The inputs are the start, uploads, screen results, tab swipes, scrolls
 * to a list's end and confirmed deletions. These functions run one event at a time on the IO
 * scheduler, and each resulting state is written to a shared variable that the next event reads.
 * The result replays the latest state, and since it is a ConnectableObservable, nothing is
 * requested until the caller connects it.
 */
package com.pribetix.android.v3.profile

import android.content.Intent
import com.pribetix.android.v2.BaseActivity
import com.pribetix.android.v2.di.ApplicationComponent
import com.pribetix.android.v2.user.ProfileState
import com.pribetix.android.v2.user.UserContent
import com.pribetix.android.v2.user.UserProfileAdapter
import com.pribetix.identity.api.profile.ProfileApi
import hu.akarnokd.rxjava.interop.RxJavaInterop
import retrofit2.HttpException
import rx.Observable
import rx.observables.ConnectableObservable
import rx.schedulers.Schedulers
import userprofile.UserProfileApi

/**
 * One step of the state: it receives the state as it is when applied and returns the next one.
 */
private typealias Change = (ProfileState) -> ProfileState

/** The own profile page's keys and its store. */
object ProfileHelper {
    const val NOTIFICATION_REQUEST_CODE = 301
    const val FEEDBACK_FORUM_ID = 1

    @JvmStatic
    fun getNotificationExtraKey() = "com.pribetix.android.profile.HAS_NOTIFICATION"

    /**
     * The page's state: the signed-in user and the first page of her videos, loaded at start, after
     * each upload and each result of a screen opened from the page; the followers when their tab is
     * first shown; the next page of a tab scrolled to its end; a video confirmed for deletion,
     * deleted at the server. [signedOut] runs when the server knows no signed-in user.
     */
    @JvmStatic
    fun createStore(component: ApplicationComponent, uploads: Observable<Intent>, scrolls: Observable<Int>,
                    pageSwipes: Observable<Int>, results: Observable<BaseActivity.ActivityResult>,
                    deletions: Observable<UserContent.Video>, signedOut: () -> Unit): ConnectableObservable<ProfileState> {
        // Both services come from the component's one Retrofit: UserProfileApi serves videos,
        // followers and deletion, and ProfileApi serves the signed-in profile.
        val users = component.retrofit().create(UserProfileApi::class.java)
        val profiles = component.retrofit().create(ProfileApi::class.java)
        // Holds the last emitted state; events build their requests from it and each applied
        // change is written back to it, all within this one chain.
        var current = ProfileState()

        // Fetches the profile, then page 1 of its videos, and yields a change that ignores the old
        // state: a fresh ProfileState with the id, the name (empty when null), those videos, page
        // 1 and the server's more-flag, with every other field at its default.
        fun load(): Observable<Change> = RxJavaInterop.toV1Single(profiles.getProfile()).toObservable()
            .flatMap { response ->
                RxJavaInterop.toV1Single(users.getVideos(response.profile.id.toLong(), 1)).toObservable().map { page ->
                    { _: ProfileState ->
                        ProfileState(response.profile.id.toLong(), response.profile.name.orEmpty(),
                            page.videos.map { UserContent.Video(it.id, it.title) }, 1, page.hasMore)
                    }
                }
            }

        // Asks for the page after the last one loaded, using the state read at request time, while
        // the change appends to the list as it is when applied; for example, videosPage 2 requests
        // page 3 and sets videosPage to 3.
        fun videos(state: ProfileState): Observable<Change> =
            RxJavaInterop.toV1Single(users.getVideos(state.userId, state.videosPage + 1)).toObservable().map { page ->
                { s: ProfileState -> s.copy(videos = s.videos + page.videos.map { UserContent.Video(it.id, it.title) },
                    videosPage = state.videosPage + 1, moreVideos = page.hasMore) }
            }

        // Pages followers the same way; with followersPage 0 it fetches page 1, so the tab's first
        // load and later scrolls share this function.
        fun followers(state: ProfileState): Observable<Change> =
            RxJavaInterop.toV1Single(users.getFollowers(state.userId, state.followersPage + 1)).toObservable().map { page ->
                { s: ProfileState -> s.copy(followers = s.followers + page.users.map { UserContent.User(it.id, it.name) },
                    followersPage = state.followersPage + 1, moreFollowers = page.hasMore) }
            }

        // The completable emits nothing, so the removal follows only after the server finishes; a
        // failed deletion goes to onErrorReturn instead and the video stays listed.
        fun delete(video: UserContent.Video): Observable<Change> =
            RxJavaInterop.toV1Completable(users.deleteVideo(video.id)).toObservable<Change>()
                .concatWith(Observable.just<Change> { s -> s.copy(videos = s.videos - video) })

        // just(Unit) triggers one load at connect; each upload intent and each activity result
        // reloads the whole profile, and merge<Any> lets these differently typed streams combine.
        val loads = Observable.merge<Any>(Observable.just(Unit), uploads, results).map { { _: ProfileState -> load() } }
        // Swiping to the followers tab loads page 1 only when the user is known (id above 0) and
        // no followers page is loaded yet; a later swipe with followersPage 1 yields nothing.
        val tabs = pageSwipes.map { tab ->
            { state: ProfileState ->
                if (tab == UserProfileAdapter.FOLLOWERS && state.userId > 0 && state.followersPage == 0) followers(state)
                else Observable.empty()
            }
        }
        // A scroll emits the tab whose list reached its end; the next page is requested only while
        // the server's last page said there are more.
        val pages = scrolls.map { tab ->
            { state: ProfileState ->
                when {
                    tab == UserProfileAdapter.VIDEOS && state.moreVideos -> videos(state)
                    tab == UserProfileAdapter.FOLLOWERS && state.moreFollowers -> followers(state)
                    else -> Observable.empty()
                }
            }
        }
        val deletes = deletions.map { video -> { _: ProfileState -> delete(video) } }

        // concatMap finishes one event's requests before starting the next, so requests of
        // separate events never overlap; each change is then applied to the current state with its
        // error cleared, so a message shows only until the next change.
        return Observable.merge(loads, tabs, pages, deletes)
            .concatMap { event ->
                event(current).subscribeOn(Schedulers.io()).onErrorReturn { error ->
                    if (error is HttpException && error.code() == 401) signedOut()
                    // A failed request becomes a change carrying its message, or its toString when
                    // the message is null, and ends only that event so the store keeps running; a
                    // 401 calls signedOut first.
                    val change: Change = { s -> s.copy(error = error.message ?: error.toString()) }
                    change
                }
            }
            .map { change -> change(current.copy(error = null)).also { current = it } }
            .replay(1)
    }
}
