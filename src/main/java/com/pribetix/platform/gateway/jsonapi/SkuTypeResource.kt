package com.pribetix.platform.gateway.jsonapi

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A "sku_type" JSON:API resource; only its id is read so far.
 */
@JsonApi(type = "sku_type")
class SkuTypeResource : Resource()
