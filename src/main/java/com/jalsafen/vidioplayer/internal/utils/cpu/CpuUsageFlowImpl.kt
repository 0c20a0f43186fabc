package com.jalsafen.vidioplayer.internal.utils.cpu

import android.system.OsConstants
import com.jalsafen.vidioplayer.internal.VidioPlayerLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import coroutines.CoroutineDispatchers

/**
 * [CpuUsageFlowImpl] is responsible for tracking and emitting the CPU usage data
 * of the current process as a [Flow].
 *
 * This class implements the `CpuUsageFlow` interface, allowing collection of the CPU usage
 * at regular intervals. It performs periodic CPU usage calculations based on system and process
 * data and emits the results through the flow when the CPU usage changes.
 *
 * The tracking process runs every second, and the
 * calculations account for the system's number of processors and clock speed, as well as
 * elapsed time since the last calculation.
 *
 * @property processInfo Provides information about the current process, such as whether the process is in the foreground.
 * @property osSysConfProvider Retrieves system configuration details like the number of processors and clock ticks per second.
 * @property procProvider Provides the CPU usage data of the process, like user and system CPU times.
 * @property vidioDispatchers Provides the coroutine dispatcher the tracking runs on.
 * @property timeProvider Provides the elapsed real time used as the uptime of each measurement.
 */
