/*
 * Drives a user's profile page through an attached UserView. loadUser fetches the user, and
 * showUser fills the header, the actions and the tabs, then asks for the first page of the videos
 * and followers tabs. Paging state is kept per tab in nextPage, loading and requests, all touched
 * on the main thread, where every result is observed. Every call but loadUser waits for userId,
 * which only a successful load sets, and all subscriptions go into one CompositeDisposable.
 */
package userprofile

import com.pribetix.android.api.UserApi
import follow.FollowInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import retrofit2.HttpException

/**
 * A user's profile page: loads the user, shows the follow actions (or the own-profile ones for
 * the signed-in user), and the tabs with their pages: videos, followers and about.
 */
class UserPresenter(
    private val api: UserProfileApi,
    private val userApi: UserApi,
    private val signedInUserId: () -> Long?,
) {
    private var view: UserView? = null
    /**
     * Set only by showUser; loadNextPage, reloadFollowers, report and block return at once while
     * it is null.
     */
    private var userId: Long? = null
    private val disposables = CompositeDisposable()
    /**
     * Next page to request per tab: absent means page 1, and -1 means the last page has arrived.
     */
    private val nextPage = mutableMapOf<ProfileTab, Int>()
    /**
     * A tab is in this set while its request is in flight: it is added before the request and
     * removed in doFinally on success, error or disposal.
     */
    private val loading = mutableSetOf<ProfileTab>()
    /**
     * The latest page request per tab, kept so reloadFollowers can cancel it.
     */
    private val requests = mutableMapOf<ProfileTab, Disposable>()

    fun attachView(view: UserView) {
        this.view = view
    }

    fun loadUser(identity: UserIdentity) {
        // An Invalid identity loads nothing and leaves the page as it is.
        if (identity !is UserIdentity.Id) return
        disposables.add(api.getUser(identity.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val user = response.users.firstOrNull()
                // A response with no users shows not found; on failure, a 401 opens login and any
                // other error shows not found.
                if (user == null) view?.showUserNotFound() else showUser(user)
            }, { error ->
                if (error is HttpException && error.code() == 401) view?.openLogin() else view?.showUserNotFound()
            }))
    }

    private fun showUser(user: com.pribetix.android.api.model.UserResponse) {
        val id = user.id.toLong()
        userId = id
        view?.showProfile(UserProfile(id, user.name, user.username, user.isVerified, user.description,
            user.avatar.takeIf { it.isNotEmpty() }, user.coverUrl?.takeIf { it.isNotEmpty() }))
        val me = signedInUserId()
        // When the ids match, the page shows the own-profile actions. Otherwise it shows the
        // follow actions, with FollowInfo told whether anyone is signed in and given a callback
        // that reloads the tab and the followers.
        if (me == id) {
            view?.showOwnProfileActions()
        } else {
            view?.showProfileActions(user.isFollowing, FollowInfo(id, userApi, me != null) { view?.reloadTab(); reloadFollowers() })
        }
        view?.showTabs(arrayListOf(ProfileTab.GridTab, ProfileTab.RefreshableTab, ProfileTab.StaticTab))
        view?.showTabCount(user.totalVideosPublished, ProfileTab.GridTab)
        view?.showTabCount(user.followerCount, ProfileTab.RefreshableTab)
        // The about tab has no paging: an empty description shows its page, and any other gets one
        // About row.
        if (user.description.isEmpty()) view?.showTabPage(ProfileTab.StaticTab)
        else view?.showTabItems(ProfileTab.StaticTab, arrayListOf(UserTabItem.About(user.description)))
        // Clearing the cursors makes both paged tabs start again from page 1.
        nextPage.clear()
        loadNextPage(ProfileTab.GridTab)
        loadNextPage(ProfileTab.RefreshableTab)
    }

    /** The next page of a tab; nothing when the tab is loading, had its last page or is static. */
    fun loadNextPage(tab: ProfileTab) {
        val id = userId ?: return
        val page = nextPage[tab] ?: 1
        // loading.add is false when the tab already has a request in flight, so repeated scroll
        // events can't ask for the same page twice.
        if (tab == ProfileTab.StaticTab || page < 0 || !loading.add(tab)) return
        val items: Single<Pair<List<UserTabItem>, Boolean>> = when (tab) {
            ProfileTab.GridTab -> api.getVideos(id, page).map { it.videos.map<UserProfileApi.Video, UserTabItem> { v -> UserTabItem.Video(v.id, v.title) } to it.hasMore }
            else -> api.getFollowers(id, page).map { it.users.map<UserProfileApi.User, UserTabItem> { u -> UserTabItem.User(u.id, u.name) } to it.hasMore }
        }
        // A failed request is ignored: doFinally still frees the tab and the cursor is unchanged,
        // so the next call asks for the same page again.
        val request = items
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading.remove(tab) }
            .subscribe({ (list, hasMore) ->
                nextPage[tab] = if (hasMore) page + 1 else -1
                // For example, page 1 with hasMore true sets the cursor to 2, and page 2 with
                // hasMore false sets -1, so later calls return. Only an empty first page shows the
                // empty state; an empty later page adds nothing.
                if (page == 1 && list.isEmpty()) view?.showEmptyTab(tab)
                else view?.showTabItems(tab, ArrayList(list))
                view?.refreshTab(tab)
            }, { })
        requests[tab] = request
        disposables.add(request)
    }

    /** After a follow or unfollow: the followers tab again from its first page. */
    fun reloadFollowers() {
        val id = userId ?: return
        disposables.add(api.getUser(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val user = response.users.firstOrNull() ?: return@subscribe
                // Removing the request from the CompositeDisposable disposes it. Clearing loading
                // and nextPage then lets loadNextPage start again from page 1. A missing user or a
                // failed request changes nothing.
                requests.remove(ProfileTab.RefreshableTab)?.let { disposables.remove(it) }
                loading.remove(ProfileTab.RefreshableTab)
                nextPage.remove(ProfileTab.RefreshableTab)
                view?.showTabCount(user.followerCount, ProfileTab.RefreshableTab)
                loadNextPage(ProfileTab.RefreshableTab)
            }, { }))
    }

    fun onItemClicked(item: UserTabItem) {
        // Only user rows open a page; video, about, header and empty rows do nothing here.
        if (item is UserTabItem.User) view?.openUserPage(item.id)
    }

    fun report() {
        val id = userId ?: return
        // Without a signed-in user, this opens login instead of reporting; the request's result
        // and any error are ignored.
        if (signedInUserId() == null) { view?.openLogin(); return }
        disposables.add(api.report(id).subscribeOn(Schedulers.io()).subscribe({ }, { }))
    }

    fun block() {
        val id = userId ?: return
        // As with report: login comes first, and the result is ignored.
        if (signedInUserId() == null) { view?.openLogin(); return }
        disposables.add(api.block(id).subscribeOn(Schedulers.io()).subscribe({ }, { }))
    }
}
