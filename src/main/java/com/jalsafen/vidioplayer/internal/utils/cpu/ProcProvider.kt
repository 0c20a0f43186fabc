package com.jalsafen.vidioplayer.internal.utils.cpu

/** This process's CPU times; null when they can't be read. */
internal interface ProcProvider {
    val procData: ProcData?
}
