/*
 * Maps a subscription response with mapToSubscription, whose Date argument is the moment that
 * expiry is judged against.
 */
package com.pribetix.platform

import com.pribetix.platform.gateway.responses.SubscriptionResponse
import com.pribetix.platform.gateway.responses.mapToSubscription
import com.squareup.moshi.Moshi
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class SubscriptionMappingTest {
    @Test
    fun mySubscriptionsAreExpiredOnlyAfterTheirEnd() {
        val response = Moshi.Builder().build().adapter(SubscriptionResponse::class.java).fromJson("""
            {"subscriptions": [
              {"id": 1, "start_at": "2024-01-01T00:00:00Z", "end_at": "2024-02-01T00:00:00Z", "recurring": true,
               "is_cancelable": true, "recurring_platform": null,
               "product_catalog": {"id": 3, "full_name": "Premier", "day_duration": 30, "color_theme": "#fff"},
               "package": {"redirect_url": "app://pkg", "single_purchase": null}}
             ]}
        """)!!
        // This is exactly the end_at instant in epoch milliseconds. atEnd therefore tests the
        // boundary itself, and after tests one millisecond past it.
        val end = Date(1706745600000L)

        val atEnd = response.mapToSubscription(end).single()
        val after = response.mapToSubscription(Date(end.time + 1)).single()

        // expired is true only when the given time is strictly after end_at; a time equal to
        // end_at still counts as active.
        assertEquals(false, atEnd.expired)
        assertEquals(true, after.expired)
        assertEquals("Premier", atEnd.plan.name)
        // A null recurring_platform maps to an empty platform and a null single_purchase maps to
        // false. The plan name comes from the catalogue's full_name.
        assertEquals("", atEnd.platform)
        assertEquals(false, atEnd.packageData.singlePurchase)
    }
}
