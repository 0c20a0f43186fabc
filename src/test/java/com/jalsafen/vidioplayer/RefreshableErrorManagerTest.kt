/*
 * Builds the refreshable-error manager from a config that lists IllegalStateException with a
 * maximum of two, then feeds it the same error four times. The first two calls turn it into a
 * RefreshableException, the third returns the original error, and the fourth asks for a refresh
 * again, so the count starts over after one pass. An error type that is not listed passes through
 * unchanged.
 */
package com.jalsafen.vidioplayer

import com.jalsafen.vidioplayer.api.PlaybackPolicy
import com.jalsafen.vidioplayer.api.RefreshableException
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManager.RefreshableErrorPolicy
import com.jalsafen.vidioplayer.internal.utils.RefreshableErrorManagerImpl
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class RefreshableErrorManagerTest {
    private val config = VidioPlayerConfig(
        playbackPolicy = object : PlaybackPolicy { override fun isInStreamAdsEnabled() = false },
        frameDropPercentageThreshold = 0, audioUnderrunOccurencesThreshold = 0, vastLoadTimeoutMs = 0, vastMediaLoadTimeoutMs = 0,
        refreshableErrorPolicies = listOf(RefreshableErrorPolicy(IllegalStateException::class.java, 2)),
    )
    private val manager = RefreshableErrorManagerImpl(config, MediaCodecExcludePolicy(config))

    @Test
    fun aListedErrorAsksForARefreshUpToItsMaximumThenPassesOnceAndCountsAgain() {
        val error = IllegalStateException("stalled")
        assertTrue(manager.getError(error) is RefreshableException)
        assertTrue(manager.getError(error) is RefreshableException)
        // The third call goes past the maximum of two, so the error itself comes back.
        assertSame(error, manager.getError(error))
        assertTrue(manager.getError(error) is RefreshableException)

        val unlisted = IllegalArgumentException()
        assertSame(unlisted, manager.getError(unlisted))
    }
}
