/*
 * Calls NotificationActionReceiver.onReceive directly, once with an open intent and once with a
 * delete intent. It reads the events recorded in the PlentyCore store after each. The open intent
 * must also start VidioUrlHandlerActivity with the notification's url, and the delete intent must
 * start nothing.
 */
package com.pribetix.android.notification

import android.content.Intent
import com.jalsafen.plentycore.PlentyCore
import com.pribetix.android.redirection.presentation.VidioUrlHandlerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationActionReceiverTest {
    /**
     * This initializer runs for each test instance, so the reset happens before every test.
     */
    private val app = RuntimeEnvironment.getApplication().also {
        // Each test starts on a new plenty store: the store and its database are process singletons.
        PlentyCore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        com.jalsafen.plentycore.database.PlentyDatabase::class.java.getDeclaredField("dbInstance").apply { isAccessible = true }.set(null, null)
        it.deleteDatabase("com.jalsafen.plentydb") // the file outlives the test
    }

    /**
     * Reads up to 20 stored events and keeps only their names, in the store's order.
     */
    private fun events() = PlentyCore.openPlentyCore(app).getEvents(20).get().map { it.name }

    @Test
    fun anOpenedNotificationIsTrackedAndOpensItsLinkThroughTheAppsLinkHandler() {
        NotificationActionReceiver().onReceive(app, Intent("NOTIFICATION_OPEN")
            .putExtra("id", "7").putExtra("url", "https://example.test/watch/42").putExtra("title", "New episode"))
        // An open records two events, the generic action event first and then the opened event.
        assertEquals(listOf("push_notification_action", "push_notification_opened"), events())
        // The receiver starts activities through the context it was given, so the started intent
        // is read from the application shadow.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(VidioUrlHandlerActivity::class.java.name, opened.component!!.className)
        assertEquals("https://example.test/watch/42", opened.dataString)
    }

    @Test
    fun aDismissedNotificationIsTrackedAndOpensNothing() {
        NotificationActionReceiver().onReceive(app, Intent("NOTIFICATION_DELETE").putExtra("id", "7"))
        // A dismiss records the same action event, followed by the dismissed event.
        assertEquals(listOf("push_notification_action", "push_notification_dismissed"), events())
        // null means no activity was started.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
