/*
 * Maps VideoRecommendationContentProfileResponse to and from a JSON object with the keys id, type,
 * attributes and links. The nested attributes and links values go to the Moshi adapters for their
 * own classes, so parsing one entry also parses its attribute block and link object. The list
 * adapter in RecommendationContentProfileResponseJsonAdapter reaches this class once for each
 * element of data. Any key that is missing or null raises an error, and unknown keys are skipped.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoRecommendationContentProfileResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VideoRecommendationContentProfileResponse>() {

    /**
     * Position 2 is the JSON key attributes, whose value is stored in the Kotlin field
     * vodAttribute, and selectName's indexes follow this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "attributes", "links")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * This adapter is requested under the Kotlin name vodAttribute, not the JSON key attributes.
     */
    private val attributesAdapter: JsonAdapter<VideoRecommendationContentProfileAttributeResponse> =
        moshi.adapter(
            VideoRecommendationContentProfileAttributeResponse::class.java,
            emptySet(),
            "vodAttribute"
        )

    private val linksAdapter: JsonAdapter<RecommendationLinkResponse> =
        moshi.adapter(RecommendationLinkResponse::class.java, emptySet(), "links")

    override fun fromJson(reader: JsonReader): VideoRecommendationContentProfileResponse {
        var id: String? = null
        var type: String? = null
        var vodAttribute: VideoRecommendationContentProfileAttributeResponse? = null
        var links: RecommendationLinkResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )
                // The error names both the Kotlin field and the JSON key, vodAttribute and
                // attributes, because the two differ here.
                2 -> vodAttribute = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "vodAttribute",
                    "attributes",
                    reader
                )
                3 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "links",
                    "links",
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
        // The checks run only after endObject, so input like {"id":"1","type":"vod"} is read in
        // full and then fails on vodAttribute.
        return VideoRecommendationContentProfileResponse(
            id ?: throw Util.missingProperty("id", "id", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            vodAttribute
                ?: throw Util.missingProperty("vodAttribute", "attributes", reader),
            links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    /**
     * Keys are written in the fixed order id, type, attributes, links whatever the input order
     * was, and vodAttribute is written under the JSON name attributes.
     */
    override fun toJson(writer: JsonWriter, value_: VideoRecommendationContentProfileResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.vodAttribute)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(VideoRecommendationContentProfileResponse)"
}
