/*
 * JSON:API resource of type my_list_item whose defaults let it be built without arguments.
 * mapToMyListItem turns it into the domain MyListItem, using the resource id and a ContentProfile
 * resolved from the content_profile relationship against the enclosing document.
 */
package com.pribetix.platform.gateway.jsonapi

import com.squareup.moshi.Json
import domain.ContentProfile
import domain.MyListItem
import moe.banana.jsonapi2.HasOne
import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource

@JsonApi(type = "my_list_item")
data class MyListItemResource(
    @field:Json(name = "listable_id")
    val listableId: Long = 0L,
    @field:Json(name = "listable_type")
    val itemType: String = "",
    @field:Json(name = "content_profile")
    val contentProfiles: HasOne<ContentProfileResource>? = null
) : Resource() {
    /**
     * Null when the relationship is absent or get yields null; otherwise copies five fields from
     * the related resource.
     */
    private val contentProfile: ContentProfile?
        get() = contentProfiles?.get(document)?.let {
            ContentProfile(
                id = it.id,
                title = it.title,
                isPremier = it.isPremier,
                imagePortraitUrl = it.imagePortraitUrl,
                imageLandscapeUrl = it.imageLandscapeUrl
            )
        }

    fun mapToMyListItem() = MyListItem(
        id = id,
        contentProfile = contentProfile
    )
}
