/*
 * Declares the authenticated Retrofit voucher endpoints. They list the user's vouchers, list the
 * vouchers for a product catalog, check one voucher code and redeem a voucher. Each call returns
 * an RxJava Single.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.VoucherGatewayImpl
import com.pribetix.platform.gateway.responses.RedeemedVoucherResponse
import com.pribetix.platform.gateway.responses.VoucherPromoResponse
import com.pribetix.platform.gateway.responses.VoucherResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VoucherApi {
    @GET("/api/vouchers")
    @Headers("Require-Authentication: true")
    fun getVouchers(): Single<VoucherPromoResponse>

    /**
     * The catalog id fills the path; for example, 12 gives /api/product_catalogs/12/vouchers.
     */
    @GET("/api/product_catalogs/{product_catalog_id}/vouchers")
    @Headers("Require-Authentication: true")
    fun getAvailableProductVoucher(@Path("product_catalog_id") productCatalogId: Long): Single<VoucherPromoResponse>

    /**
     * When productCatalogId is null, Retrofit leaves out the product_catalog_id query parameter,
     * so the code is checked without a catalog.
     */
    @GET("/api/vouchers/{voucherCode}/check")
    @Headers("Require-Authentication: true")
    fun getVoucherDetail(
        @Path("voucherCode") voucherCode: String,
        @Query("product_catalog_id") productCatalogId: String?
    ): Single<VoucherResponse>

    /**
     * The request body type is nested in VoucherGatewayImpl, so this interface depends on that
     * class.
     */
    @POST("/api/vouchers/activate")
    @Headers("Require-Authentication: true")
    fun redeemVoucher(@Body request: VoucherGatewayImpl.RedeemRequest): Single<RedeemedVoucherResponse>
}
