/*
 * Builds a LiveEngagementApi client against the BackendStandIn server, hosts a MinisheetGamesView
 * in a bare Activity and checks the games mini-sheet. The test attaches a MinisheetGamesPresenter,
 * calls onStart and waits for the status text. It then asserts that a running game is announced
 * and that clicking the sheet starts WatchActivityAutoPiP with live stream 1.
 */
package com.pribetix.android.home

import android.app.Activity
import android.widget.TextView
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.home.view.MinisheetGamesView
import com.pribetix.android.watch.newplayer.BaseWatchActivity
import com.pribetix.android.watch.newplayer.WatchActivityAutoPiP
import com.pribetix.platform.api.LiveEngagementApi
import minisheet.MinisheetGamesPresenter
import network.BackendStandIn
import network.HttpClients
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home page's games mini-sheet, over the live engagement schedule of the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MinisheetGamesTest {
    /**
     * This property initializer runs for each test instance, so the server is started before every
     * test. The lambda given to okHttp returns null, so this client has no token value. The value
     * from BackendStandIn.start() is what the Retrofit client is built against.
     */
    private val api = HttpClients.moshiRetrofit(HttpClients.okHttp { null }, BackendStandIn.start()).create(LiveEngagementApi::class.java)

    @Test
    fun theRunningGameIsAnnouncedAndAClickOpensItsLiveStreamInTheWatchPage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sheet = MinisheetGamesView(host)
        host.setContentView(sheet)
        sheet.attachPresenter(MinisheetGamesPresenter(api))
        sheet.onStart()
        val status = sheet.findViewById<TextView>(R.id.games_status)!!
        Creator.waitFor { status.text.isNotEmpty() }
        assertEquals(host.getString(R.string.games_has_started), status.text.toString())
        sheet.performClick()
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(WatchActivityAutoPiP::class.java.name, opened.component!!.className)
        // The extra is read back by its key and compared whole, so the id 1, the "home" string and
        // the false flag must all match.
        assertEquals(BaseWatchActivity.WatchData.LiveStream(1, "home", false),
            opened.getParcelableExtra<BaseWatchActivity.WatchData>(".extra.watch.DATA"))
    }
}
