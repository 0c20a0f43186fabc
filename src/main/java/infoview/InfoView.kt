package infoview

import follow.FollowState

/** The watch page's info panel, as its presenter (watch.info.InfoPresenter) drives it. */
interface InfoView {
    fun showFollowerCount(followers: String)
    fun showPublishDate(date: String)
    fun onFollowStarted()
    fun showFollowState(followState: FollowState)
    fun onLoginRequired()
}
