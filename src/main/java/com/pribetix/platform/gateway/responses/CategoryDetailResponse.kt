/*
 * Models a category detail response: the category, its sections and meta, all optional, with
 * sections defaulting to an empty list.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoryDetailResponse(
    @Json(name = "category")
    val category: CategoryResponse? = null,

    @Json(name = "sections")
    val sections: List<SectionsListResponse.SectionResponse>? = listOf(),

    @Json(name = "meta")
    val meta: CategoryMetaResponse? = null
) {
    /**
     * Unlike its container, every field here is required and non-null, with no defaults.
     */
    @JsonClass(generateAdapter = true)
    class CategoryResponse(
        @Json(name = "id")
        val id: Int,

        @Json(name = "name")
        val name: String,

        @Json(name = "slug")
        val slug: String,

        @Json(name = "description")
        val description: String
    )
}
