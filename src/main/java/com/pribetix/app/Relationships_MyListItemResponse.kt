/*
 * Relationships block of a my_list_item resource, exposing the content_profile relationship's
 * links.
 */
package com.pribetix.app

import jsonapi.Links
import jsonapi.Relationship
import jsonapi.Relationships
import kotlinx.serialization.SerialName
import kotlinx.serialization.Transient

@kotlinx.serialization.Serializable
@SerialName("Relationships_my_list_item")
data class Relationships_MyListItemResponse(
    @SerialName("content_profile")
    val contentProfile: Relationship? = null
) : Relationships {
    /**
     * Keyed by contentProfile, not the JSON name; the value is null when the relationship is
     * absent.
     */
    @Transient
    override val links: Map<String, Links?> = mapOf(
        "contentProfile" to contentProfile?.links(),
    )
}
