/*
 * Maps RecommendationResponse to and from a JSON object with the keys "data" and "meta". The list
 * adapter is requested with a parameterized List type so that Moshi decodes each element as a
 * VideoRecommendationResponse. The meta adapter handles the nested object. fromJson collects both
 * values in any key order, skips unknown keys, and builds the result only after the object closes.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")
    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure.
     */
    private val dataAdapter: JsonAdapter<List<VideoRecommendationResponse>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, VideoRecommendationResponse::class.java), emptySet(), "data")
    private val metaAdapter: JsonAdapter<MetaRecommendationResponse> = moshi.adapter(MetaRecommendationResponse::class.java,
        emptySet(), "meta")

    override fun fromJson(reader: JsonReader): RecommendationResponse {
        reader.beginObject()
        var data: List<VideoRecommendationResponse>? = null
        var meta: MetaRecommendationResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only a JSON null throws.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "meta", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields must have appeared, and if either is absent this throws before any object is
        // built.
        return RecommendationResponse(
                data = data ?: throw Util.missingProperty("data_", "data", reader),
                meta = meta ?: throw Util.missingProperty("meta", "meta", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecommendationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("RecommendationResponse").append(')')
    }
}
