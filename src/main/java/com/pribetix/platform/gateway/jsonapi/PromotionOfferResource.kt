package com.pribetix.platform.gateway.jsonapi

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/** A checkout promotion offer the user is eligible for, as a JSON:API resource; only its id is read so far. */
@JsonApi(type = "promotion_offer")
class PromotionOfferResource : Resource()

/** The offer whose eligibility is asked for, sent as a JSON:API resource. */
@JsonApi(type = "promotion_offer_request")
class PromotionOfferRequestResource : Resource()
