package com.jalsafen.plentylib

import android.content.Intent
import android.os.Looper
import com.google.gson.JsonParser
import com.jalsafen.plentycore.PlentyCore
import com.jalsafen.plentycore.database.PlentyDatabase
import com.jalsafen.plentylib.service.PlentyIntents
import com.jalsafen.plentylib.service.PlentyService
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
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
    private val requests = CopyOnWriteArrayList<Pair<String, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString()
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }
    private val baseUrl = System.getProperty("api.baseUrl")
    private val app = RuntimeEnvironment.getApplication().also {
        System.setProperty("api.baseUrl", "http://127.0.0.1:${server.address.port}")
        // A new database for this test: the store and the database are process singletons.
        PlentyCore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PlentyDatabase::class.java.getDeclaredField("dbInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        server.stop(0)
        System.setProperty("api.baseUrl", baseUrl)
    }

    @Test
    fun aLoadIsStoredDeliveredWithItsVisitAndThenTheServiceStopsItself() {
        val load = Intent(app, PlentyService::class.java).setAction(PlentyIntents.ACTION_LOAD)
            .putExtra(PlentyIntents.EXTRA_POD_ID, "pod-7").putExtra(PlentyIntents.EXTRA_MIXTAPE_ID, "mix-2")
            .putExtra(PlentyIntents.EXTRA_SESSION_ID, "session-1").putExtra(PlentyIntents.EXTRA_REQUEST_TIME, 1234L)
        val controller = Robolectric.buildService(PlentyService::class.java, load).create().startCommand(0, 1)

        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(controller.get()).isStoppedBySelf) return@repeat
            Thread.sleep(50)
        }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        assertEquals(listOf("/plenty/visits", "/plenty/events"), requests.map { it.first })
        val visit = JsonParser.parseString(requests[0].second).asJsonObject
        assertEquals("session-1" to 1234L, visit["session_id"].asString to visit["request_time"].asLong)
        val event = JsonParser.parseString(requests[1].second).asJsonArray.single().asJsonObject
        assertEquals("load" to "pod-7", event["name"].asString to event["payload"].asJsonObject["pod_id"].asString)
        controller.destroy()
    }
}
