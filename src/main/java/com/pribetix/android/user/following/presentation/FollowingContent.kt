/*
 * Compose UI for the following screen. FollowingScreen draws the top bar. FollowingContent draws
 * either the failure message with its retry, or one lazy list of users and then videos, built from
 * the FeedsUiModel and Operation it is given. Taps go to FollowingRouter, which opens a profile or
 * a video, or refreshes.
 */
package com.pribetix.android.user.following.presentation

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pribetix.android.R
import com.pribetix.android.user.following.presentation.FollowingViewModel.FeedsUiModel
import com.pribetix.android.user.following.presentation.FollowingViewModel.Operation
import navigation.FollowingRouter

/**
 * Both text styles are white, so they depend on a dark background behind them.
 */
private val title = TextStyle(color = Color.White, fontSize = 18.sp)
private val text = TextStyle(color = Color.White, fontSize = 14.sp)

/** The top bar: back and the screen's title. */
@Composable
fun FollowingScreen(activity: Activity) {
    Row(Modifier.fillMaxWidth().padding(16.dp)) {
        BasicText("←", modifier = Modifier.clickable { activity.finish() }.padding(end = 16.dp), style = title)
        BasicText(stringResource(R.string.following), style = title)
    }
}

/**
 * The feed: the users followed, then their videos; with nobody followed, the users recommended.
 * A failed load shows its retry.
 */
@Composable
fun FollowingContent(uiModel: FeedsUiModel, operation: Operation, router: FollowingRouter) {
    // A failure replaces the whole list, and return keeps the list below from being drawn as well.
    if (operation == Operation.Failed) {
        Column(Modifier.padding(16.dp)) {
            BasicText(stringResource(R.string.following_failed), style = text)
            BasicText(stringResource(R.string.following_retry),
                modifier = Modifier.padding(top = 16.dp).clickable { router.refresh() }, style = title)
        }
        return
    }
    LazyColumn(Modifier.fillMaxWidth()) {
        // With nobody followed, the recommended users stand in. Empty users and two recommended
        // give a header, two user rows, then the videos.
        val users = uiModel.users.ifEmpty { uiModel.recommended }
        // The header appears only for the fallback, and not when the recommended list is empty
        // too.
        if (uiModel.users.isEmpty() && users.isNotEmpty()) {
            item { BasicText(stringResource(R.string.following_recommended), Modifier.padding(16.dp), style = title) }
        }
        items(users) { user ->
            BasicText(user.name, Modifier.fillMaxWidth().clickable { router.openUserProfile(user.id) }.padding(16.dp), style = text)
        }
        // Videos always follow the user rows in the same list, whichever user list was used.
        items(uiModel.videos) { video ->
            BasicText(video.title, Modifier.fillMaxWidth().clickable { router.openVideoPlayer(video.id) }.padding(16.dp), style = text)
        }
    }
}
