/*
 * Presenter for the info view that formats uploader details, gates following on login state and
 * remote feature flags, and forwards tag and user clicks to the tracker. subscribeFollow sets the
 * repository's user id before it observes follow state. detachView destroys the repository before
 * the base class detaches the view.
 */
package com.pribetix.android.watch.info

import com.pribetix.android.domain.LoginManager2 as AuthenticationManager
import com.pribetix.android.v3.RemoteConfig
import com.pribetix.android.watch.info.InfoContract.UserViewObject.UploaderInfo
import com.pribetix.android.watch.info.InfoContract.UserViewObject.UploaderInfo.FollowerCount
import com.pribetix.android.watch.info.InfoContract.UserViewObject.UploaderInfo.PublishDate
import com.pribetix.common.ui.ViewPresenter
import follow.FollowRepository
import infoview.InfoView
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import schedulers.SchedulerProvider
import tracking.InfoTracker

class InfoPresenter(
    private val tracker: InfoTracker,
    private val followRepository: FollowRepository,
    private val authenticationManager: AuthenticationManager,
    private val remoteConfig: RemoteConfig,
    scheduling: SchedulerProvider
) : ViewPresenter<InfoView>(scheduling) {

    fun bindUploaderInfo(uploaderInfo: UploaderInfo) {
        when (uploaderInfo) {
            is FollowerCount -> {
                // Grouping uses the default locale; where that locale groups with commas, 1234567
                // becomes 1,234,567 and then 1.234.567 after the replace.
                val followers = String.format("%,d", uploaderInfo.count)
                view.showFollowerCount(followers.replace(",", "."))
            }

            is PublishDate -> {
                // Prints the full month name, a two-digit day and a four-digit year, converting
                // the Date through a Joda DateTime.
                val displayDate = DateTimeFormat.forPattern("MMMM dd, yyyy").print(DateTime(uploaderInfo.date))
                view.showPublishDate(displayDate)
            }
        }
    }

    fun follow(): Result<Unit> {
        return if (authenticationManager.isLoggedIn()) {
            followRepository.follow()
            Result.success(Unit)
        } else {
            // Returns a failure instead of throwing, so callers only see FollowException through
            // the Result.
            Result.failure(InfoPresenter.FollowException())
        }
    }

    fun subscribeFollow(
        userId: Long,
        referrer: String
    ) {
        val isAuthenticated = authenticationManager.isLoggedIn()
        // Exact referrer strings choose which remote flag permits following without login, and any
        // other referrer always permits it. For example, a logged-out user on "vod watchpage" with
        // that flag off gets onLoginRequired.
        val canFollow = when (referrer) {
            "livestreaming watchpage" -> remoteConfig.isFeatureEnabled("show_live_follow_nonlogin")
            "vod watchpage" -> remoteConfig.isFeatureEnabled("show_vod_follow_nonlogin")
            else -> true
        }

        if (isAuthenticated || canFollow) {
            view.onFollowStarted()
            followRepository.setUserId(userId)
            safeSubscribe(
                applySchedulers(followRepository.observeFollowState()),
                { followState -> view.showFollowState(followState) },
                { },
                { }
            )
        } else {
            view.onLoginRequired()
        }
    }

    override fun detachView() {
        followRepository.destroy()
        super.detachView()
    }

    fun onTagClicked(tag: InfoContract.TagViewObject) = tracker.trackTagClicked(tag.id.toString(), tag.name)

    fun onUserClicked(userId: Long) = tracker.trackUserClicked(userId)

    /**
     * The message and the reason both come from the single REQUIRES_AUTH instance.
     */
    class FollowException : Exception(FollowFailureReason.AuthRequiredReason.REQUIRES_AUTH.message) {
        val reason: FollowFailureReason = FollowFailureReason.AuthRequiredReason.REQUIRES_AUTH

        sealed class FollowFailureReason(val message: String) {
            /**
             * The private constructor limits this reason to the one REQUIRES_AUTH instance held in
             * its companion.
             */
            class AuthRequiredReason private constructor() : FollowFailureReason("requires authenticated user") {

                companion object {
                    val REQUIRES_AUTH = AuthRequiredReason()
                }
            }
        }
    }
}
