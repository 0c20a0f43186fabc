/*
 * Adds ForegroundStateObserver to an AppCompatActivity that is already resumed, then pauses and
 * resumes the activity. It checks foregroundState after each step and the event names passed to a
 * VidioTracker that records them.
 */
package com.pribetix.android.logger

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tracking.VidioTracker

@RunWith(RobolectricTestRunner::class)
class ForegroundStateObserverTest {

    @Test
    fun leavingAndComingBackIsTrackedAndShownInTheState() {
        // Only the event names are kept, in the order track receives them.
        val events = mutableListOf<String>()
        val observer = ForegroundStateObserver(object : VidioTracker {
            override fun track(event: String, properties: Map<String, Any>) { events += event }
        })
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // A LifecycleRegistry brings a newly added observer up to the current state, so this
        // resumed activity sends a first on_foreground before any pause.
        screen.get().lifecycle.addObserver(observer)
        screen.pause()
        assertFalse(observer.foregroundState.value)
        screen.resume()
        assertTrue(observer.foregroundState.value)
        // The three events are the catch-up on adding, the pause, and the resume.
        assertEquals(listOf("on_foreground", "on_background", "on_foreground"), events)
    }
}
