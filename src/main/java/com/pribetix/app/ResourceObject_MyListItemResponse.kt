/*
 * Turns a decoded "my_list_item" resource object back into a MyListItemResponse model. Only the
 * content-profile relationship supplies model data, because attributes are transient and never
 * decoded. The related resource is found in the included list, converted with that same list, and
 * given the envelope fields of its wrapper.
 */
package com.pribetix.app

import core._ContentProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import resources.Attributes
import resources.Links
import resources.Meta
import resources.ResourceIdentifier
import resources.ResourceObject

/**
 * The defaults let a payload that lacks type or id still decode, as "my_list_item" and "0".
 */
@Serializable
@SerialName("ResourceObject_my_list_item")
class ResourceObject_MyListItemResponse(
    override val type: String = "my_list_item",
    override val id: String = "0",
    @Suppress("unused") @Transient
    private val attributes: Attributes? = null,
    override val relationships: Relationships_MyListItemResponse? = null,
    override val links: Links? = null,
    override val meta: Meta? = null
): ResourceObject<MyListItemResponse> {

    override fun original(included: List<ResourceObject<*>>?): MyListItemResponse {
        // Looks up the content profile among the included resources and copies its id, links and meta
        val contentRelationship = relationships
                    ?.let { relations ->
                        included
                            ?.firstOrNull {
                                    // A candidate matches only when both its type and its id equal
                                    // the relationship identifier. If several match, the first one
                                    // wins.
                                    relations.contentProfile?.data == ResourceIdentifier(it.type, it.id)
                                }
                            ?.let { relatedResourceObject ->
                                (relatedResourceObject.original(included) as? _ContentProfile)
                                    ?.also { relatedContent ->
                                        relatedContent.id = relatedResourceObject.id
                                        relatedContent.resourceLinks = relatedResourceObject.links
                                        relatedContent.meta = relatedResourceObject.meta
                                    }
                            }
                    }

        // contentProfile stays null if relationships or included is null, if nothing matches, or
        // if the match does not convert to a _ContentProfile.
        return MyListItemResponse(
            contentProfile = contentRelationship,
        )
    }
}
