/*
 * Pushes an HTTP 403 error through PlayerErrorFlowImpl and records each video that
 * ForcedL3ObserverImpl replays, together with its L3 flag, through the callback passed in
 * observe(). Everything runs on Dispatchers.Unconfined, so each accept reaches the observer before
 * it returns and the replay list can be checked at once. The error flow keeps a retry trial, and
 * resetRetryTrial lets the next refusal replay again.
 */
package com.jalsafen.vidioplayer

import android.net.Uri
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource.InvalidResponseCodeException
import com.jalsafen.vidioplayer.api.PlaybackPolicy
import com.jalsafen.vidioplayer.api.Video
import com.jalsafen.vidioplayer.api.VidioPlayerConfig
import com.jalsafen.vidioplayer.api.codec.MediaCodecExcludePolicy
import com.jalsafen.vidioplayer.internal.PlayerErrorFlowImpl
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ur.ForcedL3ObserverImpl

@RunWith(RobolectricTestRunner::class)
class ForcedL3ObserverTest {
    /**
     * Ads are off and the thresholds and timeouts are zero; here the config only feeds
     * MediaCodecExcludePolicy.
     */
    private val config = VidioPlayerConfig(
        playbackPolicy = object : PlaybackPolicy { override fun isInStreamAdsEnabled() = false },
        frameDropPercentageThreshold = 0, audioUnderrunOccurencesThreshold = 0, vastLoadTimeoutMs = 0, vastMediaLoadTimeoutMs = 0,
    )
    private val errors = PlayerErrorFlowImpl(MediaCodecExcludePolicy(config), Dispatchers.Unconfined)
    private val video = Video(3L, "http://127.0.0.1/v.mpd")
    /**
     * A 403 on the video's own URL with an empty body.
     */
    private val refused = InvalidResponseCodeException(403, "Forbidden", IOException(), emptyMap(), DataSpec(Uri.parse(video.url)), ByteArray(0))
    private val replays = mutableListOf<Pair<Video, Boolean>>()

    /**
     * The lambda handed over with the video appends each replayed video and its L3 flag to
     * replays.
     */
    private fun observe(retryAsL3: Boolean) =
        ForcedL3ObserverImpl(errors, CoroutineScope(Dispatchers.Unconfined), retryAsL3).apply { b(video) { v, l3 -> replays += v to l3 } }

    @Test
    fun aRefusedLicenceOrSegmentReplaysTheVideoOnL3OnceUntilTheTrialIsReset() {
        observe(retryAsL3 = true)
        // The first refusal replays the video once with the L3 flag true.
        errors.accept(refused)
        errors.accept(refused) // the second one is fatal: no replay
        assertEquals(listOf(video to true), replays)

        // After the reset the next refusal replays again, which makes two replays in total.
        errors.resetRetryTrial()
        errors.accept(refused)
        assertEquals(2, replays.size)
    }

    @Test
    fun nothingIsReplayedWhenTheConfigLeavesRetryAsL3OffOrAfterStopping() {
        // With retryAsL3 false, the refusal replays nothing.
        observe(retryAsL3 = false)
        errors.accept(refused)
        // A second observer with retry on has c() called on it before the next refusal, and no
        // replay follows from either observer.
        observe(retryAsL3 = true).c()
        errors.resetRetryTrial()
        errors.accept(refused)
        assertEquals(emptyList<Pair<Video, Boolean>>(), replays)
    }
}
