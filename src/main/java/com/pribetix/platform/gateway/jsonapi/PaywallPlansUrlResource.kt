/*
 * Describes a plans_url resource: the content it applies to, a URL with its query string kept
 * separate, and the valid SKUs. Every field has a default, so omitted attributes become null or an
 * empty list.
 */
package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "plans_url")
internal data class PaywallPlansUrlResource(
    @field:Json(name = "content_id")
    val contentId: String? = null,
    @field:Json(name = "content_type")
    val contentType: String? = null,
    @field:Json(name = "url")
    val url: String? = null,
    @field:Json(name = "query_string")
    val query: String? = null,
    @field:Json(name = "valid_skus")
    val validSkus: List<ValidSku> = emptyList()
) : Resource()
