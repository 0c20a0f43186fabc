/*
 * Single-resource counterpart of the list document: decodes one my_list_item resource and exposes
 * it as a MyListItemResponse model.
 */
package com.pribetix.app

import document.JsonApiDocument
import jsonapi.JsonApiError
import jsonapi.Links
import jsonapi.Meta
import jsonapi.ResourceObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Transient

@kotlinx.serialization.Serializable
@SerialName("my_list_item")
class JsonApiX_MyListItemResponse(
    val included: List<ResourceObject<Any?>>? = null,
    val errors: List<JsonApiError>? = null,
    override val links: Links? = null,
    override val meta: Meta? = null,
    override val data: ResourceObject_MyListItemResponse
) : JsonApiDocument<MyListItemResponse>() {
    /**
     * Not serialized; built once at construction from data with the included list, so data must be
     * present when decoding.
     */
    @Transient
    override val original: MyListItemResponse =
        data.original(included)
}
