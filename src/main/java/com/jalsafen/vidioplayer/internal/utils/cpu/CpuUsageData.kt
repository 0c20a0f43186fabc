package com.jalsafen.vidioplayer.internal.utils.cpu

/** One CPU usage sample: the process's CPU times at [uptime] and its usage since the sample before. */
internal data class CpuUsageData(
    val numCores: Int,
    val clockTicksPerSecond: Long,
    val uptime: Long,
    val interval: Long,
    val procData: ProcData,
    val percentageUsage: Double,
)
