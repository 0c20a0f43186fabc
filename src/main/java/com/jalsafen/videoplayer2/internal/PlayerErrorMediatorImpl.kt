/*
 * Classifies player errors: throwables passed to accept are relayed to observeError subscribers.
 * Each receives NonFatal the first time a listed exception class appears, and Fatal for later
 * occurrences of that class or for any unlisted class. Per-class retry flags live in a map that
 * the stream mutates.
 */
package com.jalsafen.videoplayer2.internal

import android.media.MediaCodec
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.jakewharton.rxrelay2.PublishRelay
import com.jalsafen.vidioplayer.internal.utils.BuildVersionChecker
import shared.util.log.Logger
import io.reactivex.Observable

internal class PlayerErrorMediatorImpl(versionChecker: BuildVersionChecker) : PlayerErrorMediator {
    private val errorObserver: PublishRelay<Throwable> = PublishRelay.create<Throwable>()
    /**
     * Matched below by exact class, so subclasses of these types become Fatal; CodecException
     * joins the list only when isAbove(21) holds.
     */
    private val basicExceptions = listOf(
        MediaCodecRenderer.DecoderInitializationException::class.java,
        IllegalStateException::class.java,
        IllegalArgumentException::class.java,
        HlsPlaylistTracker.PlaylistResetException::class.java
    )
    private val handledExceptions = if (versionChecker.isAbove(21)) {
        basicExceptions + listOf(MediaCodec.CodecException::class.java)
    } else {
        basicExceptions
    }
    /**
     * Starts false for each handled class and is set true on first sighting, with no reset here,
     * so each class gets one NonFatal per instance.
     */
    private val retryTrial: MutableMap<Class<out Throwable>, Boolean> =
        handledExceptions.associateWith { false }.toMutableMap()

    override fun accept(cause: Throwable) = errorObserver.accept(cause)

    /**
     * Reference comparison drops the same Throwable instance delivered twice in a row, while
     * distinct but equal instances both pass.
     */
    override fun observeError(): Observable<PlayerErrorMediator.PlayerError> = errorObserver
        .distinctUntilChanged { prev: Throwable, next: Throwable -> prev === next }
        .map { error ->
            val errorClass = error::class.java
            // each handled exception type is retried once before it is treated as fatal
            if (handledExceptions.contains(errorClass) && !retryTrial[errorClass]!!) {
                Logger.log(TAG, "Non Fatal PlayerError triggered.", error)
                retryTrial[errorClass] = true
                PlayerErrorMediator.PlayerError.NonFatal
            } else {
                Logger.log(TAG, "Fatal PlayerError triggered.", error)
                PlayerErrorMediator.PlayerError.Fatal(error)
            }
        }

    companion object {
        private const val TAG = "PlayerErrorMediator"
    }
}
