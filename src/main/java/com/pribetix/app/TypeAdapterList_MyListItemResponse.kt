/*
 * Parses a JSON:API list document string into MyListItemResponse models. The "data" field gives
 * the root type. The whole JSON then goes through ListDocumentTransformer with the key names
 * below, and the shared jsonFormat decodes the result. Envelope fields from the document and from
 * each resource object are then copied onto every model that is a JsonApiModel.
 */
package com.pribetix.app

import adapters.TypeAdapter
import androidx.work.impl.utils.futures.extractField
import core.jsonFormat
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import models.JsonApiListDocument
import models.JsonApiModel
import transformers.ListDocumentTransformer
import utils.resolveType

class TypeAdapterList_MyListItemResponse : TypeAdapter<Iterable<MyListItemResponse>> {
    /**
     * These key names go to the transformer in the order rootLinks, resourceObjectLinks,
     * relationshipsLinks, meta.
     */
    fun rootLinks() = "links"

    fun resourceObjectLinks() = "links"

    fun relationshipsLinks() = "links"

    fun meta() = ""

    override fun convertFromString(input: String): Iterable<MyListItemResponse> {

        val root = resolveType(
            extractField(Json, input, "data")
        )

        val resultParsing = ListDocumentTransformer(
            root,
            rootLinks(),
            resourceObjectLinks(),
            relationshipsLinks(),
            meta()
        )
            .transform(Json.parseToJsonElement(input))
            .let {
                jsonFormat()
                    .decodeFromString<JsonApiListDocument<MyListItemResponse>>(it.toString())
            }

        val original = resultParsing.original
        val data = resultParsing.data
        // If data is null, the models are returned without ids, links or meta.
        if (data != null) {
            // Pairs each model with its resource object; extra items on either side are skipped
            original.zip(data) { model, resourceObject ->
                (model as? JsonApiModel)?.run {
                    id = resourceObject.id
                    // Document-level links and meta are the same for every item. Resource-level
                    // links and meta vary per item.
                    rootLinks = resultParsing.links
                    resourceLinks = resourceObject.links
                    meta = resultParsing.meta
                    resourceMeta = resourceObject.meta
                    // This assignment happens only for non-null relationship links, so a null
                    // keeps the model's existing value.
                    resourceObject.relationshipsLinks()?.let { relatedResourceLinks ->
                        relationshipsLinks = relatedResourceLinks
                    }
                }
            }
        }

        // The models were changed in place inside zip. The list that zip builds is not used.
        return original
    }
}
