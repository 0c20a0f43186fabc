/*
 * Runs VoucherGatewayImpl over a VoucherApi whose HTTP layer is an OkHttp interceptor that replies
 * with a fixed status and body. Every request is kept in sent, so a test can inspect both the
 * request the gateway builds and how it maps the reply. One test covers the voucher check with its
 * date and discount type mapping; the other covers a redeem error body turning into a
 * VoucherException.
 */
package com.pribetix.platform

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import com.pribetix.platform.api.VoucherApi
import com.pribetix.platform.gateway.VoucherGatewayImpl
import d70.AuthenticationGateway
import io.reactivex.Maybe
import model.VoucherDetail.VoucherDetailType
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class VoucherGatewayTest {
    /**
     * JUnit 4 creates a new instance for each test method, so this list starts empty in every
     * test, and sent.single() also asserts that exactly one request went out.
     */
    private val sent = ArrayList<Request>()

    /** Answers every call in-process with [body]; nothing leaves the JVM. */
    private fun api(code: Int, body: String): VoucherApi = Retrofit.Builder()
        .baseUrl("http://127.0.0.1/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            sent.add(chain.request())
            // The interceptor never calls chain.proceed, so this built response is the whole
            // reply. A 422 code still goes through Retrofit as a non-2xx response.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("x")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create())
        .build()
        .create(VoucherApi::class.java)

    private val signedIn = object : AuthenticationGateway {
        override fun authenticate(): Maybe<Boolean> = Maybe.just(true)
    }

    @Test
    fun voucherCheckSendsNoDeeplinkAsCatalogueAndMapsTheDetail() {
        val gateway = VoucherGatewayImpl(signedIn, api(200, """
            {"voucher_id": 12, "voucher_end_date": 1700000000, "voucher_discount_type": "activation",
             "product_catalogs": [{"id": 3, "name": "Premier"}]}
        """))

        val detail = gateway.getVoucherDetail("HEMAT", "app://vouchers/HEMAT").blockingGet()

        assertEquals("/api/vouchers/HEMAT/check", sent.single().url.encodedPath)
        // The second argument, a deeplink, must not appear as a product_catalog_id query
        // parameter.
        assertNull(sent.single().url.queryParameter("product_catalog_id"))
        assertEquals(VoucherDetailType.ACTIVATION, detail.discountType)
        // voucher_end_date is given in seconds: 1700000000 × 1000 gives 1700000000000 ms.
        assertEquals(1700000000000L, detail.expiredDate.time)
        assertEquals("Premier", detail.productCatalogs.single().name)
    }

    @Test
    fun redeemErrorCodeBecomesTheVoucherException() {
        val gateway = VoucherGatewayImpl(signedIn, api(422, """
            {"error_code": 10030015, "error_message": "Used", "redirect_url": "app://mine"}
        """))

        val error = gateway.fetchVoucher(a30.RedeemVoucher("af", "ad", "3", "v", "HEMAT")).test().errors().single()

        // The error_code in the 422 body selects UsedVoucher, which carries error_message and
        // redirect_url. The comparison is by equality, so both fields must match.
        assertEquals(
            com.pribetix.domain.gateway.VoucherGateway.VoucherException.UsedVoucher("Used", "app://mine"), error
        )
    }
}
