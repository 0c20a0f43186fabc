package com.jalsafen.vidioplayer.internal.utils.cpu

import kotlinx.coroutines.flow.Flow

/** The CPU usage of this process, sampled while it is collected. */
internal interface CpuUsageFlow : Flow<CpuUsageData>
