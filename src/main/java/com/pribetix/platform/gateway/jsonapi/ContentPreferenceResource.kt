/*
 * Models a content_preference resource that carries the selected option id from
 * content_preference_option_id, which is empty when the attribute is absent.
 */
package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "content_preference")
data class ContentPreferenceResource(
    @field:Json(name = "content_preference_option_id") val optionId: String = ""
) : Resource()
