package com.jalsafen.vidioplayer.internal.utils.cpu

/** Whether this process is in the foreground. */
internal interface ProcessInfoProvider {
    val isForegroundProcess: Boolean
}
