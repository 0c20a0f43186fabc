/*
 * Declares a shared flow of player errors, each Fatal or NonFatal with a retry flag, fed through
 * accept, with retry state that resetRetryTrial clears.
 */
package com.jalsafen.vidioplayer.internal

import kotlinx.coroutines.flow.SharedFlow

internal interface PlayerErrorFlow : SharedFlow<PlayerErrorFlow.PlayerError> {

    sealed class PlayerError(
        open val throwable: Throwable
    ) {
        data class NonFatal(
            override val throwable: Throwable,
            val isRetryAsL3: Boolean
        ) : PlayerError(throwable)

        data class Fatal(
            override val throwable: Throwable
        ) : PlayerError(throwable)
    }

    fun accept(error: Throwable)

    fun resetRetryTrial()
}
