/*
 * Decides per error class whether a failure comes back wrapped as RefreshableException, keeping a
 * wrap count per class that getError raises and both reset methods set to zero. Media codec
 * exclusion classes, each capped at three retries, are placed ahead of the config's own policies.
 */
package com.jalsafen.vidioplayer.internal.utils

import com.jalsafen.vidioplayer.api.RefreshableException
import com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManager.RefreshableErrorPolicy

/**
 * Implementation of [RefreshableErrorManager]
 *
 * **Maximum refresh attempt for [MediaCodecExcludePolicy] is defined from [MAX_RETRY_MEDIA_CODEC_ERROR]**
 */
internal class RefreshableErrorManagerImpl(
    private val refreshableErrorPolicies: List<RefreshableErrorPolicy>,
) : RefreshableErrorManager {

    constructor(
        playerConfig: VidioPlayerConfig,
        mediaCodecExcludePolicy: MediaCodecExcludePolicy,
    ) : this(
        refreshableErrorPolicies = mediaCodecExcludePolicy.exceptionClasses.map {
            // Since lookups take the first match, a class found in both lists gets the limit of
            // three.
            RefreshableErrorPolicy(it, MAX_RETRY_MEDIA_CODEC_ERROR)
        } + playerConfig.refreshableErrorPolicies,
    )

    /**
     * One counter per distinct policy class, all starting at zero; duplicate classes share a key.
     */
    private val retryCount: MutableMap<Class<out Throwable>, Int> = buildMap {
        refreshableErrorPolicies.forEach {
            put(it.exception, 0)
        }
    }.toMutableMap()

    /**
     * Will check existing [Throwable] from [refreshableErrorPolicies] and check if it should do full refresh or not
     */
    override fun getError(default: Throwable): Throwable {
        // Only the exact runtime class matches, so subclasses stay unwrapped. With maxRetry 3,
        // calls one to three wrap, the fourth returns the raw error and zeroes the count, and the
        // fifth wraps again.
        val exceptionConfig = refreshableErrorPolicies.find { it.exception == default::class.java }

        if (exceptionConfig != null) {
            val maxAttempt = exceptionConfig.maxRetry
            retryCount[default::class.java]?.let {
                // A maxRetry of zero or less never wraps.
                if (it < maxAttempt) {
                    retryCount[default::class.java] = it.inc()
                    return RefreshableException(default)
                } else {
                    reset(default::class.java)
                }
            }
        }
        return default
    }

    /**
     * Reset all exception's retry count configurable in [refreshableErrorPolicies]
     */
    override fun reset() {
        refreshableErrorPolicies.forEach {
            retryCount[it.exception] = 0
        }
    }

    private fun reset(exceptionToReset: Class<out Throwable>) {
        refreshableErrorPolicies.firstOrNull {
            it.exception == exceptionToReset
        }?.let {
            retryCount[it.exception] = 0
        }
    }

    companion object {
        private const val MAX_RETRY_MEDIA_CODEC_ERROR = 3
    }

    interface Factory {
        fun create(): RefreshableErrorManagerImpl
    }
}
