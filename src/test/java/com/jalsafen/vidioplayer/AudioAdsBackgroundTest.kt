/*
 * Feeds ad events straight into the audio-ads background handler, built through its assisted
 * factory, and counts the ad view's children. Only an audio ad adds a banner, placed beneath the
 * existing child, and a skip removes it again.
 */
package com.jalsafen.vidioplayer

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.common.AdViewProvider
import com.jalsafen.vidioplayer.api.Event
import com.jalsafen.vidioplayer.internal.ads.AudioAdsBackgroundHandler_Factory
import com.jalsafen.vidioplayer.internal.ads.AudioAdsBackgroundHandler_Factory_Impl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AudioAdsBackgroundTest {
    @Test
    fun anAudioAdShowsABannerUnderTheAdControlsUntilItEnds() {
        // The ad view starts with one child, so a banner shows up as a second child.
        val adView = FrameLayout(RuntimeEnvironment.getApplication()).apply { addView(FrameLayout(context)) }
        val handler = AudioAdsBackgroundHandler_Factory_Impl.create(AudioAdsBackgroundHandler_Factory.create()).get()
            .create(object : AdViewProvider { override fun getAdViewGroup() = adView })

        // A non-audio ad adds nothing.
        handler.onEvent(Event.Ad.Started(isAudioAd = false))
        assertEquals(1, adView.childCount)

        handler.onEvent(Event.Ad.Started(isAudioAd = true))
        assertEquals(2, adView.childCount)
        // Index 0 puts the banner behind the existing child, which draws over it. The banner must
        // have a drawable.
        assertTrue(adView.getChildAt(0) is ImageView)
        assertNotNull((adView.getChildAt(0) as ImageView).drawable)

        // The skip removes the banner and leaves the original child.
        handler.onEvent(Event.Ad.Skipped)
        assertEquals(1, adView.childCount)
    }
}
