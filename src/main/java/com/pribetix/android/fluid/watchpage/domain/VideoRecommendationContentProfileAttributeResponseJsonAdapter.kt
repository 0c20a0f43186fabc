/*
 * Converts VideoRecommendationContentProfileAttributeResponse to and from a JSON object keyed
 * title, image_portrait_url and is_premier. fromJson accepts the keys in any order and skips
 * unknown ones. It throws if any of the three keys is null or absent. toJson always emits all
 * three keys in that order and rejects a null value.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoRecommendationContentProfileAttributeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<VideoRecommendationContentProfileAttributeResponse>() {

    /**
     * The positions in this list map to the when branches 0, 1 and 2 below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "image_portrait_url", "is_premier")

    /**
     * This single String adapter is requested under the name title but serves both string fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The adapter is built for the primitive boolean class, so is_premier has to be a JSON true or
     * false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isPremier")

    override fun fromJson(reader: JsonReader): VideoRecommendationContentProfileAttributeResponse {
        var title: String? = null
        var imagePortraitUrl: String? = null
        var isPremier: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                1 -> imagePortraitUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "imagePortraitUrl",
                    "image_portrait_url",
                    reader
                )
                // When a key is repeated, the last value read wins; for example, is_premier false
                // followed by true yields true.
                2 -> isPremier = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isPremier",
                    "is_premier",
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
        // The presence checks run in constructor-argument order, so when several keys are missing,
        // the error names title first, then image_portrait_url, then is_premier.
        return VideoRecommendationContentProfileAttributeResponse(
            title ?: throw Util.missingProperty("title", "title", reader),
            imagePortraitUrl
                ?: throw Util.missingProperty("imagePortraitUrl", "image_portrait_url", reader),
            isPremier ?: throw Util.missingProperty("isPremier", "is_premier", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: VideoRecommendationContentProfileAttributeResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image_portrait_url")
        stringAdapter.toJson(writer, value_.imagePortraitUrl)
        writer.name("is_premier")
        booleanAdapter.toJson(writer, value_.isPremier)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(VideoRecommendationContentProfileAttributeResponse)"
}
