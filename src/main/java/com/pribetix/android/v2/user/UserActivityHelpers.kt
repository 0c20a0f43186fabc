package com.pribetix.android.v2.user

import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.j256.ormlite.stmt.SelectArg
import com.pribetix.android.R
import com.pribetix.android.api.UserApi
import com.pribetix.android.authentication.login.LoginActivity
import com.pribetix.android.logging.DebugLogger
import com.pribetix.android.model.User
import com.pribetix.android.v2.AuthenticationManager
import com.pribetix.android.v2.watch.WatchActivity
import com.pribetix.android.v3.commons.ClickEvent
import com.pribetix.android.v3.push.FollowAndSubscribe
import follow.FollowButton
import hu.akarnokd.rxjava.interop.RxJavaInterop
import rx.Emitter
import rx.Observable
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers
import java.util.concurrent.Callable

/* The helpers of the v2 profile page (UserActivity), each doing what its name and its call say. */

private const val TAG = "UserActivity"

class ApiProvider(private val activity: UserActivity) : () -> UserApi {
    override fun invoke(): UserApi = activity.getComponent().retrofit().create(UserApi::class.java)
}

class DatabaseProvider(private val activity: UserActivity) : () -> SQLiteDatabase {
    override fun invoke(): SQLiteDatabase = activity.getComponent().databaseHelper().writableDatabase
}

class PushManagerProvider(private val activity: UserActivity) : () -> FollowAndSubscribe {
    override fun invoke() = FollowAndSubscribe(activity)
}

class AuthProvider(private val activity: UserActivity) : () -> AuthenticationManager {
    override fun invoke() = AuthenticationManager(activity.getComponent().databaseHelper())
}

class ToolbarNavigationListener(private val activity: UserActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.finish()
}

/** The user of this id as stored on the device; fails when none is stored. */
class StoredUserById(private val id: Int, private val activity: UserActivity) : Callable<User> {
    override fun call(): User = activity.getComponent().databaseHelper().userDao.queryForId(id)
        ?: throw NoSuchElementException("no stored user $id")
}

/** The user of a link's path (`/@` and his user name) as stored on the device; fails when none is stored. */
class StoredUserByName(private val path: String, private val activity: UserActivity) : Callable<User> {
    override fun call(): User = activity.getComponent().databaseHelper().userDao.queryBuilder()
        .where().eq("username", SelectArg(path.substring(2))).queryForFirst()
        ?: throw NoSuchElementException("no stored user $path")
}

/** Once the server's answer is stored: the user read back from the device. */
class StoredUserAfterUpdate(private val stored: Observable<User>) : Func1<Any, Observable<User>> {
    override fun call(response: Any) = stored
}

class StoredUserByNameAfterUpdate(private val cached: Observable<User>) : Func1<Any, Observable<User>> {
    override fun call(response: Any) = cached
}

/** The user could not be loaded: the page says so. */
class UserLoadErrorAction(private val activity: UserActivity) : Action1<Throwable> {
    override fun call(error: Throwable) {
        DebugLogger.log(TAG, error)
        Toast.makeText(activity, R.string.please_reload, Toast.LENGTH_SHORT).show()
    }
}

object UserIdMapper : Func1<User, Int> {
    override fun call(user: User): Int = user.id
}

/** A tab's list scrolled to its end gives the tab's position; any other scroll -1. */
object ScrollEventMapper : Func1<RecyclerView, Int> {
    override fun call(list: RecyclerView) = if (list.canScrollVertically(1)) -1 else list.tag as Int
}

object ClickToUnit : Func1<Void?, Unit> {
    override fun call(click: Void?) = Unit
}

/** The user followed, or no longer followed, by a tap on the follow button. */
data class FollowChange(val userId: Int, val following: Boolean)

/** Signed in, each tap on the follow button turns following the user on or off, starting from what the server said. */
class TryFollowFunc(private val activity: UserActivity, private val clicks: Observable<Unit>) : Func1<User, Observable<FollowChange>> {
    override fun call(user: User): Observable<FollowChange> = clicks
        .doOnSubscribe { activity.shownFollowing = user.isFollowing }
        .filter { activity.auth.authentication != null }
        .map { FollowChange(user.id, !activity.shownFollowing).also { activity.shownFollowing = it.following } }
}

/** Follows (or unfollows) the user at the server, and keeps the users followed on the device; a refused request gives back the change undone. */
class SyncFollowFunc(private val activity: UserActivity) : Func1<FollowChange, Observable<FollowChange>> {
    override fun call(change: FollowChange): Observable<FollowChange> {
        val request = if (change.following) activity.api.follow(change.userId.toLong()) else activity.api.unfollow(change.userId)
        return RxJavaInterop.toV1Single(request).toObservable()
            .subscribeOn(Schedulers.io())
            .map { change }
            .doOnNext { keepFollowed(it) }
            .ignoreElements()
            .doOnError { DebugLogger.log(TAG, it) }
            .onErrorReturn { FollowChange(change.userId, !change.following).also { activity.shownFollowing = it.following } }
    }

