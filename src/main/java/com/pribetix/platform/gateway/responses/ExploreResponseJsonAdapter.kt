/*
 * Converts ExploreResponse to and from a JSON object holding one required "meta" object. The inner
 * object is handled by the adapter Moshi supplies for ExploreMetaResponse. Unknown keys are
 * skipped, and both a null meta and a missing meta throw. Writing emits only the meta key.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExploreResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "meta",
    )

    private val exploreMetaResponseAdapter: JsonAdapter<ExploreMetaResponse> = moshi.adapter(
        ExploreMetaResponse::class.java,
        emptySet(), "meta"
    )

    override fun fromJson(reader: JsonReader): ExploreResponse {

        var meta: ExploreMetaResponse? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated meta key replaces the earlier value.
                    meta = exploreMetaResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "meta",
                        "meta",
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

        return ExploreResponse(
            meta ?: throw Util.missingProperty("meta", "meta", reader),
        )
    }

    override fun toJson(writer: JsonWriter, response: ExploreResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("meta")
        exploreMetaResponseAdapter.toJson(writer, response.meta)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ExploreResponse)"
    }
}
