/*
 * Turns a content_preference_option resource into a domain ContentPreferenceOptions, taking the
 * name and icon from the category that its relationship resolves to in the owning document.
 */
package com.pribetix.platform.gateway.jsonapi

import domain.ContentPreferenceOptions

import com.squareup.moshi.Json

import moe.banana.jsonapi2.JsonApi
import moe.banana.jsonapi2.Resource
import moe.banana.jsonapi2.HasOne

@JsonApi(type = "content_preference_option")
data class ContentPreferenceOptionsResource(
    @field:Json(name = "category") val category: HasOne<CategoryResource>? = null
) : Resource() {

    fun getContentPreferenceOptions(): ContentPreferenceOptions? {
        // If the relationship is missing or the category can't be found in the document, this
        // returns null rather than a partial option.
        if (category?.get(document) == null) {
            return null
        }
        val resource = category.get(document)
        return ContentPreferenceOptions(id, resource.name, resource.icon)
    }
}
