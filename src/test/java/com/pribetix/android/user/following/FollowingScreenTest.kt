package com.pribetix.android.user.following

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pribetix.android.creator.Creator
import com.pribetix.android.watch.newplayer.BaseWatchActivity
import com.pribetix.android.watch.newplayer.WatchActivityAutoPiP
import com.pribetix.feature.discovery.userprofile.view.UserProfileActivity
import com.pribetix.android.user.bobWithAVideo
import com.pribetix.android.user.following.presentation.FollowingActivity
import java.time.Duration
import network.BackendStandIn
import okhttp3.FormBody
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The following feed: the users followed and their videos, from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class FollowingScreenTest {
    private val api = BackendStandIn.start()

    /**
     * Every controller returned by open() is kept here, so the teardown can reach each one.
     */
    private val opened = mutableListOf<ActivityController<FollowingActivity>>()

    private fun open() = Robolectric.buildActivity(FollowingActivity::class.java).setup().also { opened += it }.get()

    /** Closes the feeds, then runs what closing them posts: the main looper's queue is dropped after each test, and
     *  a dropped post leaves Compose's main-thread dispatcher waiting on it for the rest of the run. */
    @After
    fun closeFeeds() {
        // Each feed is closed in lifecycle order: pause, stop, destroy.
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the screen's Compose tree to show [text]; its node. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun shown(activity: Activity, text: String): SemanticsNode {
        // The Compose host is taken as the first child of the content view's first child; the cast
        // fails if the layout differs.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        // A depth-first search for the first node whose Text list holds exactly [text].
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull(::find)
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // Each pass first advances the main looper by 20 ms, so Compose can recompose and run
            // posted work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Measures and lays out the tree, so that newly composed nodes appear in the semantics
            // tree.
            root.measureAndLayoutForTest()
            // The unmerged tree is searched, so text is found on the node that holds it even
            // inside merged parents.
            find(root.semanticsOwner.unmergedRootSemanticsNode)?.let { return it }
            check(System.currentTimeMillis() < end) { "\"$text\" not shown" }
            // The real sleep gives work running off the main thread, such as network calls, time
            // to finish before the next pass.
            Thread.sleep(20)
        }
    }

    private fun SemanticsNode.click() {
        // Fails with a null pointer error if the node has no click action.
        config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun listsTheFollowedUserAndHisVideoAndOpensThem() {
        val ana = Creator()
        val bobId = bobWithAVideo(api)
        // Ana follows Bob before the feed opens, so the first load already includes him.
        ana.call(Request.Builder().url(api.address + "/api/subscribes").post(FormBody.Builder().add("user_id", "$bobId").build()))
        val activity = open()

        shown(activity, "Bob").click()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(UserProfileActivity::class.java.name, profile.component!!.className)
        // -1 is the default, so a missing extra cannot match Bob's id.
        assertEquals(bobId, profile.getLongExtra(".user_id", -1))

        shown(activity, "Bob's cat").click()
        val watch = shadowOf(activity).nextStartedActivity
        assertEquals(WatchActivityAutoPiP::class.java.name, watch.component!!.className)
        // The watch screen must be told the video came from "feeds".
        assertEquals("feeds", watch.getParcelableExtra<BaseWatchActivity.WatchData>(".extra.watch.DATA")!!.referer)
    }

    @Test
    fun signedOutTheFeedFailsAndItsRetryLoadsItOnceSignedIn() {
        val activity = open()
        // The feed opens before any user exists, so it shows its error first.
        shown(activity, "Could not load your feed")
        val bobId = bobWithAVideo(api)
        // Creator() is called only after the failure, and the new user follows Bob before the
        // retry.
        Creator().call(Request.Builder().url(api.address + "/api/subscribes").post(FormBody.Builder().add("user_id", "$bobId").build()))
        shown(activity, "Try again").click()
        shown(activity, "Bob")
    }
}
