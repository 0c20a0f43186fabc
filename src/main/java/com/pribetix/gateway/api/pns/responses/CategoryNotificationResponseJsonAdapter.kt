/*
 * Moshi adapter for the single-field CategoryNotificationResponse. fromJson hands the category
 * object to the CategoryItemResponse adapter taken from the Moshi instance, so that adapter's own
 * required-field checks apply inside it. This adapter only enforces that category exists and is
 * not null. toJson writes the one key and delegates its value the same way.
 */
package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class CategoryNotificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryNotificationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("category")

    /**
     * Looked up once at construction and reused for every read and write.
     */
    private val categoryItemResponseAdapter: JsonAdapter<CategoryItemResponse> =
        moshi.adapter(CategoryItemResponse::class.java, emptySet(), "categoryItemResponse")

    override fun fromJson(reader: JsonReader): CategoryNotificationResponse {
        reader.beginObject()

        var categoryItemResponse: CategoryItemResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Other top-level keys are ignored along with their values.
                    reader.skipValue()
                }
                0 -> {
                    categoryItemResponse = categoryItemResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "categoryItemResponse",
                            "category",
                            reader
                        )
                }
            }
        }

        reader.endObject()

        // Example: {"category":null} throws unexpectedNull in the loop, while {} passes the loop
        // and throws missingProperty here.
        return CategoryNotificationResponse(
            categoryItemResponse =
            categoryItemResponse
                ?: throw Util.missingProperty("categoryItemResponse", "category", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryNotificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        categoryItemResponseAdapter.toJson(writer, value_.categoryItemResponse)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CategoryNotificationResponse)"
}
