/*
 * Runs the broadcast screens against the backend. With a broadcaster id and a description, the
 * screen goes live, and the broadcast id is the last path segment of the encoder's publish URL.
 * The test reads that broadcast's state straight from the backend. Pressing back must stop the
 * encoder, mark the broadcast not live and start the summary screen with that id. Without a
 * broadcaster id, the status shows the failure string, nothing streams and back only finishes. A
 * third test checks the user summary's time split and that recreating it keeps one fragment.
 */
package com.pribetix.android.creator

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.pribetix.android.R
import com.pribetix.android.v3.broadcaster.BroadcastActivity
import com.pribetix.android.v3.broadcaster.BroadcastFragment
import com.pribetix.android.v3.broadcaster.BroadcastSummaryActivity
import com.pribetix.android.v3.broadcaster.BroadcastSummaryFragment
import com.pribetix.android.v3.live.UgcSummaryActivity
import network.BackendStandIn
import network.HttpClients
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Going live: the broadcast opens at the stand-in, the encoder publishes it, back ends it. */
@RunWith(RobolectricTestRunner::class)
class BroadcastActivityTest {
    private val api = BackendStandIn.start()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads /api/broadcasts/{id}/state without an Authorization header and parses the body as
     * JSON. use closes the response, and body!! fails if there is no body.
     */
    private fun state(id: Long) = JSONObject(HttpClients.okHttp { null }.newCall(
        Request.Builder().url("${api.address}/api/broadcasts/$id/state").build()).execute().use { it.body!!.string() })

    /**
     * The status view's text, compared with the broadcast_live and broadcast_failed strings.
     */
    private fun status(activity: FragmentActivity) = activity.findViewById<TextView>(R.id.broadcast_status)!!.text.toString()

    @Test
    fun goesLiveAndEndsWithItsSummary() {
        val intent = Intent(app, BroadcastActivity::class.java)
            .putExtra(BroadcastFragment.EXTRA_BROADCASTER_ID, 42L).putExtra(BroadcastFragment.EXTRA_DESCRIPTION, "Morning run")
        val activity = Robolectric.buildActivity(BroadcastActivity::class.java, intent).setup().get()
        // Going live is asynchronous, so the test polls until the status text equals
        // broadcast_live.
        Creator.waitFor { status(activity) == activity.getString(R.string.broadcast_live) }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as BroadcastFragment
        val url = fragment.encoder.publishUrl
        // A URL ending in /7 gives id 7; a non-numeric last segment makes toLong throw
        // NumberFormatException.
        val id = url.substringAfterLast('/').toLong()
        // Each state(id) call is a separate request that reads the current state.
        assertTrue(state(id).getBoolean("live"))
        assertEquals("Morning run", state(id).getString("desc"))

        // Back is what ends the broadcast; the wait below covers the time it takes to end.
        activity.onBackPressed()
        Creator.waitFor { activity.isFinishing }
        assertFalse(fragment.encoder.isStreaming)
        // By the time the screen is finishing, the backend must already report the broadcast as
        // not live.
        assertFalse(state(id).getBoolean("live"))
        val summary = shadowOf(activity).nextStartedActivity
        assertEquals(BroadcastSummaryActivity::class.java.name, summary.component!!.className)
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(id, summary.getLongExtra(BroadcastSummaryFragment.EXTRA_BROADCAST_ID, -1))
        val shown = Robolectric.buildActivity(BroadcastSummaryActivity::class.java, summary).setup().get()
        // A summary built from the started intent must show 0 and 0 as the two values of
        // broadcast_summary.
        assertEquals(shown.getString(R.string.broadcast_summary, 0L, 0L),
            shown.findViewById<TextView>(R.id.broadcast_summary)!!.text.toString())
    }

    @Test
    fun withoutABroadcasterNothingGoesLiveAndBackJustCloses() {
        // The intent carries no EXTRA_BROADCASTER_ID and no description.
        val activity = Robolectric.buildActivity(BroadcastActivity::class.java, Intent(app, BroadcastActivity::class.java)).setup().get()
        Creator.waitFor { status(activity) == activity.getString(R.string.broadcast_failed) }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as BroadcastFragment
        assertFalse(fragment.encoder.isStreaming)
        activity.onBackPressed()
        // No wait is needed here: without a broadcast, back finishes the screen at once.
        assertTrue(activity.isFinishing)
        // null means no activity, and so no summary, was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aUsersLiveSummaryShowsHowLongItRanAndKeepsOneSummaryWhenRecreated() {
        val intent = Intent(app, UgcSummaryActivity::class.java).putExtra(BroadcastSummaryFragment.EXTRA_SECONDS_LIVE, 125L)
        val controller = Robolectric.buildActivity(UgcSummaryActivity::class.java, intent).setup()
        // 125 seconds splits as 125 / 60 = 2 and 125 % 60 = 5, the two values formatted into
        // broadcast_summary.
        assertEquals(app.getString(R.string.broadcast_summary, 2L, 5L),
            controller.get().findViewById<TextView>(R.id.broadcast_summary)!!.text.toString())
        // recreate destroys and rebuilds the activity; a single fragment afterwards means the
        // restored one was not joined by a second.
        controller.recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.size)
    }
}
