/*
 * The calls UserPresenter makes on the profile screen: header, follow or own-profile actions, tabs
 * with counts, rows and empty states, and opening login or another user's page.
 */
package userprofile

import follow.FollowInfo
import java.util.ArrayList

/** What [UserPresenter] shows on a user's profile page. */
interface UserView {
    fun reloadTab()
    fun showTabCount(count: Int, tab: ProfileTab)
    fun showUserNotFound()
    fun openUserProfile(userId: Long)
    fun showTabItems(tabs: ProfileTab, items: ArrayList<*>)
    fun showTabPage(tab: ProfileTab)
    fun refreshTab(tab: ProfileTab)
    fun showEmptyTab(tabs: ProfileTab)
    fun openUserPage(userId: Long)
    fun openUserOverlay(userId: Long)
    fun showTabs(tabs: ArrayList<ProfileTab>)
    fun showProfileActions(isFollowing: Boolean, followInfo: FollowInfo)
    fun showOwnProfileActions()
    fun openLogin()
    fun showProfile(profile: UserProfile)
}
