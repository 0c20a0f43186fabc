/*
 * Builds a LiveEngagementApi client against the BackendStandIn server, hosts a MinisheetGamezView
 * in a bare Activity and attaches a GamezPresenter. Unlike the games sheet, no onStart call is
 * made here: the test waits for the status text right after attaching the presenter. It then
 * checks the running-game announcement and the WatchActivityAutoPiP start for live stream 1, and
 * that the dismiss button hides the sheet.
 */
package com.pribetix.android.home

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.home.minisheet.GamezPresenter
import com.pribetix.android.home.view.MinisheetGamezView
import com.pribetix.android.watch.newplayer.BaseWatchActivity
import com.pribetix.android.watch.newplayer.WatchActivityAutoPiP
import com.pribetix.platform.api.LiveEngagementApi
import network.BackendStandIn
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The gamez mini-sheet, over the live engagement schedule of the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MinisheetGamezTest {
    /**
     * This initializer runs once per test instance, so BackendStandIn.start() runs before each
     * test. The okHttp lambda returns null, so the client has no token value.
     */
    private val api = HttpClients.moshiRetrofit(HttpClients.okHttp { null }, BackendStandIn.start()).create(LiveEngagementApi::class.java)

    @Test
    fun theRunningGameIsAnnouncedAClickOpensItsLiveStreamAndClosingHidesTheSheet() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sheet = MinisheetGamezView(host, null)
        host.setContentView(sheet)
        sheet.attachPresenter(GamezPresenter(api))
        val status = sheet.findViewById<TextView>(R.id.gamez_status)!!
        // The status is filled in only after the schedule arrives, so the test waits for non-empty
        // text before comparing it with the gamez_has_started string.
        Creator.waitFor { status.text.isNotEmpty() }
        assertEquals(host.getString(R.string.gamez_has_started), status.text.toString())
        sheet.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(WatchActivityAutoPiP::class.java.name, opened.component!!.className)
        // The parcelable is read by its key and compared whole: id 1, "home" and false.
        assertEquals(BaseWatchActivity.WatchData.LiveStream(1, "home", false),
            opened.getParcelableExtra<BaseWatchActivity.WatchData>(".extra.watch.DATA"))
        // The sheet has already started the watch page; the dismiss button inside it must now hide
        // the whole sheet, not just itself.
        sheet.findViewById<View>(R.id.gamez_dismiss)!!.performClick()
        assertEquals(View.GONE, sheet.visibility)
    }
}
