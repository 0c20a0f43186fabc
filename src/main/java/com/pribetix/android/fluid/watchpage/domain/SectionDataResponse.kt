/*
 * Describes a section as a JSON object with id, title and a links object, each required and
 * non-null.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionDataResponse(
        @Json(name = "id")
        val id: String,
        @Json(name = "title")
        val title: String,
        @Json(name = "links")
        val links: Links
) {
    /**
     * Only the "v2" key of links is kept, as sectionUrl. Other keys in that object are skipped on
     * read.
     */
    @JsonClass(generateAdapter = true)
    data class Links(
            @Json(name = "v2")
            val sectionUrl: String
    )
}
