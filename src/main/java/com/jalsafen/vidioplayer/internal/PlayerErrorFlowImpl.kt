/*
 * Sorts errors passed to accept into fatal or non-fatal ones and emits them on a shared flow. Each
 * accept launches a coroutine that checks the codec exclude policy, a set of handled exception
 * classes and a per-class retry map. The first handled error of a class is emitted as NonFatal and
 * marks that class, and a repeat is Fatal until resetRetryTrial clears the marks. With the default
 * MutableSharedFlow, emit waits for subscribers, and an error emitted while there are none is not
 * kept.
 */
package com.jalsafen.vidioplayer.internal

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker.PlaylistResetException
import androidx.media3.exoplayer.upstream.Loader.UnexpectedLoaderException

import com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy
import com.jalsafen.vidioplayer.internal.PlayerErrorFlow.PlayerError

import coroutines.CoroutineDispatchers

import kotlinx.coroutines.launch

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal class PlayerErrorFlowImpl(
    private val mediaCodecExcludePolicy: MediaCodecExcludePolicy,
    dispatcher: CoroutineDispatcher,
    private val playerErrorSharedFlow: MutableSharedFlow<PlayerError> = MutableSharedFlow(),
) : PlayerErrorFlow, SharedFlow<PlayerError> by playerErrorSharedFlow {
    constructor(
        mediaCodecExcludePolicy: MediaCodecExcludePolicy,
        vidioDispatchers: CoroutineDispatchers
    ) : this(mediaCodecExcludePolicy, vidioDispatchers.default.limitedParallelism(1))

    private val scope: CoroutineScope = CoroutineScope(dispatcher)

    private val handledExceptions = setOf<Class<out Throwable>>(
        IllegalStateException::class.java,
        IllegalArgumentException::class.java,
        PlaylistResetException::class.java,
        UnexpectedLoaderException::class.java,
        InvalidResponseCodeException::class.java
    )

    private val shouldL3RetryException = setOf(
        InvalidResponseCodeException::class.java
    )

    /**
     * Keys are exactly the handled classes, each starting false; true means a NonFatal was already
     * emitted for that class.
     */
    private val retryTrial = handledExceptions.associateWithTo(mutableMapOf()) { false }

    private fun haveRetried(clazz: Class<out Throwable>) = retryTrial[clazz]!!

    private fun isExceptionShouldRetriedAsL3(throwable: Throwable) =
        shouldL3RetryException.contains(throwable::class.java)

    private fun isFatalException(throwable: Throwable): Boolean {
        if (mediaCodecExcludePolicy.isWhitelistedException(throwable)) return true

        // Classes match exactly, so a subclass of IllegalStateException is not handled and becomes
        // fatal; this check also makes haveRetried read only existing keys.
        if (!isWhitelistedException(throwable)) return true

        if (haveRetried(throwable::class.java)) return true

        return false
    }

    private fun isWhitelistedException(throwable: Throwable): Boolean {
        // An UnexpectedLoaderException counts only when its cause is an IndexOutOfBoundsException.
        if (throwable is UnexpectedLoaderException) {
            return throwable.cause is IndexOutOfBoundsException
        }

        return handledExceptions.contains(throwable::class.java)
    }

    override fun accept(error: Throwable) {
        scope.launch {
            when {
                isFatalException(error) -> {
                    VidioPlayerLogger.i("Fatal PlayerError triggered.", throwable = error)
                    playerErrorSharedFlow.emit(PlayerError.Fatal(error))
                }
                else -> {
                    VidioPlayerLogger.i("Non Fatal PlayerError triggered.", throwable = error)
                    // For example, a first IllegalStateException is emitted as NonFatal with
                    // isRetryAsL3 false, and a second one is emitted as Fatal.
                    retryTrial[error::class.java] = true

                    playerErrorSharedFlow.emit(
                        PlayerError.NonFatal(
                            error,
                            isExceptionShouldRetriedAsL3(error)
                        )
                    )
                }
            }
        }
    }

    override fun resetRetryTrial() {
        retryTrial.forEach { retryTrial[it.key] = false }
    }

    interface Factory {
        fun create(): PlayerErrorFlowImpl
    }
}
