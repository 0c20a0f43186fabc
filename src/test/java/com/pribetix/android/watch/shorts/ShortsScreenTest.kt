package com.pribetix.android.watch.shorts

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.identity.ui.login.LoginActivity
import java.time.Duration
import network.AppApi
import network.BackendStandIn
import network.HttpClients
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import usecase.GetVideoUseCase

/** The shorts feed from the stand-in: the first short's title, the next on a swipe, and its like button. */
@RunWith(RobolectricTestRunner::class)
class ShortsScreenTest {
    init {
        BackendStandIn.start()
    }

    private val opened = mutableListOf<ActivityController<ShortsActivity>>()

    private fun open() = Robolectric.buildActivity(ShortsActivity::class.java).setup().also { opened += it }.get()

    /** Closes the feeds, then runs what closing them posts: the main looper's queue is dropped after each test, and
     *  a dropped post leaves Compose's main-thread dispatcher waiting on it for the rest of the run. */
    @After
    fun closeFeeds() {
        opened.forEach { it.get().finish(); it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for the screen's Compose tree to hold a node that [matches]; that node. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun Activity.node(what: String, matches: (SemanticsNode) -> Boolean): SemanticsNode {
        val root = (findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewRootForTest
        fun find(node: SemanticsNode): SemanticsNode? = if (matches(node)) node else node.children.firstNotNullOfOrNull(::find)
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            root.measureAndLayoutForTest()
            find(root.semanticsOwner.unmergedRootSemanticsNode)?.let { return it }
            check(System.currentTimeMillis() < end) { "$what not shown" }
            Thread.sleep(20)
        }
    }

    private fun Activity.shown(text: String) =
        node("\"$text\"") { it.config.getOrNull(SemanticsProperties.Text)?.any { line -> line.text == text } == true }

    /** Drags the screen up from near its bottom to near its top, as a finger does. */
    private fun Activity.swipeUp() {
        val screen = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 10L, action, screen.width / 2f,
            screen.height * (0.9f - step * 0.08f), 0).also { screen.dispatchTouchEvent(it); it.recycle(); shadowOf(Looper.getMainLooper()).idle() }
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 10)
    }

    private fun SemanticsNode.click() {
        config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun feedShowsTheFirstShortAndTheNextOnASwipe() {
        val activity = open()
        activity.shown("Kitchen Hacks, episode 1")
        activity.shown("Season 1")

        activity.swipeUp()

        activity.shown("Sunrise over the bay")
        activity.shown("Dimas travels")
    }

    @Test
    fun aShortWhoseVideoCannotBeFetchedSaysSo() {
        val feed = Robolectric.buildActivity(ShortsActivity::class.java).also { opened += it }
        val activity = feed.create().get()
        // the short's video is asked where the stand-in has nothing
        activity.getVideoUseCase = GetVideoUseCase(HttpClients.ktor(OkHttpClient(), AppApi("${AppApi.DEFAULT.address}/gone")))
        feed.start().postCreate(null).resume().visible()
        activity.shown(activity.getString(R.string.shorts_error))
    }

    @Test
    fun likeOpensTheLoginPageSignedOutAndIsKeptSignedIn() {
        val signedOut = open()
        signedOut.shown("Like").click()
        Creator.waitFor { shadowOf(signedOut).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component!!.className)

        Creator()
        val signedIn = open()
        signedIn.shown("Like").click()
        signedIn.shown("Liked").click()
        signedIn.shown("Like")
    }
}
