/*
 * Sends a broadcast to ShareBroadcastReceiver naming the chosen component, then reads PlentyCore's
 * stored events and checks that exactly one share event mentions that app.
 */
package com.pribetix.android.content.sharing

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.jalsafen.plentycore.PlentyCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareBroadcastReceiverTest {
    /**
     * This runs in the property initializer, so with JUnit's new instance per test it happens
     * before every test.
     */
    private val app = RuntimeEnvironment.getApplication().also {
        // Each test starts on a new plenty store: the store and its database are process singletons.
        PlentyCore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        com.jalsafen.plentycore.database.PlentyDatabase::class.java.getDeclaredField("dbInstance").apply { isAccessible = true }.set(null, null)
        it.deleteDatabase("com.jalsafen.plentydb") // the file outlives the test
    }

    @Test
    fun theAppPickedToShareWithIsTracked() {
        app.sendBroadcast(Intent(app, ShareBroadcastReceiver::class.java)
            .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.ShareActivity")))
        // Delivers the broadcast; the receiver runs when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        val events = PlentyCore.openPlentyCore(app).getEvents(20).get()
        // The list must be exactly one event, named share, so a duplicate event also fails.
        assertEquals(listOf("share"), events.map { it.name })
        // The package name is only looked for in the event's toString() text.
        assertTrue(events.single().toString().contains("com.example.chat"))
    }
}
