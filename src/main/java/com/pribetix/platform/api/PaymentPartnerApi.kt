/*
 * Suspend Retrofit POST to /payment_partner/offers/eligibility that sends a
 * PromotionOfferRequestResource body with the Require-Authentication: true header and decodes a
 * JSON:API array of PromotionOfferResource.
 */
package com.pribetix.platform.api

import com.pribetix.platform.gateway.jsonapi.PromotionOfferRequestResource
import com.pribetix.platform.gateway.jsonapi.PromotionOfferResource
import moe.banana.jsonapi2.ArrayDocument
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PaymentPartnerApi {
    @POST("/payment_partner/offers/eligibility")
    @Headers("Require-Authentication: true")
    suspend fun checkPromotionOfferEligibility(
        @Body promotionOffer: PromotionOfferRequestResource,
    ): ArrayDocument<PromotionOfferResource>
}
