/*
 * Contract for reporting player throwables through accept and observing them as non-fatal or fatal
 * errors, where fatal ones carry the cause.
 */
package com.jalsafen.videoplayer2.internal

import io.reactivex.Observable

internal interface PlayerErrorMediator {
    fun observeError(): Observable<PlayerError>
    fun accept(cause: Throwable)

    sealed class PlayerError {
        object NonFatal : PlayerError()
        data class Fatal(val cause: Throwable) : PlayerError()
    }
}
