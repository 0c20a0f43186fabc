/*
 * Tests AgeGenderUpdateDialogTracker with a UiTracker that only records events in a list. One test
 * expects no impression before setProperties, then checks the properties of the impression sent
 * for content 42 of type "vod". The other sets an onboarding source with a referrer and checks the
 * properties of the continue click. The event list belongs to each test's own instance, so
 * sent.single() sees that test's events only.
 */
package com.pribetix.android.tracker

import analytics.UiTracker
import com.pribetix.android.tracker.AgeGenderUpdateDialogTracker.AgeGenderSource
import com.pribetix.android.tracker.AgeGenderUpdateDialogTracker.AgeGenderTracker
import event.TrackerEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AgeGenderUpdateDialogTrackerTest {
    /**
     * A fresh list for each test instance, filled by the UiTracker below.
     */
    private val sent = mutableListOf<TrackerEvent>()
    private val tracker = AgeGenderUpdateDialogTracker(object : UiTracker {
        override fun track(event: TrackerEvent) { sent += event }
    })

    @Test
    fun theFormShownAtAGatedVideoIsTrackedWithTheVideo() {
        // Before setProperties an impression sends nothing.
        tracker.trackImpression()
        assertTrue(sent.isEmpty())
        tracker.setProperties(AgeGenderTracker(42L, "vod"))
        tracker.trackImpression()
        assertEquals(
            mapOf("action" to "impression", "feature" to "age gender", "feature_source" to "content gating",
                "content_id" to 42L, "content_type" to "vod"),
            sent.single().properties)
    }

    @Test
    fun onboardingClicksCarryTheReferrerInsteadOfASource() {
        // An onboarding source takes "home" as referrer, and the click carries no feature_source.
        tracker.setProperties(AgeGenderTracker(AgeGenderSource.ON_BOARDING_PROCESS, "home"))
        tracker.trackClick()
        assertEquals(mapOf("action" to "continue", "feature" to "profile completing", "referrer" to "home"),
            sent.single().properties)
    }
}