internal class CpuUsageFlowImpl(
    private val processInfo: ProcessInfoProvider,
    private val osSysConfProvider: OsSysConfProvider,
    private val procProvider: ProcProvider,
    private val vidioDispatchers: CoroutineDispatchers,
    private val timeProvider: TimeProvider
) : CpuUsageFlow {
    /**
     * Baseline for the next delta. Only emitted samples are stored here, so a delta can span
     * several ticks when the percentage stays unchanged.
     */
    private var prevCpuUsageData: CpuUsageData? = null

    /**
     * Collects and emits CPU usage data at predefined intervals.
     *
     * This function sets up a flow that periodically tracks the CPU usage of the current process.
     * It runs indefinitely, emitting CPU usage data to the flow, unless the coroutine is cancelled.
     * The tracking occurs every second.
     */
    override suspend fun collect(collector: FlowCollector<CpuUsageData>) {
        while (currentCoroutineContext().isActive) {
            // runCatching catches every Throwable, including cancellation, so the result is
            // inspected below rather than dropped.
            val error = runCatching { trackCpuUsage(collector) }.exceptionOrNull()
            if (error != null) {
                // Rethrowing lets cancellation end the loop; logging it as an ordinary error would
                // keep polling after the collector is cancelled.
                if (error is CancellationException) {
                    throw error
                } else {
                    VidioPlayerLogger.i("[$TAG] Error tracking CPU usage: ${error.message}", error)
                }
            }
            // Runs after both success and failure, so a failing tick is retried one interval
            // later. delay also suspends cancellably.
            delay(CPU_TRACKING_INTERVAL_MS)
        }
    }

    /**
     * Tracks the CPU usage of the process.
     *
     * This private suspend function runs on the dispatcher from [vidioDispatchers] and calculates the CPU usage
     * of the process once. It emits the updated CPU usage data through the flow when the usage changes.
     * The function calculates CPU usage using system and process-specific data such as processor speed
     * and the process's time spent in user and system modes.
     *
     * The CPU usage calculation takes into account:
     * - The number of CPU cores (`_SC_NPROCESSORS_CONF`).
     * - The system's clock speed (`_SC_CLK_TCK`).
     * - The elapsed real time reported by [timeProvider].
     *
     * CPU usage is only emitted if the value has changed from the last calculation. The previous CPU usage data is
     * stored in `prevCpuUsageData`.
     *
     * Throws:
     *  [IllegalStateException] if the process is not in the foreground.
     */
    private suspend fun trackCpuUsage(collector: FlowCollector<CpuUsageData>) {
        withContext(vidioDispatchers.io) {
            coroutineContext.ensureActive()

            // A background process is logged as an error and retried on the next tick, without
            // touching the stored baseline.
            if (!processInfo.isForegroundProcess) {
                throw IllegalStateException("Process is not in foreground")
            }

            // With no proc data, this tick is skipped silently and nothing is emitted.
            val procData = procProvider.procData ?: return@withContext

            val numCores = osSysConfProvider.get(OsConstants._SC_NPROCESSORS_CONF).toInt()
            val clockSpeedHz = osSysConfProvider.get(OsConstants._SC_CLK_TCK)

            // Both values are divisors below, so zero or negative readings skip the tick.
            if (clockSpeedHz <= 0L || numCores <= 0L) {
                return@withContext
            }

            val uptime = timeProvider.elapsedRealtime
            // Must run before the baseline is replaced below, or the delta would be measured
            // against itself.
            val percentageUsage = calculatePercentageCpuUsage(
                utime = procData.uTime,
                stime = procData.sTime,
                cutime = procData.cuTime,
                cstime = procData.csTime,
                uptime = uptime,
                numCores = numCores,
                clockSpeedHz = clockSpeedHz
            )

            val interval = getInterval(uptime = uptime)
            val data = CpuUsageData(
                numCores = numCores,
                clockTicksPerSecond = clockSpeedHz,
                uptime = uptime,
                interval = interval,
                procData = procData,
                percentageUsage = percentageUsage
            )

            // The first sample always passes: a null baseline compares unequal to any value, so
            // the 0.0 from the first tick is emitted.
            if (!hasUsageChanged(prev = prevCpuUsageData, current = data)) {
                return@withContext
            }

            prevCpuUsageData = data
            collector.emit(data)
        }
    }

    /**
     * Calculates the CPU usage as a percentage.
     *
     * This function computes the CPU usage percentage for the current process based on the time spent
     * in both user (utime, cutime) and system (stime, cstime) modes. It compares this to the total CPU time
     * available (considering the number of cores and clock speed).
     *
     * The calculation uses the change in CPU time since the last measurement, divided by the time interval
     * and the clock speed. The result is normalized to account for multiple CPU cores.
     */
    private fun calculatePercentageCpuUsage(
        utime: Long,
        stime: Long,
        cutime: Long,
        cstime: Long,
        uptime: Long,
        numCores: Int,
        clockSpeedHz: Long
    ): Double {
        // The lambda returns 0.0 from the whole function when no baseline exists yet; it never
        // supplies an exception message.
        val prevData = requireNotNull(prevCpuUsageData) { return 0.0 }
        val prevProcData = prevData.procData

        // Calculate the total time elapsed since the last recorded CPU usage
        val totalTimeSeconds = (uptime - prevData.uptime) / SECONDS_DIVIDER

        // The elapsed time is truncated to whole seconds. For example, a 999 ms gap gives 0 and
        // reports 0.0, and so does a clock reading that is not later than the baseline.
        if (totalTimeSeconds <= 0) return 0.0

        // Calculate the previous CPU time utilized by this process
        val prevTotalTime = prevProcData.uTime +
            prevProcData.sTime +
            prevProcData.cuTime +
            prevProcData.csTime

        // Calculate the current CPU time utilized by this process
        val currentTotalTime = utime + stime + cutime + cstime

        // Get the difference between the total CPU time utilized by this process
        val cpuUtilizedTimeSeconds = (currentTotalTime - prevTotalTime).toDouble() / clockSpeedHz

        // Example: 100 ticks of CPU at 100 ticks/s is 1 s. Over 2 s on 4 cores, that gives 1 / 2 /
        // 4 * 100 = 12.5. A counter drop would give a negative value, which is clamped to 0.
        val cpuUsage = cpuUtilizedTimeSeconds / totalTimeSeconds / numCores * PERCENT_DIVIDER
        return if (cpuUsage < 0) 0.0 else cpuUsage
    }

    /**
     * Calculates the time interval (in milliseconds) between the current uptime and the uptime
     * of the previous CPU usage data. Returns zero if there is no previous CPU usage data
     * or if the calculated interval is negative.
     *
     * @param uptime The current uptime in milliseconds via [TimeProvider.elapsedRealtime].
     * @return The interval in milliseconds between the current uptime and the uptime of the previous CPU usage data.
     */
    private fun getInterval(uptime: Long): Long {
        val prevUptime = prevCpuUsageData?.uptime ?: return 0L

        // Clamped so an earlier reading than the baseline never yields a negative interval.
        return (uptime - prevUptime).coerceAtLeast(0L)
    }

    /**
     * Determines whether the CPU usage has changed since the last tracking interval.
     *
     * @param prev The previous [CpuUsageData], or `null` if there is no prior data.
     * @param current The current [CpuUsageData] to compare with.
     * @return `true` if the CPU percentage usage has changed, `false` otherwise.
     */
    private fun hasUsageChanged(prev: CpuUsageData?, current: CpuUsageData): Boolean {
        return prev?.percentageUsage != current.percentageUsage
    }

    companion object {
        private const val TAG = "CpuUsageCollector"
        private const val CPU_TRACKING_INTERVAL_MS = 1000L
        private const val PERCENT_DIVIDER = 100L
        private const val SECONDS_DIVIDER = 1000L
    }
}
