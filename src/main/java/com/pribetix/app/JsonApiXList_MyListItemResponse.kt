/*
 * Decodes a JSON:API list document of my_list_item resources and exposes each data entry as a
 * MyListItemResponse model.
 */
package com.pribetix.app

import document.JsonApiDocumentList
import jsonapi.JsonApiError
import jsonapi.Links
import jsonapi.Meta
import jsonapi.ResourceObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Transient

@kotlinx.serialization.Serializable
@SerialName("my_list_item")
class JsonApiXList_MyListItemResponse(
    val included: List<ResourceObject<Any?>>? = null,
    val errors: List<JsonApiError>? = null,
    override val links: Links? = null,
    override val meta: Meta? = null,
    override val data: List<ResourceObject_MyListItemResponse>
) : JsonApiDocumentList<MyListItemResponse>() {
    /**
     * Not serialized; built once at construction by converting each data entry with the shared
     * included list, keeping order.
     */
    @Transient
    override val original: List<MyListItemResponse> =
        data.map { it.original(included) }
}
