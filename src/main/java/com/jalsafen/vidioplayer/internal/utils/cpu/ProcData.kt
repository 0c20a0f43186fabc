package com.jalsafen.vidioplayer.internal.utils.cpu

/** The process's CPU times in clock ticks: user and system, its own and its waited-for children's. */
internal data class ProcData(val uTime: Long, val sTime: Long, val cuTime: Long, val csTime: Long)
