/*
 * Drives the auto-PiP watch page under Robolectric against the backend BackendStandIn.start()
 * runs, and checks three rules. The "pip.should.be.closed" receiver finishes the page only after
 * it has entered picture-in-picture. An ad activity started from the page carries
 * FLAG_ACTIVITY_NEW_TASK, and carries FLAG_ACTIVITY_NO_USER_ACTION once a cast session runs. The
 * manifest declares the page with supportsPictureInPicture set to true. The two page tests build
 * the activity from a live-stream intent, wait for its title before acting, and tear the page down
 * in finally.
 */
package com.pribetix.android.watch.newplayer

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.widget.TextView
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.cast.CastDevice
import com.google.android.gms.cast.framework.CastContext
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.w3c.dom.Element

/** The newer watch page in picture-in-picture: its "close PiP" receiver closes it there, and only there. */
@RunWith(RobolectricTestRunner::class)
class PictureInPictureTest {
    /**
     * Robolectric's application, whose shadow lists the receivers the page registers; closePiP
     * looks the close receiver up there.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs for each test instance, before any page is built, so the backend is up when the page
     * asks it for the live stream.
     */
    init {
        BackendStandIn.start()
    }

    /**
     * Hands "close PiP" to the receiver the page registered, with the page as its context, as Android
     * does for a receiver an activity registers (Robolectric would hand it the base context).
     */
    private fun closePiP(page: WatchActivityAutoPiP) = shadowOf(app).registeredReceivers
        .single { it.intentFilter.hasAction("pip.should.be.closed") }.broadcastReceiver.onReceive(page, Intent("pip.should.be.closed"))

    /**
     * Sends the close broadcast before and after entering picture-in-picture: the first must leave
     * the page running, the second must finish it. Because closePiP uses single, the test also
     * fails if no receiver or more than one matches the action.
     */
    @Test
    fun theClosePiPBroadcastClosesThePageOnlyWhileItShowsInPictureInPicture() {
        val controller = Robolectric.buildActivity(WatchActivityAutoPiP::class.java,
            BaseWatchActivity.createIntent(app, BaseWatchActivity.WatchData.LiveStream(1, "home", false))).setup()
        val page = controller.get()
        try {
            // Waiting for the loaded title means the first broadcast reaches a page that has
            // finished loading, not one still setting up.
            Creator.waitFor { page.findViewById<TextView>(R.id.text_watch_title)?.text == "Morning News Live" }
            closePiP(page)
            assertFalse(page.isFinishing)

            page.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
            closePiP(page)
            assertTrue(page.isFinishing)
        } finally {
            // Destroys the page, then idles the main looper so work posted during teardown runs
            // now and not in the next test.
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** An ad opened while the page plays goes to picture-in-picture over the app, but not while a cast session runs. */
    @Test
    fun anAdOpenedWhileCastingLeavesThePageOutOfPictureInPicture() {
        // Robolectric's package manager reports this feature as absent unless it is set.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val controller = Robolectric.buildActivity(WatchActivityAutoPiP::class.java,
            BaseWatchActivity.createIntent(app, BaseWatchActivity.WatchData.LiveStream(1, "home", false))).setup()
        val page = controller.get()
        val sessions = CastContext.getSharedInstance(app).sessionManager
        // nextStartedActivity also removes the intent from the queue, so each call returns the
        // flags of its own ad intent, including any the page added.
        fun openAd(): Int {
            page.startActivity(Intent(page, AdActivity::class.java))
            return shadowOf(page).nextStartedActivity.flags
        }
        try {
            Creator.waitFor { page.findViewById<TextView>(R.id.text_watch_title)?.text == "Morning News Live" }
            // Each check tests only its one bit: NEW_TASK before any session, NO_USER_ACTION after
            // the session on the named device starts.
            assertTrue(openAd() and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
            sessions.startSession(CastDevice("Living room TV"))
            assertTrue(openAd() and Intent.FLAG_ACTIVITY_NO_USER_ACTION != 0)
        } finally {
            // Ends the session before teardown so the shared CastContext is left with no session.
            sessions.endCurrentSession(true)
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** The manifest declares the page once, as one that may show in picture-in-picture. */
    @Test
    fun theManifestDeclaresThePageOnce() {
        // getAttributeNS matches this namespace only because the factory below is made namespace
        // aware.
        val android = "http://schemas.android.com/apk/res/android"
        // The path is relative to the working directory, so this reads the manifest only when the
        // test runs from the module folder.
        val activities = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }.newDocumentBuilder()
            .parse(File("src/main/AndroidManifest.xml")).getElementsByTagName("activity")
        // Keeps every activity element with the page's relative name. Comparing the mapped
        // attribute values with a one-item list checks both that there is exactly one such entry
        // and that it says "true".
        val page = (0 until activities.length).map { activities.item(it) as Element }
            .filter { it.getAttributeNS(android, "name") == ".watch.newplayer.WatchActivityAutoPiP" }
        assertEquals(listOf("true"), page.map { it.getAttributeNS(android, "supportsPictureInPicture") })
    }
}
