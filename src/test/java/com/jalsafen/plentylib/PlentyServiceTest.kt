/*
 * Starts PlentyService under Robolectric with a load or a sync intent and runs the main looper
 * until the service stops itself. It then reads back from the BackendStandIn server the visits and
 * events it received. Each run tags its data with nanoTime-based ids, so it can pick out its own
 * records among those kept from other runs.
 */
package com.jalsafen.plentylib

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jalsafen.plentycore.PlentyCore
import com.jalsafen.plentycore.database.PlentyDatabase
import com.jalsafen.plentylib.service.PlentyIntents
import com.jalsafen.plentylib.service.PlentyService
import java.net.URL
import network.BackendStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlentyServiceTest {
    /**
     * Started per test instance. Its URL is the base for every kept() read.
     */
    private val api = BackendStandIn.start()
    /**
     * Resets the PlentyCore and PlentyDatabase singletons through reflection and deletes the
     * database file, so events stored by earlier tests are not sent again.
     */
    private val app = RuntimeEnvironment.getApplication().also {
        // A new database for this test: the store and the database are process singletons.
        PlentyCore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PlentyDatabase::class.java.getDeclaredField("dbInstance").apply { isAccessible = true }.set(null, null)
        it.deleteDatabase("com.jalsafen.plentydb") // the file outlives the test
    }

    /** What the Plenty stand-in kept under /plenty/[path]. */
    private fun kept(path: String) = JsonParser.parseString(URL("${api.url}/plenty/$path").readText()).asJsonArray

    /** A kept visit's session (some visits have none). */
    private fun JsonObject.sessionId() = get("session_id")?.takeIf { it.isJsonPrimitive }?.asString

    /** Starts the service with [intent] and waits until it stops itself. */
    private fun startUntilStopped(intent: Intent) = Robolectric.buildService(PlentyService::class.java, intent).create().startCommand(0, 1).also { controller ->
        repeat(400) {
            // Runs pending main-thread work so the service can finish and call stopSelf.
            shadowOf(Looper.getMainLooper()).idle()
            // return@repeat only skips the sleep for this round. The remaining rounds still idle
            // the looper without waiting.
            if (shadowOf(controller.get()).isStoppedBySelf) return@repeat
            Thread.sleep(50)
        }
        // Fails the test if the service had not stopped itself within about 20 s (400 × 50 ms).
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
    }

    @Test
    fun aLoadIsStoredDeliveredWithItsVisitAndThenTheServiceStopsItself() {
        // this run's own session and mixtape: the stand-in keeps what other tests sent too
        val session = "session-${System.nanoTime()}"
        val mixtape = "mix-${System.nanoTime()}"
        // Pod, mixtape, session and request time travel as extras. 1234 is checked against the
        // visit's request_time.
        val load = Intent(app, PlentyService::class.java).setAction(PlentyIntents.ACTION_LOAD)
            .putExtra(PlentyIntents.EXTRA_POD_ID, "pod-7").putExtra(PlentyIntents.EXTRA_MIXTAPE_ID, mixtape)
            .putExtra(PlentyIntents.EXTRA_SESSION_ID, session).putExtra(PlentyIntents.EXTRA_REQUEST_TIME, 1234L)
        val controller = startUntilStopped(load)

        // single fails unless exactly one kept visit carries this session.
        val visit = kept("visits").map { it.asJsonObject }.single { it.sessionId() == session }
        assertEquals(1234L, visit["request_time"].asLong)
        // Events are kept in batches (arrays), so they are flattened before this run's load is
        // searched for by its mixtape_id.
        val event = kept("events").flatMap { it as JsonArray }.map { it.asJsonObject }
            .single { it["name"].asString == "load" && it["payload"].asJsonObject["mixtape_id"].asString == mixtape }
        assertEquals("pod-7", event["payload"].asJsonObject["pod_id"].asString)
        controller.destroy()
    }

    @Test
    fun aSyncDeliversTheStoredEventsAndTheVisitBeforeTheServiceStops() {
        val session = "session-${System.nanoTime()}"
        val pod = "pod-${System.nanoTime()}"
        // Stored before the service starts, and get() waits for the insert to finish. The sync
        // intent itself carries no event.
        PlentyCore.openPlentyCore(app).insertEvent("seek", "mix-3", """{"pod_id":"$pod"}""").get()
        val controller = startUntilStopped(Intent(app, PlentyService::class.java).setAction(PlentyIntents.ACTION_SYNC)
            .putExtra(PlentyIntents.EXTRA_SESSION_ID, session))

        kept("visits").map { it.asJsonObject }.single { it.sessionId() == session }
        // Exactly one copy of this run's seek is expected, so the stored event is delivered once.
        assertEquals(1, kept("events").flatMap { it as JsonArray }.map { it.asJsonObject }
            .count { it["name"].asString == "seek" && it["payload"].asJsonObject["pod_id"].asString == pod })
        controller.destroy()
    }
}
