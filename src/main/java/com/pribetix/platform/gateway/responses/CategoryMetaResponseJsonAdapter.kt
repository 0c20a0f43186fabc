/*
 * Reads and writes CategoryMetaResponse as a JSON object with a single nullable ab_test_variant
 * field. fromJson skips every other key and raises no missing-property or unexpected-null error,
 * so an absent key and a JSON null both leave ABTestVariant null. toJson writes the key and then
 * its value inside one object.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NON_NULL_USED_AS_EXPECT_ANNOTATION_ARGUMENT", "USELESS_CAST")
public class CategoryMetaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryMetaResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ab_test_variant")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "ABTestVariant")

    public override fun fromJson(reader: JsonReader): CategoryMetaResponse {
        var ABTestVariant: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is accepted and stored as null, and a repeated key overwrites the
                // earlier value.
                0 -> ABTestVariant = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryMetaResponse(
            ABTestVariant = ABTestVariant
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CategoryMetaResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("ab_test_variant")
        // When the value is null, whether the name appears in the output depends on the writer's
        // serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.ABTestVariant)
        writer.endObject()
    }

    public override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("CategoryMetaResponse").append(')')
        }
}
