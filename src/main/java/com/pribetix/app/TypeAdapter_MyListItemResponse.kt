/*
 * Parses a single JSON:API document into one MyListItemResponse, using the same type resolution,
 * transform and decode steps as the list adapter. It then copies the document and resource
 * envelope fields onto the model when that model is a JsonApiModel.
 */
package com.pribetix.app

import adapters.TypeAdapter
import androidx.work.impl.utils.futures.extractField
import core.jsonFormat
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import models.JsonApiDocument
import models.JsonApiModel
import transformers.DocumentTransformer
import utils.resolveType

class TypeAdapter_MyListItemResponse : TypeAdapter<MyListItemResponse> {
    fun rootLinks() = "links"

    fun resourceObjectLinks() = "links"

    fun relationshipsLinks() = "links"

    fun meta() = ""

    override fun convertFromString(input: String): MyListItemResponse {

        val root = resolveType(
            extractField(Json, input, "data")
        )
        val resultParsing = DocumentTransformer(
            root,
            rootLinks(),
            resourceObjectLinks(),
            relationshipsLinks(),
            meta()
        )
            .transform(Json.parseToJsonElement(input))
            .let {
                jsonFormat()
                    .decodeFromString<JsonApiDocument<MyListItemResponse>>(it.toString())
            }

        // also hands back the decoded model itself. A model that is not a JsonApiModel is returned
        // without envelope fields.
        return resultParsing.original.also {
            (it as? JsonApiModel)?.apply {
                // Without data, id becomes "0", the same value as the resource object default, and
                // resourceLinks and resourceMeta become null.
                id = resultParsing.data?.id ?: "0"
                rootLinks = resultParsing.links
                resourceLinks = resultParsing.data?.links
                // Relationship links are set only when the data and its links exist, otherwise the
                // model's value is kept.
                resultParsing.data?.relationshipsLinks()?.let { relatedResourceLinks ->
                    relationshipsLinks = relatedResourceLinks
                }
                meta = resultParsing.meta
                resourceMeta = resultParsing.data?.meta
            }
        }
    }
}
