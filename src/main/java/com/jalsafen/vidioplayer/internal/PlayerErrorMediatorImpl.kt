/*
 * Sorts player throwables into fatal and non-fatal PlayerError events. accept pushes each
 * throwable into a relay, and observeError maps it. A whitelisted exception class is non-fatal
 * once, then fatal until resetRetryTrial clears the per-class flags in retryTrial. The whitelist
 * depends on the OS version and, for loader errors, on the constructor flag and on the error's
 * cause.
 */
package com.jalsafen.vidioplayer.internal

import android.media.MediaCodec
import android.os.Build

import androidx.media3.exoplayer.hls.playlist.HlsPlaylistTracker
import androidx.media3.exoplayer.mediacodec.MediaCodecDecoderException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.upstream.Loader
import androidx.media3.exoplayer.video.MediaCodecVideoDecoderException

import com.jalsafen.vidioplayer.internal.utils.BuildVersionChecker

import io.reactivex.Observable

import relay.EventRelay

/**
 * Helper class to determine if error from player fatal or not
 */
internal class PlayerErrorMediatorImpl(
    versionChecker: BuildVersionChecker,
    private val sourceSwitchErrorReloadEnable: Boolean,
) : PlayerErrorMediator {
    /**
     * Every throwable passed to accept flows through this relay into the mapping in observeError.
     */
    private val errorObserver: EventRelay<Throwable> = EventRelay.create<Throwable>()
    private val basicExceptions: List<Class<out Exception>> = listOf(
        MediaCodecRenderer.DecoderInitializationException::class.java,
        IllegalStateException::class.java,
        IllegalArgumentException::class.java,
        HlsPlaylistTracker.PlaylistResetException::class.java,
        MediaCodecDecoderException::class.java,
        Loader.UnexpectedLoaderException::class.java,
    )
    private val aboveLollipopExceptions: List<Class<out Exception>> = listOf(
        MediaCodec.CodecException::class.java,
        MediaCodecVideoDecoderException::class.java,
    )
    private val handledExceptions = if (versionChecker.isAbove(Build.VERSION_CODES.LOLLIPOP)) {
        basicExceptions + aboveLollipopExceptions
    } else {
        basicExceptions
    }
    /**
     * Starts every whitelisted class at false, meaning not yet retried. The keys are fixed here,
     * and resetRetryTrial only rewrites their values.
     */
    private val retryTrial: MutableMap<Class<out Throwable>, Boolean> = mutableMapOf<Class<out Throwable>, Boolean>().apply {
        handledExceptions.forEach { exception ->
            put(exception, false)
        }
    }

    /**
     * The !! holds because isFatalException only reaches this call for whitelisted throwables, and
     * the exact class of each one is a key.
     */
    private fun haveRetried(clazz: Class<out Throwable>): Boolean = retryTrial[clazz]!!

    private fun isFatalException(throwable: Throwable): Boolean {
        return !isWhitelistedException(throwable) || haveRetried(throwable.javaClass)
    }

    /**
     * Matching uses the exact runtime class, so a subclass of a listed exception is not
     * whitelisted and counts as fatal.
     */
    private fun isWhitelistedException(throwable: Throwable): Boolean {
        return if (throwable is Loader.UnexpectedLoaderException) {
            // Loader errors are only retried when source switch reload is enabled and caused by an index out of bounds
            sourceSwitchErrorReloadEnable && throwable.cause is IndexOutOfBoundsException
        } else {
            handledExceptions.contains(throwable.javaClass)
        }
    }

    override fun accept(throwable: Throwable) {
        errorObserver.accept(throwable)
    }

    /**
     * Example: a first IllegalStateException maps to NonFatal and sets its flag, and a second one
     * maps to Fatal until resetRetryTrial runs. A Loader.UnexpectedLoaderException without an
     * IndexOutOfBoundsException cause is always Fatal.
     */
    override fun observeError(): Observable<PlayerError> = errorObserver.map { error ->
        if (isFatalException(error)) {
            VidioPlayerLogger.i("Fatal PlayerError triggered.", error)
            PlayerError.Fatal(error)
        } else {
            VidioPlayerLogger.i("Non Fatal PlayerError triggered.", error)
            // Marking the class here is what makes its next occurrence fatal.
            retryTrial[error.javaClass] = true
            PlayerError.NonFatal(error)
        }
    }

    override fun resetRetryTrial() {
        retryTrial.keys.forEach { key ->
            retryTrial[key] = false
        }
    }
}
