package com.jalsafen.vidioplayer.internal.utils

/**
 * Manage [RefreshableException]
 *
 * If retrying doesn't fix the issue, SDK will use whatever error it received.
 *
 * **How it works**
 *
 * - Call [getError] with throwable we receive, it will map the error to [RefreshableException]
 * if it should do refresh.
 * - For it to know when to do refresh, it uses [refreshableErrorPolicies] to know when to retry.
 * - For every exception in the [refreshableErrorPolicies] to track
 * maximum count of retry.
 * - It only allows certain exception to be [RefreshableException] until it exceeds max retry.
 * - Once it reaches max retry, the retry count of that exception goes back to zero.
 * - Call [reset] to reset [Int] back to zero for every exception.
 */

interface RefreshableErrorManager {

    /**
     * Returns a RefreshableException wrapping the throwable while its policy still allows retries.
     * Otherwise it returns the throwable itself.
     */
    fun getError(throwable: Throwable): Throwable

    /**
     * Puts every policy's retry count back to zero.
     */
    fun reset()

    /**
     * Matched by exact class only, so subclasses of exception do not use this policy. maxRetry is
     * how many times the error is wrapped before the original passes through.
     */
    data class RefreshableErrorPolicy(
        val exception: Class<out Throwable>,
        val maxRetry: Int,
    )
}
