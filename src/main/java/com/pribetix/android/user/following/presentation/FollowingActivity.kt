/*
 * Hosts a Compose screen of followed feeds. The activity collects two state flows from
 * FollowingViewModel and passes them, with itself as the FollowingRouter, into FollowingContent
 * inside a Scaffold. Taps come back through the router methods, which open a user profile or the
 * watch page, each tagged with the "feeds" referrer.
 */
package com.pribetix.android.user.following.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.colorResource
import com.pribetix.android.R
import com.pribetix.android.misc.BaseActivityMVVM
import com.pribetix.android.watch.newplayer.WatchNavigation
import com.pribetix.feature.discovery.userprofile.view.UserProfileActivity
import common.FollowingBinding
import referrer.ReferrerExtras
import navigation.FollowingRouter

class FollowingActivity : BaseActivityMVVM<FollowingBinding>("feeds"), FollowingRouter {

    private val viewModel: FollowingViewModel by viewModels()

    override fun observeState() = viewModel.refresh()

    override fun refresh() = viewModel.onRetry()

    /**
     * Builds the profile intent with the user id under the ".user_id" extra key and adds the
     * "feeds" referrer through ReferrerExtras before starting it.
     */
    override fun openUserProfile(userId: Long) =
        startActivity(Intent(this, UserProfileActivity::class.java)
                .putExtra(".user_id", userId)
                .also { ReferrerExtras.putReferrer(it, "feeds") }
        )

    override fun openVideoPlayer(videoId: Long) =
        WatchNavigation.openWatchPage(videoId, "feeds", this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.refresh()
        setContent {
            // collectAsState recomposes the Scaffold whenever either value changes, so the content
            // always gets the latest operation and UI model together.
            val operation = viewModel.operations.collectAsState()
            val feedsUiModel = viewModel.feedsUiModel.collectAsState()
            Scaffold(
                topBar = { FollowingScreen(this) },
                backgroundColor = colorResource(R.color.uiBackground),
                content = { FollowingContent(uiModel = feedsUiModel.value, operation = operation.value, router = this) }
            )
        }
    }

}
