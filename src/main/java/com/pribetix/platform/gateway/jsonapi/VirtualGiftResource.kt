package com.pribetix.platform.gateway.jsonapi

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

/**
 * A "virtual_gift" JSON:API resource; only its id is read so far.
 */
@JsonApi(type = "virtual_gift")
class VirtualGiftResource : Resource()
