/*
 * Redeems vouchers and fetches voucher details through the voucher API, and each call runs only
 * after authentication emits. fetchVoucher builds a RedeemRequest from the RedeemVoucher and turns
 * an error response into an exception picked by its code. getVoucherDetail maps the API result to
 * a VoucherDetail. RedeemRequest is the JSON request body and uses snake_case keys.
 */
package com.pribetix.platform.gateway

import a30.RedeemVoucher

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.pribetix.domain.gateway.VoucherGateway
import com.pribetix.domain.usecase.DefaultServerException
import com.pribetix.platform.api.VoucherApi
import com.pribetix.platform.gateway.responses.RedeemedVoucherResponse
import com.pribetix.platform.gateway.responses.VoucherErrorResponse
import com.pribetix.platform.gateway.responses.mapToVoucherDetail
import com.pribetix.utils.exceptions.HandleableException

import d70.AuthenticationGateway

import io.reactivex.Maybe
import model.VoucherDetail

class VoucherGatewayImpl(
    private val authenticationGateway: AuthenticationGateway,
    private val voucherApi: VoucherApi
) : VoucherGateway {

    override fun fetchVoucher(redeemVoucher: RedeemVoucher): Maybe<RedeemedVoucherResponse> {
        // The request is built inside flatMap, so it is sent only after authentication emits a
        // value, and an authentication error reaches the caller with no request made.
        return authenticationGateway.authenticate().flatMap {
            // visitorId goes through a string template, so whatever value the RedeemVoucher holds
            // is sent as its text form.
            voucherApi.redeemVoucher(
                RedeemRequest(
                    appsflyerId = redeemVoucher.appsFlyerId,
                    advertiserId = redeemVoucher.advertiserId,
                    productCatalogId = redeemVoucher.productCatalogId,
                    visitorId = "${redeemVoucher.visitorId}",
                    voucherCode = redeemVoucher.code
                )
            )
                .handleErrorResponse { it.toVoucherException() }
        }
    }

    override fun getVoucherDetail(voucherCode: String, deeplink: String?): Maybe<VoucherDetail> {
        return authenticationGateway.authenticate().flatMap {
            // Mended: the deeplink was sent as the product_catalog_id query; no catalogue is known
            // here, so the check runs without one.
            voucherApi.getVoucherDetail(voucherCode, null).map { it.mapToVoucherDetail() }.toMaybe()
        }
    }

    /**
     * Picks the exception type from the server error code, and any code not listed becomes a
     * DefaultServerException with the same message. Only the UsedVoucher case also carries
     * redirectUrl.
     */
    private fun VoucherErrorResponse.toVoucherException() : HandleableException {
        return when (code) {
            10030010-> {
                VoucherGateway.VoucherException.ExceedSubscriptionLimit(
                    message!!
                )
            }
            10030013 -> {
                VoucherGateway.VoucherException.PhoneVerificationRequired(
                    message!!
                )
            }
            10030014 -> {
                VoucherGateway.VoucherException.DoBGenderVerificationRequired(
                    message!!
                )
            }
            10030015 -> {
                VoucherGateway.VoucherException.UsedVoucher(
                    message!!, redirectUrl
                )
            }
            else -> {
                DefaultServerException(message!!)
            }
        }
    }

    @JsonClass(generateAdapter = true)
    data class RedeemRequest(
        @Json(name = "voucher_code") val voucherCode: String,
        @Json(name = "appsflyer_id") val appsflyerId: String,
        @Json(name = "advertiser_id") val advertiserId: String,
        @Json(name = "product_catalog_id") val productCatalogId: String,
        @Json(name = "visitor_id") val visitorId: String
    )
}
