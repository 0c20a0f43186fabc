/*
 * Drives HomeActivity, or PushReceiver in the last test, for a user set up by Creator(). The tests
 * cover the four tabs and the unread mark, the landing screen started for a result, the sign-up
 * result, the answer to the recording permission request, and pushed links. open takes an optional
 * intent whose extras carry a pushed link. The push test never opens the screen; it reads the
 * posted notifications from the NotificationManager shadow and then the intents their
 * PendingIntents hold.
 */
package com.pribetix.android.home

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.pribetix.android.R
import com.pribetix.android.creator.Creator
import com.pribetix.android.ui.view.HomeActivity
import com.pribetix.android.v2.landing.LandingScreenActivity
import com.pribetix.android.v2.watch.WatchActivity
import com.pribetix.android.v3.push.PushReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The old home screen for a signed-in user, and the push messages that open it. */
@RunWith(RobolectricTestRunner::class)
class OldHomeScreenTest {

    /**
     * The default empty Intent carries no push extras, so the screen opens plainly.
     */
    private fun open(intent: Intent = Intent()) = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()

    @Test
    fun showsItsFourTabsAndTheLandingScreenAndMarksTheBurgerByTheUnreadNotifications() {
        // The new Creator is not kept; creating it before HomeActivity opens is all this test
        // needs from it.
        Creator()
        val home = open()
        val tabs = home.findViewById<TabLayout>(R.id.pagerTab)!!
        assertEquals(4, tabs.tabCount)
        // The burger tab's description is set after the unread notifications load, so the test
        // waits for it to become non-null.
        Creator.waitFor { tabs.getTabAt(3)!!.contentDescription != null }
        assertEquals("test-unread-false", tabs.getTabAt(3)!!.contentDescription)
        // HomeActivity starts LandingScreenActivity for a result as it opens, with request code
        // 78.
        val landing = shadowOf(home).nextStartedActivityForResult
        assertEquals(LandingScreenActivity::class.java.name, landing.intent.component!!.className)
        assertEquals(78, landing.requestCode)
    }

    @Test
    fun aSignUpFromTheLandingScreenAsksToVerifyTheEmailAndShowsTheFeedTab() {
        Creator()
        val home = open()
        // receiveResult hands the activity RESULT_OK with show_my_feed set, as if the landing
        // screen it started had returned that.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("show_my_feed", true))
        // Idling the main looper runs the work the result posted, so the dialog and the tab change
        // exist before the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(home.supportFragmentManager.findFragmentByTag("com.pribetix.android.tag.dialog.verification.email") as DialogFragment?)
        // Position 2 is the tab that show_my_feed selects.
        assertEquals(2, home.findViewById<TabLayout>(R.id.pagerTab)!!.selectedTabPosition)
    }

    @Test
    fun recordAccessGrantedOpensTheRecorderOptionsOnReturnAndDeniedOffersTheAppSettings() {
        Creator()
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = screen.get()
        val asked = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Android's PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so under request code 18
        // only RECORD_AUDIO is refused. That refusal brings up the AlertDialog whose positive
        // button is clicked next.
        home.onRequestPermissionsResult(18, asked, intArrayOf(0, -1, 0))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The list holds every intent started so far, so the settings intent is found by its
        // action, not by its position.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.toList() // the landing screen too
        val settings = started.firstOrNull { it.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        // If no intent matches, the message lists all started intents.
        assertNotNull(started.toString(), settings)
        assertEquals("package:" + home.packageName, settings!!.dataString)

        // The permissions are granted in the application shadow, READ_EXTERNAL_STORAGE among them
        // though it was not asked for, so permission checks made by the screen now pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked, Manifest.permission.READ_EXTERNAL_STORAGE)
        // All three results are 0, meaning granted, under the same request code 18.
        home.onRequestPermissionsResult(18, asked, intArrayOf(0, 0, 0))
        // The recorder options are expected only after the screen comes back, so the test pauses
        // and resumes it before looking for the "show option" fragment.
        screen.pause().resume()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(home.supportFragmentManager.findFragmentByTag("show option"))
    }

    @Test
    fun aPushedWatchLinkOpensTheWatchPage() {
        Creator()
        // The url extra is the pushed link, and HomeActivity is expected to start WatchActivity
        // with it as soon as it opens.
        val home = open(Intent().putExtra("url", "https://example.test/watch/12-a-cat").putExtra("title", "New"))
        val started = shadowOf(home).nextStartedActivity
        assertEquals(WatchActivity::class.java.name, started.component!!.className)
        // Only the path is compared, so the host of the link does not matter.
        assertEquals("/watch/12-a-cat", started.data!!.path)
    }

    @Test
    fun aPushMessageIsShownAndItsTapOpensTheHomeScreenWithItsLink() {
        val context = RuntimeEnvironment.getApplication()
        // The gcm.notification.title and gcm.notification.body keys give RemoteMessage its
        // notification title and body; "url" stays a plain data entry.
        val push = Bundle().apply {
            putString("gcm.notification.title", "Live now")
            putString("gcm.notification.body", "Ana is live")
            putString("url", "https://example.test/live/345")
        }
        // setupService creates the service, and onMessageReceived is called on it directly,
        // without going through Firebase.
        Robolectric.setupService(PushReceiver::class.java).onMessageReceived(RemoteMessage(push))
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is looked up by 345, the number at the end of its url; the second push
        // is found the same way, by 678.
        val notification = shadowOf(manager).getNotification(345)
        assertEquals("Live now", shadowOf(notification).contentTitle)
        // savedIntent is the Intent wrapped in the notification's PendingIntent, that is, what a
        // tap would start.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component!!.className)
        assertEquals("https://example.test/live/345", tap.getStringExtra("url"))
        assertEquals("Ana is live", tap.getStringExtra("message"))

        // A second push opens its own link, and the first still opens its own.
        push.putString("gcm.notification.body", "Bob is live")
        // The same Bundle is reused, so the title stays "Live now" and only the body and url
        // change.
        push.putString("url", "https://example.test/live/678")
        Robolectric.setupService(PushReceiver::class.java).onMessageReceived(RemoteMessage(push))
        val second = shadowOf(shadowOf(manager).getNotification(678).contentIntent).savedIntent
        assertEquals("https://example.test/live/678" to "Bob is live", second.getStringExtra("url") to second.getStringExtra("message"))
        // The first notification must still hold its own url after the second push, so the two
        // PendingIntents do not share extras.
        assertEquals("https://example.test/live/345", shadowOf(shadowOf(manager).getNotification(345).contentIntent).savedIntent.getStringExtra("url"))
    }
}
