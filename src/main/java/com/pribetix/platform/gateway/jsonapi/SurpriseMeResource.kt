/*
 * Registers the surprise_me type as a resource with no fields of its own.
 */
package com.pribetix.platform.gateway.jsonapi

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "surprise_me")
class SurpriseMeResource : Resource()
