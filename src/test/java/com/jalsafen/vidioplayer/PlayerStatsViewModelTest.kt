/*
 * Plays a short clip from the backend that BackendStandIn starts on the app's player, and checks
 * the stats view model built from a flow of pending analytics events, a fixed CPU-usage flow and a
 * third provided value. One event is tracked before the view model is built, so it is already
 * waiting in the event store when the stats are read. The loop polls until playback passes half a
 * second and the event shows up. The asserts then check the two-second length, the CPU figure
 * passed in and the multi-player flag.
 */
package com.jalsafen.vidioplayer

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jalsafen.plentycore.PlentyCore
import com.jalsafen.plentycore.database.PlentyDatabase
import com.jalsafen.plentylib.PlentyTracker
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.compose.HiltPlayerStatsViewModel_Factory
import com.jalsafen.vidioplayer.internal.utils.cpu.CpuUsageData
import com.jalsafen.vidioplayer.internal.utils.cpu.CpuUsageFlow
import com.jalsafen.vidioplayer.internal.utils.cpu.ProcData
import com.pribetix.android.SingletonComponentImpl
import com.pribetix.android.VidioApplication
import dagger.internal.InstanceFactory
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import network.BackendStandIn
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stats for nerds of a playing player: its position and length, the CPU use and the analytics events waiting to be sent. */
@RunWith(RobolectricTestRunner::class)
class PlayerStatsViewModelTest {
    private val cdn = "${BackendStandIn.start().url}/cdn"
    private val app = (RuntimeEnvironment.getApplication() as VidioApplication).also {
        // a new event store: the database is a process singleton and its file outlives the test
        PlentyDatabase::class.java.getDeclaredField("dbInstance").apply { isAccessible = true }.set(null, null)
        it.deleteDatabase("com.jalsafen.plentydb")
    }
    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * Runs before and after each test, so no event store stays open from one test into the next or
     * onto the reset database.
     */
    @Before @After
    fun closeStore() = PlentyCore.shutdown()

    @Test
    fun theStatsReportThePlayingVideoTheCpuUseAndTheEventsWaitingToBeSent() {
        val player = (app.generatedComponent() as SingletonComponentImpl).vidioPlayerProvider.get()
        PlentyTracker(app).track(PlentyTracker.Event("video_play", "player", "{}"))
        // A single fixed sample, and its last value, 12.5, is the percentage the stats must
        // report.
        val cpu = object : CpuUsageFlow, Flow<CpuUsageData> by flowOf(CpuUsageData(4, 100, 2_000, 2_000, ProcData(60, 40, 0, 0), 12.5)) {}
        val viewModel = HiltPlayerStatsViewModel_Factory.create(InstanceFactory.create(PlayerPlentyEventFlow(app)),
            InstanceFactory.create<CpuUsageFlow>(cpu), InstanceFactory.create(lw.a_2 { true })).get(player)
        player.bindToLifecycleOwner(owner)
        player.serve(Video(id = 7L, url = "$cdn/episode7.wav?hdnts=exp=1~acl=*"))
        // Each pass advances the main looper's clock by 50 ms and sleeps 20 ms for the player's
        // own threads, unless both conditions already hold; there are at most 1000 passes.
        repeat(1000) {
            val stats = viewModel.stats.value
            if (stats.positionMs >= 500 && stats.pendingAnalyticsEvents.isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        val stats = viewModel.stats.value
        assertTrue(stats.positionMs >= 500)
        assertEquals(2000L, stats.durationMs)
        assertEquals(12.5, stats.cpuUsagePercentage!!, 0.0)
        assertEquals(listOf("video_play"), stats.pendingAnalyticsEvents)
        assertTrue(stats.isMultiPlayerEnabled)
        player.release()
    }
}
