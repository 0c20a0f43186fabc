package userprofile

import com.pribetix.android.R

/**
 * A tab of a user's profile: the videos grid, the followers (reloaded when following changes)
 * and the about text (one page, no paging).
 */
enum class ProfileTab(val titleRes: Int, val emptyImage: Int, val emptyText: Int) {
    GridTab(R.string.user_tab_videos, android.R.drawable.ic_media_play, R.string.user_tab_videos_empty),
    RefreshableTab(R.string.user_tab_followers, android.R.drawable.ic_menu_myplaces, R.string.user_tab_followers_empty),
    StaticTab(R.string.user_tab_about, android.R.drawable.ic_menu_info_details, R.string.user_tab_about_empty),
}
