/*
 * Reads the personalised section and the continue watching section of the home API for a signed-in
 * user.
 */
package com.pribetix.platform.backend

import com.pribetix.android.api.HomeApi
import com.pribetix.android.creator.Creator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SectionApiTest {
    private val api = SignedInUser().moshiApi(HomeApi::class.java)

    @Test
    fun sectionsListTheCatalogueAndContinueWatchingTheVideosTheAppNames() {
        val creator = Creator()
        val first = creator.createVideo("Monsoon Harbour")
        val second = creator.createVideo("The Long Rally")
        val featured = api.getPersonalizeSection(1, null).blockingGet()
        // The values createVideo returned are sent as one comma-separated string. The unknown
        // 999999 is dropped and the given order is kept, so second comes before first.
        val watching = api.getContinueWatchingSection(2, "$second,999999,$first").blockingGet()

        assertEquals("Featured", featured.title)
        assertEquals(listOf(101L, 102L, 103L), featured.contents.map { it.id })
        assertEquals(listOf("The Long Rally", "Monsoon Harbour"), watching.contents.map { it.title })
        // The tracker position equals the argument passed, 30 here.
        assertEquals(30, watching.generateTrackerData(30).position)
    }
}
