/*
 * Exposes the virtual gifts of a rich_media resource through its virtual_gifts relationship.
 */
package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import moe.banana.jsonapi2.HasMany

@JsonApi(type = "rich_media")
internal data class RichMediaResource(
    @field:Json(name = "virtual_gifts") val virtualGift: HasMany<VirtualGiftResource>? = null
) : Resource() {
    /**
     * This is resolved against the document on each access, and a missing relationship gives an
     * empty list.
     */
    val virtualGifts: List<VirtualGiftResource>
        get() = virtualGift?.get(document) ?: emptyList()
}
