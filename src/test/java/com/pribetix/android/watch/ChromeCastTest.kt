/*
 * Puts a ChromeCastView in a plain activity, gives it a media item and a position supplier, then
 * starts and ends a cast session through the shared CastContext's session manager. The view stays
 * hidden until a session starts. On start it shows the device name, hands the media to the
 * session's remote client at the supplied position, and reports SessionStarted to its listener;
 * ending the session hides it again. The PlayServicesPresent shadow is installed for the whole
 * class by @Config.
 */
package com.pribetix.android.watch

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.pribetix.android.R
import com.pribetix.android.v2.watch.chromecast.ChromeCastView
import com.pribetix.android.v2.watch.chromecast.ChromeCastView.ChromeCastEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The watch page's cast view: a receiver is picked, the view shows it and the video goes to it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChromeCastTest.PlayServicesPresent::class])
class ChromeCastTest {

    /** The device has Play services (the test host has none). */
    @Implements(GoogleApiAvailability::class)
    class PlayServicesPresent {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
    }

    @Test
    fun pickedDeviceShowsAndGetsTheVideoAtItsPosition() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ChromeCastView(activity)
        activity.setContentView(view)
        val events = mutableListOf<ChromeCastEvent>()
        view.listenStateChange { events += it }
        val video = MediaInfo.Builder("http://127.0.0.1/media/trailer.m3u8").setContentType("application/x-mpegURL").build()
        // The lambda supplies the playback position; its 42_000 must show up as the receiver's
        // approximate stream position.
        view.setMediaInfo(video) { 42_000L }
        // The view is checked hidden after media is set but before any session exists.
        assertEquals(View.GONE, view.visibility)

        val sessions = CastContext.getSharedInstance(activity).sessionManager
        sessions.startSession(CastDevice("Living room TV"))

        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Living room TV", view.findViewById<TextView>(R.id.vCastTitle)!!.text.toString())
        val receiver = view.castSession.remoteMediaClient
        assertSame(video, receiver.mediaInfo)
        assertEquals(42_000L, receiver.approximateStreamPosition)
        // The status is requested exactly once when the session starts, and events holds
        // SessionStarted alone, with no other event before it.
        assertEquals(1, receiver.statusRequestCount)
        assertEquals(listOf<ChromeCastEvent>(ChromeCastEvent.SessionStarted.INSTANCE), events)

        sessions.endCurrentSession(true)
        // Ending the session with stopCasting true must hide the view again.
        assertEquals(View.GONE, view.visibility)
    }
}
