/*
 * Drives the v2 WatchActivity's player controls for videos that a Creator publishes on its
 * backend, opened through a watch link. play() advances the main looper in 50 ms steps, with short
 * real sleeps, until a condition holds or 30 seconds of wall time pass. The tests cover seeking by
 * seek bar and double taps, the fullscreen orientation switch, and the quality and subtitle popups
 * of a DASH stream. The last one swaps RxJava's computation scheduler for a TestScheduler so the
 * next-video countdown can be advanced by hand, restoring it in finally.
 */
package com.pribetix.android.v2.watch.view

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.PopupMenu
import android.widget.SeekBar
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.v2.watch.WatchActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** The v2 watch page's player controls beyond play and pause, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class WatchControlsTest {
    /**
     * The creator owns the backend, and its api is used for the videos each test publishes.
     */
    private val creator = Creator()
    private val api = creator.api

    /** A video of the creator whose stream is [file] (a one-second WAV; a .mpd is a DASH stream with qualities and subtitles). */
    private fun publishedVideo(title: String, file: String = "clip.wav"): Int {
        val id = creator.createVideo(title)
        creator.publish(id, file)
        return id
    }

    /**
     * The video id is carried in the watch link path that WatchActivity is opened with.
     */
    private fun intent(id: Int) = Intent(RuntimeEnvironment.getApplication(), WatchActivity::class.java).setData(Uri.parse("https://host/watch/$id"))

    private fun openLink(id: Int) = Robolectric.buildActivity(WatchActivity::class.java, intent(id)).setup().get()

    /**
     * single() throws unless exactly one fragment is attached, which the page must keep.
     */
    private fun WatchActivity.page() = supportFragmentManager.fragments.single() as VideoDetailFragment

    /** Lets the player's clock run until [done] holds. */
    private fun play(done: () -> Boolean) {
        // Thirty seconds of wall time bound the loop, which fails with "timed out".
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round advances the main looper by 50 ms and sleeps 20 ms of real time, so work
            // off the main thread can progress too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun View.doubleTap() {
        // Two down/up pairs at 0/50 and 150/200 ms after start, all at (5, 5), give a double tap.
        val start = SystemClock.uptimeMillis()
        listOf(0 to MotionEvent.ACTION_DOWN, 50 to MotionEvent.ACTION_UP, 150 to MotionEvent.ACTION_DOWN, 200 to MotionEvent.ACTION_UP)
            .forEach { (time, action) -> dispatchTouchEvent(MotionEvent.obtain(start, start + time, action, 5f, 5f, 0)) }
    }

    private fun PopupMenu.titles() = (0 until menu.size()).map { menu.getItem(it).title.toString() }

    /**
     * Finds the first item with this title and calls the popup's listener with it, as a tap would.
     */
    private fun PopupMenu.pick(title: String) =
        shadowOf(this).onMenuItemClickListener.onMenuItemClick((0 until menu.size()).map { menu.getItem(it) }.first { it.title == title })

    @Test
    fun theSeekBarAndDoubleTapsOnEitherSideMoveThePosition() {
        val screen = openLink(publishedVideo("Seeking"))
        val bar = screen.findViewById<SeekBar>(R.id.vSeekbar)!!
        // The test waits until the bar's max reaches 1000 before seeking.
        play { bar.max == 1000 }
        val player = screen.page().videoPlayer!!.kmkPlayer
        screen.findViewById<View>(R.id.vActionIcon)!!.performClick()
        val listener = shadowOf(bar).onSeekBarChangeListener
        // The progress is set between start and stop tracking, so the seek is taken on release:
        // 500 on the bar gives position 500.
        listener.onStartTrackingTouch(bar)
        bar.progress = 500
        listener.onStopTrackingTouch(bar)
        assertEquals(500L, player.getCurrentPosition())

        screen.findViewById<View>(R.id.vRewindButton)!!.doubleTap()
        // Rewinding 10 seconds from 500 ms stops at 0, and the counter reads "-10 seconds".
        assertEquals(0L to "-10 seconds", player.getCurrentPosition() to screen.findViewById<TextView>(R.id.vRewindCounter)!!.text.toString())
        screen.findViewById<View>(R.id.vForwardButton)!!.doubleTap()
        assertEquals("10 seconds", screen.findViewById<TextView>(R.id.vForwardCounter)!!.text.toString())
        // At the end of the one-second clip.
        assertEquals(1000.0, player.getCurrentPosition().toDouble(), 1.0)
    }

    @Test
    fun theFullscreenButtonTurnsThePageToLandscapeAndBack() {
        // The controller is kept so the test can apply a configuration change.
        val controller = Robolectric.buildActivity(WatchActivity::class.java, intent(publishedVideo("Turned"))).setup()
        val screen = controller.get()
        screen.findViewById<View>(R.id.vFullScreenButton)!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.requestedOrientation)

        // Switching qualifiers to landscape and applying the change lets the page lay out as
        // landscape, where the detail container is gone.
        RuntimeEnvironment.setQualifiers("+land")
        controller.configurationChange()
        assertEquals(View.GONE, screen.findViewById<View>(R.id.containerDetail)!!.visibility)
        screen.findViewById<View>(R.id.vFullScreenButton)!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.requestedOrientation)
    }

    @Test
    fun theQualityAndSubtitleSwitchersListTheStreamsTracksAndPlayThePickedOnes() {
        val screen = openLink(publishedVideo("Tracks", "clip.mpd"))
        val quality = screen.findViewById<TextView>(R.id.vBitrateSwitcher)!!
        // Both switchers turn visible once the DASH stream's tracks are known.
        play { quality.visibility == View.VISIBLE && screen.findViewById<View>(R.id.vSubtitleSwitcher)!!.visibility == View.VISIBLE }
        quality.performClick()
        assertEquals(listOf("360p", "720p", "1080p"), ShadowPopupMenu.getLatestPopupMenu().titles())
        ShadowPopupMenu.getLatestPopupMenu().pick("720p")
        assertEquals("720p", quality.text.toString())

        screen.findViewById<View>(R.id.vSubtitleSwitcher)!!.performClick()
        assertEquals(listOf("English", "Indonesia"), ShadowPopupMenu.getLatestPopupMenu().titles())
        ShadowPopupMenu.getLatestPopupMenu().pick("Indonesia")
        val player = screen.page().videoPlayer!!.kmkPlayer
        play { player.getSelectedSubtitle() == "Indonesia" }
        screen.findViewById<View>(R.id.vSubtitleSwitcher)!!.performClick()
        // Item 1 is "Indonesia", which must now be checked.
        assertTrue(ShadowPopupMenu.getLatestPopupMenu().menu.getItem(1).isChecked)
    }

    @Test
    fun atTheEndOfAVideoTheCountdownPlaysTheNextRelatedVideo() {
        // The second video is published so it can come up as the next related video.
        val id = publishedVideo("Ending", "clip.mpd")
        publishedVideo("Up next")
        val clock = TestScheduler()
        // The countdown runs on the computation scheduler, which is now the TestScheduler, so it
        // moves only when the clock is advanced.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val screen = openLink(id)
            play { screen.findViewById<View>(R.id.vNextPlayContainer)!!.visibility == View.VISIBLE }
            assertEquals("Up next", screen.findViewById<TextView>(R.id.vNextVideoTitle)!!.text.toString())
            // Ten seconds on the test clock end the countdown, and the page switches to the next
            // video.
            clock.advanceTimeBy(10, TimeUnit.SECONDS)
            Creator.waitFor { screen.findViewById<TextView>(R.id.text_title)?.text?.toString() == "Up next" }
            // The new page is opened with auto play set.
            assertTrue(screen.page().arguments!!.getBoolean(".EXTRA_AUTO_PLAY"))
        } finally {
            // The handler is reset even if the test fails, so later tests use the normal
            // scheduler.
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }
}
