/*
 * Contract for taking player throwables in through accept and emitting them as typed PlayerError
 * events. resetRetryTrial clears whatever retry bookkeeping the implementation keeps.
 */
package com.jalsafen.vidioplayer.internal

import io.reactivex.Observable

internal interface PlayerErrorMediator {

    fun accept(throwable: Throwable)

    fun observeError(): Observable<PlayerError>

    fun resetRetryTrial()

    /**
     * Both subtypes carry the original throwable, so subscribers switch on the subtype alone.
     */
    sealed class PlayerError(open val throwable: Throwable) {
        data class NonFatal(override val throwable: Throwable) : PlayerError(throwable)

        data class Fatal(override val throwable: Throwable) : PlayerError(throwable)
    }
}
