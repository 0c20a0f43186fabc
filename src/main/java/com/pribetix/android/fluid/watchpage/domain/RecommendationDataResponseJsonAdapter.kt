/*
 * Converts between a JSON object with one title key and RecommendationDataResponse. fromJson
 * ignores every other key, remembers the last title it sees and builds the result after endObject.
 * toJson writes only the title. A null value passed to toJson is refused instead of being written
 * as JSON null.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RecommendationDataResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<RecommendationDataResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "title"
    )

    override fun fromJson(reader: JsonReader): RecommendationDataResponse {
        reader.beginObject()
        var title: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "title": null fails here, before the rest of the object is read.
                0 -> title = stringAdapter.fromJson(
                        reader
                ) ?: throw Util.unexpectedNull("title", "title", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without a title key, such as {}, reaches this point with title null and throws
        // missingProperty.
        return RecommendationDataResponse(
                title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RecommendationDataResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RecommendationDataResponse)"
}
