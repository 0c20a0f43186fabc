/*
 * Runs VideoTracker against a local HttpServer that records each request's path and body and
 * replies with status codes queued in answers. One test instead uses the BackendStandIn server and
 * reads back what it kept. Field initializers run top to bottom, so the singletons and the
 * database file are reset before the tracker is built.
 */
package com.jalsafen.plentycore

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jalsafen.plentycore.api.PlentyApi
import com.jalsafen.plentycore.database.PlentyDatabase
import com.jalsafen.videoplayer2.VideoTracker
import com.sun.net.httpserver.HttpServer
import java.net.URL
import network.BackendStandIn
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tracking.plenty.model.PlentyEvent

@RunWith(RobolectricTestRunner::class)
class PlentyTrackingTest {
    /**
     * names() reads contentId from each event's payload.
     */
    class Play(val contentId: Int) : PlentyEvent("play")

    /**
     * Filled on the server's thread and drained on the test thread, so it needs a blocking queue.
     */
    private val requests = LinkedBlockingQueue<Pair<String, String>>()
    /**
     * A var, so a test can swap in its own codes before sending. The handler reads the current
     * deque on every request.
     */
    private var answers = ArrayDeque<Int>()
    /**
     * Port 0 lets the system pick a free port, which the tracker reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.path to exchange.requestBody.readBytes().decodeToString()
            // Once the queue is empty, every reply is 200. A length of -1 sends the headers with
            // no body.
            exchange.sendResponseHeaders(answers.removeFirstOrNull() ?: 200, -1)
            exchange.close()
        }
        start()
    }
    private val app = RuntimeEnvironment.getApplication().also {
        // Each test starts on a new database: the store and the database are process singletons.
        PlentyCore::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        PlentyDatabase::class.java.getDeclaredField("dbInstance").apply { isAccessible = true }.set(null, null)
        it.deleteDatabase("com.jalsafen.plentydb") // the file outlives the test
    }
    /**
     * Built after app, so it starts on the fresh database.
     */
    private val tracker = VideoTracker(app, PlentyApi("http://127.0.0.1:${server.address.port}/plenty/"), Gson())

    @After
    fun stop() = server.stop(0)

    /**
     * Waits up to 10 s for the next request. If none arrives, the !! fails the test.
     */
    private fun next() = requests.poll(10, TimeUnit.SECONDS)!!

    /**
     * The body is a JSON array of events. For example,
     * [{"payload":{"contentId":1}},{"payload":{"contentId":2}}] gives [1, 2].
     */
    private fun names(body: String) = JsonParser.parseString(body).asJsonArray.map { it.asJsonObject["payload"].asJsonObject["contentId"].asInt }

    @Test
    fun storedEventsGoOutAfterTheVisitInBatchesOfFive() {
        // Against the backend stand-in, which keeps what it is sent.
        val api = BackendStandIn.start()
        // Reads what the server kept under /plenty/[path] as a JSON array.
        fun kept(path: String) = JsonParser.parseString(URL("${api.url}/plenty/$path").readText()).asJsonArray
        // Each kept event batch that contains "play", turned into its list of contentIds.
        fun plays() = kept("events").map { it.toString() }.filter { "\"play\"" in it }.map(::names)
        // Sleeps 50 ms at a time, for at most 400 rounds (about 20 s), while fewer than [count]
        // play batches are kept.
        fun awaitBatches(count: Int) = repeat(400) { if (plays().size < count) Thread.sleep(50) }
        val tracker = VideoTracker(app, PlentyApi("${api.url}/plenty/"), Gson())
        // Visits are counted up front so that only this test's new visit is checked.
        val visits = kept("visits").size()
        val core = PlentyCore.openPlentyCore(app)
        (1..6).forEach { core.insertEvent("play", null, Gson().toJson(Play(it))).get() }
        tracker.send(Play(7))
        awaitBatches(2)
        tracker.send(Play(8))
        awaitBatches(3)

        assertEquals(visits + 1, kept("visits").size())
        // Stored events 1–6 plus 7 are expected to go out as [1..5] and [6, 7] after a single new
        // visit. Event 8 is expected to go out alone.
        assertEquals(listOf(listOf(1, 2, 3, 4, 5), listOf(6, 7), listOf(8)), plays())
    }

    @Test
    fun eventsRefusedByTheServerStayStoredForTheNextSend() {
        // The visit gets 200 and the first event batch gets 429. Later replies fall back to 200.
        answers = ArrayDeque(listOf(200, 429))
        tracker.send(Play(1))
        // The visit is expected to be the first request.
        assertEquals("/plenty/visits", next().first)
        assertEquals(listOf(1), names(next().second))

        tracker.send(Play(2))
        // Event 1, refused with 429, is expected to be sent again together with event 2.
        assertEquals(listOf(1, 2), names(next().second))
    }
}
