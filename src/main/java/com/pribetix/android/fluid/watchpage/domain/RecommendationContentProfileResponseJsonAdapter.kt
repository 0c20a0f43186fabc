/*
 * Reads and writes RecommendationContentProfileResponse as a JSON object with the keys data, links
 * and meta, handing each value to a Moshi adapter that is built once in the constructor. fromJson
 * collects the three values in nullable locals while the keys arrive in any order, and it builds
 * the object only after the closing brace. Both a missing key and an explicit JSON null raise an
 * error. toJson always writes the keys in the fixed order data, links, meta.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendationContentProfileResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationContentProfileResponse>() {

    /**
     * selectName returns the index of a key in this list, so the when branches 0, 1 and 2 depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "links", "meta")

    /**
     * The adapter is requested for java.util.List, which MutableList maps to, with the entry type
     * as its parameter, so every element is parsed by Moshi's adapter for
     * VideoRecommendationContentProfileResponse.
     */
    private val dataAdapter: JsonAdapter<List<VideoRecommendationContentProfileResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                VideoRecommendationContentProfileResponse::class.java
            ),
            emptySet(),
            "data"
        )

    private val linksAdapter: JsonAdapter<RecommendationLinkResponse> =
        moshi.adapter(RecommendationLinkResponse::class.java, emptySet(), "links")

    private val metaAdapter: JsonAdapter<MetaRecommendationResponse> =
        moshi.adapter(MetaRecommendationResponse::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): RecommendationContentProfileResponse {
        var data_: List<VideoRecommendationContentProfileResponse>? = null
        var links: RecommendationLinkResponse? = null
        var meta: MetaRecommendationResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key repeated in the input overwrites the earlier value, and a JSON null throws
                // at once instead of leaving the field unset.
                0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )
                1 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "links",
                    "links",
                    reader
                )
                2 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "meta",
                    "meta",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence checks run in argument order, so if both data and meta are missing, the
        // error reports data.
        return RecommendationContentProfileResponse(
            data_ ?: throw Util.missingProperty("data_", "data", reader),
            links ?: throw Util.missingProperty("links", "links", reader),
            meta ?: throw Util.missingProperty("meta", "meta", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecommendationContentProfileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendationContentProfileResponse)"
}
