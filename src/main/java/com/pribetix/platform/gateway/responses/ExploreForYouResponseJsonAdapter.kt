/*
 * Converts ExploreForYouResponse to and from a JSON object with two required list keys, "actions"
 * and "data". The elements of each list are handled by adapters fetched once from the Moshi
 * instance given to the constructor. Reading makes one pass over the keys and builds the response
 * only after the closing brace. Writing emits both keys in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExploreForYouResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExploreForYouResponse>() {

    /**
     * Indices 0 and 1 are the values selectName returns in fromJson, so reordering these names
     * would swap which list each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actions", "data")

    private val listOfExploreForYouActionResponseAdapter:
        JsonAdapter<List<ExploreForYouActionResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ExploreForYouActionResponse::class.java
            ),
            emptySet(),
            "actions"
        )

    private val listOfExploreResponseAdapter:
        JsonAdapter<List<ExploreResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ExploreResponse::class.java
            ),
            emptySet(),
            "data"
        )


    override fun fromJson(reader: JsonReader): ExploreForYouResponse {
        // Null here means the key has not been seen yet. A key present with JSON null is rejected
        // at once, while a key never present is rejected after endObject, so the two cases raise
        // different errors.
        var actions: List<ExploreForYouActionResponse>? = null
        var data: List<ExploreResponse>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Keys not in options give -1 and are skipped along with their value. A repeated key
            // overwrites the earlier list.
            when (reader.selectName(options)) {
                0 -> {
                    actions = listOfExploreForYouActionResponseAdapter.fromJson(reader)
                    if (actions == null) throw Util.unexpectedNull(
                        "actions",
                        "actions",
                        reader
                    )
                }

                1 -> {
                    data = listOfExploreResponseAdapter.fromJson(reader)
                    if (data == null) throw Util.unexpectedNull(
                        "data_",
                        "data",
                        reader
                    )
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ExploreForYouResponse(
            actions ?: throw Util.missingProperty("actions", "actions", reader),
            data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, response: ExploreForYouResponse?) {
        // A null response is refused rather than written as JSON null; wrapping with nullSafe() is
        // how callers allow it.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actions")
        listOfExploreForYouActionResponseAdapter.toJson(writer, response.actions)
        writer.name("data")
        listOfExploreResponseAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExploreForYouResponse)"
    }
}