    private fun keepFollowed(change: FollowChange) {
        if (change.following) activity.db.insertWithOnConflict("FollowedUser", null,
            ContentValues().apply { put("userId", change.userId) }, SQLiteDatabase.CONFLICT_IGNORE)
        else activity.db.delete("FollowedUser", "userId = ?", arrayOf(change.userId.toString()))
    }
}

/** What the page's header shows of the user. */
data class ProfileDetail(val id: Int, val name: String, val username: String, val description: String,
                         val followerCount: Int, val following: Boolean)

object ProfileDetailMapper : Func1<User, ProfileDetail> {
    override fun call(user: User) = ProfileDetail(user.id, user.name.orEmpty(), user.username.orEmpty(),
        user.description.orEmpty(), user.followerCount ?: 0, user.isFollowing)
}

/** A page of a tab's rows: its number (from 1), its rows, and whether more pages follow. */
open class TabPage(val tab: Int, val page: Int, val items: List<UserContent>, val hasMore: Boolean)

/** A page of the user's collections. */
class CollectionInfo(page: Int, items: List<UserContent>, hasMore: Boolean) :
    TabPage(UserPagerAdapter.COLLECTIONS, page, items, hasMore)

/** Loads a page of one of the user's tabs. */
internal fun UserApi.page(tab: Int, userId: Int, page: Int): Observable<out TabPage> = when (tab) {
    UserPagerAdapter.VIDEOS -> getVideos(userId, page)
        .map { TabPage(tab, page, it.videos.map { video -> UserContent.Video(video.id, video.title) }, it.hasMore) }
    UserPagerAdapter.COLLECTIONS -> getCollections(userId, page)
        .map { CollectionInfo(page, it.collections.map { collection -> UserContent.Collection(collection.id, collection.title) }, it.hasMore) }
    UserPagerAdapter.FOLLOWERS -> getFollowers(userId, page)
        .map { TabPage(tab, page, it.users.map { user -> UserContent.User(user.id, user.name) }, it.hasMore) }
    else -> getFollowing(userId, page)
        .map { TabPage(tab, page, it.users.map { user -> UserContent.User(user.id, user.name) }, it.hasMore) }
}.subscribeOn(Schedulers.io())

/** The pages after the first of a tab, each loaded when the tab's list is scrolled to its end, while more follow. */
internal fun UserApi.morePages(tab: Int, userId: Int, scrolls: Observable<Int>, more: Boolean = true): Observable<TabPage> =
    Observable.defer {
        var last = 1
        var hasMore = more
        scrolls.filter { it == tab && hasMore }
            .concatMap { page(tab, userId, last + 1).doOnNext { loaded -> last = loaded.page; hasMore = loaded.hasMore } }
    }

/** The first page of a tab, once the tab is first shown. */
internal fun UserApi.firstPage(tab: Int, userId: Int, pageSelections: Observable<Int>): Observable<TabPage> =
    pageSelections.filter { it == tab }.take(1).concatMap { page(tab, userId, 1) }

class InitialVideosTransformer(private val api: UserApi) : Observable.Transformer<Int, TabPage> {
    override fun call(userIds: Observable<Int>): Observable<TabPage> =
        userIds.switchMap { api.page(UserPagerAdapter.VIDEOS, it, 1) }
}

object VideoListMapper : Func1<TabPage, List<UserContent>> {
    override fun call(page: TabPage) = page.items
}

class MoreVideosFunc(private val activity: UserActivity, private val scrolls: Observable<Int>,
                     private val initialVideoList: Observable<List<UserContent>>) : Func1<Int, Observable<TabPage>> {
    override fun call(userId: Int): Observable<TabPage> = initialVideoList.switchMap { first ->
        activity.api.morePages(UserPagerAdapter.VIDEOS, userId, scrolls, first.isNotEmpty())
    }
}

class InitialCollectionInfosFunc(private val activity: UserActivity, private val pageSelections: Observable<Int>) : Func1<Int, Observable<TabPage>> {
    override fun call(userId: Int) = activity.api.firstPage(UserPagerAdapter.COLLECTIONS, userId, pageSelections)
}

class MoreCollectionInfosFunc(private val activity: UserActivity, private val scrolls: Observable<Int>) : Func1<Int, Observable<CollectionInfo>> {
    override fun call(userId: Int): Observable<CollectionInfo> =
        activity.api.morePages(UserPagerAdapter.COLLECTIONS, userId, scrolls).cast(CollectionInfo::class.java)
}

class InitialFollowersFunc(private val activity: UserActivity, private val pageSelections: Observable<Int>) : Func1<Int, Observable<TabPage>> {
    override fun call(userId: Int) = activity.api.firstPage(UserPagerAdapter.FOLLOWERS, userId, pageSelections)
}

class MoreFollowersFunc(private val activity: UserActivity, private val scrolls: Observable<Int>) : Func1<Int, Observable<TabPage>> {
    override fun call(userId: Int) = activity.api.morePages(UserPagerAdapter.FOLLOWERS, userId, scrolls)
}

