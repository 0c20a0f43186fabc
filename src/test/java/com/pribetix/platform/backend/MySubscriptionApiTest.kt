/*
 * Redeems a voucher for a new user and follows it into the subscription list, the filtered
 * transaction list and the transaction detail. Two interfaces are named MySubscriptionApi; the one
 * from com.pribetix.android.api is imported as SubscriptionListApi and read with RxJava 1's
 * toBlocking().
 */
package com.pribetix.platform.backend

import com.pribetix.platform.api.MySubscriptionApi
import com.pribetix.platform.api.VoucherApi
import com.pribetix.platform.gateway.VoucherGatewayImpl
import com.pribetix.platform.gateway.responses.mapToFilteredTransaction
import com.pribetix.platform.gateway.responses.mapToSubscription
import com.pribetix.platform.gateway.responses.mapToTransaction
import entity.PaymentStatus
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.pribetix.android.api.MySubscriptionApi as SubscriptionListApi

@RunWith(RobolectricTestRunner::class)
class MySubscriptionApiTest {
    private val user = SignedInUser()
    private val api = user.moshiApi(MySubscriptionApi::class.java)

    @Test
    fun aRedeemedVoucherShowsAsASubscriptionAndAPaidTransaction() {
        // A new user has no transactions, so the single transaction below can only come from the
        // redemption.
        assertEquals(0, api.getUserTransaction().blockingGet().transactions.size)
        user.moshiApi(VoucherApi::class.java).redeemVoucher(VoucherGatewayImpl.RedeemRequest("HEMAT", "af", "ad", "3", "v")).blockingGet()

        val subscription = user.moshiApi(SubscriptionListApi::class.java).getUserSubscription().toBlocking().single()
            .mapToSubscription(Date()).single()
        val listed = api.getFilteredTransaction("last_30_days").blockingGet().mapToFilteredTransaction().transactions.single()
        // The detail is looked up by the listed transaction's id, sent as a string.
        val detail = api.getTransactionDetail(listed.id.toString()).blockingGet().mapToTransaction()

        assertEquals(listOf("Premier 30 Days", false), listOf(subscription.plan.name, subscription.expired))
        // The subscription spans 30 days: 30 × 86,400,000 ms gives 2,592,000,000 ms between
        // startAt and endAt.
        assertEquals(30L * 86_400_000, subscription.endAt.time - subscription.startAt.time)
        assertEquals(listOf("Premier", "HEMAT", PaymentStatus.SUCCESS),
            listOf(detail.productCatalog.name, detail.voucherInfo!!.code, detail.paymentMethod.status))
        // itemTotal is a Double compared with zero tolerance.
        assertEquals(49000.0, detail.itemTotal, 0.0)
    }
}
