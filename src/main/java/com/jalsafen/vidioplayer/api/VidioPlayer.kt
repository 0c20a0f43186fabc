package com.jalsafen.vidioplayer.api

import com.jalsafen.vidioplayer.internal.ProgressData

interface VidioPlayer : MainVidioPlayer {
    /**
     * The callback receives two Int values. Detach it with removeSizeChangeListener.
     */
    fun listenToSizeChange(onSizeChange: (Int, Int) -> Unit)

    fun removeSizeChangeListener()

    fun setLogEnable(isEnable: Boolean)

    fun getProgressData(atPosition: Long): ProgressData

    fun stopAndReset()
}
