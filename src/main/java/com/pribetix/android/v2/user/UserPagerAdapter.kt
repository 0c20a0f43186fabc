package com.pribetix.android.v2.user

/**
 * The tabs of another user's v2 profile page (his videos, collections, followers and the users he
 * follows): the profile page's tabs, with no video deleted on a long press.
 */
class UserPagerAdapter : UserProfileAdapter(TITLES, videosDeletable = false) {
    fun setState(state: UserState) = pages.forEachIndexed { tab, rows -> rows.set(state.tabs[tab].orEmpty()) }

    companion object {
        const val VIDEOS = 0
        const val COLLECTIONS = 1
        const val FOLLOWERS = 2
        const val FOLLOWING = 3
        private val TITLES = listOf("Video", "Collections", "Followers", "Following")
    }
}
