/*
 * Feeds CpuUsageFlowImpl two scripted process samples with matching clock readings and checks the
 * first two usages it emits. With 100 ticks per second, 100 ticks is 1 s of CPU in 2 s, which is
 * 50% of one core, or 12.5% when shared over 4 cores.
 */
package com.jalsafen.vidioplayer

import android.system.OsConstants
import com.jalsafen.vidioplayer.internal.utils.cpu.CpuUsageFlowImpl
import com.jalsafen.vidioplayer.internal.utils.cpu.OsSysConfProvider
import com.jalsafen.vidioplayer.internal.utils.cpu.ProcData
import com.jalsafen.vidioplayer.internal.utils.cpu.ProcProvider
import com.jalsafen.vidioplayer.internal.utils.cpu.ProcessInfoProvider
import com.jalsafen.vidioplayer.internal.utils.cpu.TimeProvider
import coroutines.CoroutineDispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The process's CPU usage: its CPU time over the elapsed time, shared out over the cores. */
@RunWith(RobolectricTestRunner::class)
class CpuUsageFlowTest {
    /**
     * Each pair is an elapsed time in ms and a ProcData. The second sample adds 60 + 40 = 100
     * ticks at 2000 ms.
     */
    private val samples = ArrayDeque(listOf(0L to ProcData(0, 0, 0, 0), 2_000L to ProcData(60, 40, 0, 0)))
    /**
     * Holds the sample handed out last, so the clock reports the time paired with it.
     */
    private var sample = samples.first()

    @Test
    fun aHundredTicksOverTwoSecondsOnFourCoresIsTwelveAndAHalfPercent() = runBlocking {
        val flow = CpuUsageFlowImpl(
            object : ProcessInfoProvider { override val isForegroundProcess = true },
            object : OsSysConfProvider {
                // Reports 4 cores, and 100 for any other query.
                override fun get(name: Int) = if (name == OsConstants._SC_NPROCESSORS_CONF) 4L else 100L
            },
            object : ProcProvider { override val procData get() = samples.removeFirst().also { sample = it }.second },
            CoroutineDispatchers(),
            object : TimeProvider { override val elapsedRealtime get() = sample.first },
        )
        val usage = flow.take(2).toList()
        // The first emission has no earlier sample and is 0.0.
        assertEquals(listOf(0.0, 12.5), usage.map { it.percentageUsage })
        // The interval is the 2000 ms between the two clock readings.
        assertEquals(2_000L, usage[1].interval)
    }
}
