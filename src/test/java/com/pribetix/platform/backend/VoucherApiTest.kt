/*
 * Takes the first voucher listed for a product, checks its detail, redeems it through
 * VoucherGatewayImpl and checks that it cannot be redeemed a second time. The gateway shares api's
 * client, and JUnit 4 creates a new user for each test instance.
 */
package com.pribetix.platform.backend

import a30.RedeemVoucher
import com.pribetix.domain.gateway.VoucherGateway
import com.pribetix.platform.api.VoucherApi
import com.pribetix.platform.gateway.VoucherGatewayImpl
import com.pribetix.platform.gateway.responses.toVoucherPromoList
import d70.AuthenticationGateway
import io.reactivex.Maybe
import model.VoucherDetail.VoucherDetailType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VoucherApiTest {
    private val user = SignedInUser()
    private val api = user.moshiApi(VoucherApi::class.java)
    private val gateway = VoucherGatewayImpl(object : AuthenticationGateway {
        override fun authenticate(): Maybe<Boolean> = Maybe.just(true)
    }, api)

    /**
     * Only the code changes between redemptions; the other RedeemVoucher fields are fixed.
     */
    private fun redeem(code: String) = gateway.fetchVoucher(RedeemVoucher("af", "ad", "3", "v", code))

    @Test
    fun aListedVoucherIsCheckedAndRedeemedOnceAndThenLeavesTheList() {
        // The voucher redeemed below is the first one getAvailableProductVoucher(3) lists.
        val promo = api.getAvailableProductVoucher(3).blockingGet().vouchers.toVoucherPromoList().first()
        // A null deeplink checks the code on its own.
        val detail = gateway.getVoucherDetail(promo.code, null).blockingGet()
        assertEquals(VoucherDetailType.ACTIVATION, detail.discountType)
        assertEquals("Premier", detail.productCatalogs.single().name)

        val redeemed = redeem(promo.code).blockingGet()

        assertEquals("Premier", redeemed.subscription.productCatalog.name)
        // A second redemption of the same code fails with UsedVoucher, delivered as an error to
        // the test observer.
        assertTrue(redeem(promo.code).test().errors().single() is VoucherGateway.VoucherException.UsedVoucher)
        // The remaining voucher list is compared in full, order included.
        assertEquals(listOf("SPORT10", "FINAL", "TELCO", "BIRTHDAY", "FAMILY"), api.getVouchers().blockingGet().vouchers.map { it.code })
    }
}
