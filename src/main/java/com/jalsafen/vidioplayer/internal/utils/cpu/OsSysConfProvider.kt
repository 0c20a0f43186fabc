package com.jalsafen.vidioplayer.internal.utils.cpu

/** The system's configuration values (sysconf), by their OsConstants name. */
internal interface OsSysConfProvider {
    fun get(name: Int): Long
}