class InitialFollowingFunc(private val activity: UserActivity, private val pageSelections: Observable<Int>) : Func1<Int, Observable<TabPage>> {
    override fun call(userId: Int) = activity.api.firstPage(UserPagerAdapter.FOLLOWING, userId, pageSelections)
}

class MoreFollowingFunc(private val activity: UserActivity, private val scrolls: Observable<Int>) : Func1<Int, Observable<TabPage>> {
    override fun call(userId: Int) = activity.api.morePages(UserPagerAdapter.FOLLOWING, userId, scrolls)
}

/** The page's state: the user, whether he is followed, and each tab's rows. */
data class UserState(val detail: ProfileDetail? = null, val following: Boolean = false,
                     val tabs: Map<Int, List<UserContent>> = emptyMap())

/** Changes the state with each value of the store's sources; a failed source is logged under [tag]. */
class UserReducer(private val tag: String) : (UserState, Any) -> UserState {
    override fun invoke(state: UserState, value: Any): UserState = when (value) {
        is ProfileDetail -> state.copy(detail = value, following = value.following)
        is TabPage -> state.copy(tabs = state.tabs +
            (value.tab to (if (value.page == 1) value.items else state.tabs[value.tab].orEmpty() + value.items)))
        is FollowChange -> state.copy(following = value.following)
        is Throwable -> state.also { DebugLogger.log(tag, value) }
        else -> state
    }
}

/** What the header shows: the user and whether he is followed. */
data class ProfileHeader(val detail: ProfileDetail?, val following: Boolean)

object StateSelector : Func1<UserState, ProfileHeader> {
    override fun call(state: UserState) = ProfileHeader(state.detail, state.following)
}

/** Shows the user's name, user name and description, and the follow button as followed or not. */
class SelectedStateAction(private val activity: UserActivity) : Action1<ProfileHeader> {
    override fun call(header: ProfileHeader) {
        val detail = header.detail ?: return
        activity.findViewById<TextView>(R.id.display_name)!!.text = detail.name
        activity.findViewById<TextView>(R.id.username)!!.text = detail.username
        activity.findViewById<TextView>(R.id.description)!!.text = detail.description
        val follow = activity.findViewById<FollowButton>(R.id.btn_follow)!!
        follow.updateFollowing(header.following)
        follow.visibility = View.VISIBLE
    }
}

/** Shows each tab's rows. */
class StateAction(private val activity: UserActivity) : Action1<UserState> {
    override fun call(state: UserState) = activity.adapter.setState(state)
}

/** Whether a tap on the follow button may follow: only signed in. */
class FollowClickHandler(private val activity: UserActivity) : Func1<Unit, Boolean> {
    override fun call(click: Unit) = activity.auth.authentication != null
}

/** Signed out, a tap on the follow button opens the sign-in page. */
class FollowClickConsumer(private val activity: UserActivity) : Action1<Boolean> {
    override fun call(signedIn: Boolean) {
        if (!signedIn) activity.startActivity(LoginActivity.createIntent(activity, TAG))
    }
}

/** The taps on the rows of the tabs. */
class EventSourceAction(private val activity: UserActivity) : Action1<Emitter<ClickEvent<UserContent>>> {
    override fun call(emitter: Emitter<ClickEvent<UserContent>>) {
        activity.adapter.clickListener = { viewId, item -> emitter.onNext(ClickEvent(viewId, item)) }
        emitter.setCancellation { activity.adapter.clickListener = null }
    }
}

/** A tapped video opens its watch page, a tapped user his profile page. */
class EventConsumerAction(private val activity: UserActivity) : Action1<ClickEvent<UserContent>> {
    override fun call(event: ClickEvent<UserContent>) {
        when (val item = event.item) {
            is UserContent.Video -> activity.startActivity(WatchActivity.createIntent(activity, item.id.toInt()))
            is UserContent.User -> activity.startActivity(Intent(activity, UserActivity::class.java)
                .putExtra(SubscriptionBinder.USER_ID_EXTRA, item.id.toInt()))
            else -> Unit
        }
    }
}

/** Titles the tabs, the selected one in bold. */
class TabSelectionListener(private val activity: UserActivity) : TabLayout.OnTabSelectedListener {
    private fun show(selected: TabLayout.Tab) {
        val tabs = selected.parent ?: return
        for (position in 0 until tabs.tabCount) {
            val title = tabs.getTabAt(position)?.customView?.findViewById<TextView>(R.id.tab_title) ?: continue
            title.text = activity.adapter.getPageTitle(position)
            title.setTypeface(null, if (position == selected.position) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) = show(tab)

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = show(tab)
}

/** The tab lists of the page as they are scrolled. */
object PagerScrollObservable {
    @JvmStatic
    fun scrolls(adapter: UserPagerAdapter): Observable<RecyclerView> = Observable.create { subscriber ->
        adapter.scrollListener = { subscriber.onNext(it) }
        subscriber.add(rx.subscriptions.Subscriptions.create { adapter.scrollListener = null })
    }
}
