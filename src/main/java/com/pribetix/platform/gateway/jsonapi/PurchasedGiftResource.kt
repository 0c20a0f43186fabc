package com.pribetix.platform.gateway.jsonapi

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A gift bought in a live stream, as a JSON:API resource; only its id is read so far.
 */
@JsonApi(type = "purchased_gift")
class PurchasedGiftResource : Resource()
