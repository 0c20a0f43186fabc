/*
 * Reads and writes a ReferralClaimDetailResponse as an object with required string keys "title"
 * and "description", sharing one String adapter from Moshi for both. Keys may arrive in any order,
 * and unknown ones are skipped.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ReferralClaimDetailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReferralClaimDetailResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "title"
    )

    override fun toString() = "GeneratedJsonAdapter(ReferralClaimDetailResponse)"

    override fun fromJson(reader: JsonReader): ReferralClaimDetailResponse {
        reader.beginObject()
        var titleIndex: String? = null
        var descriptionIndex: String? = null
        while (reader.hasNext()) {
            // Index 0 is title and index 1 is description, following the options list.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null fails here at once; a key that never appears fails only after
                // endObject, at the missingProperty checks.
                0 -> titleIndex = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> descriptionIndex = stringAdapter.fromJson(
                    reader
                ) ?: throw Util.unexpectedNull("description", "description", reader)
            }
        }
        reader.endObject()
        // title is checked before description, so a body missing both reports title.
        return ReferralClaimDetailResponse(
            titleIndex
                ?: throw Util.missingProperty("title", "title", reader), descriptionIndex
                ?: throw Util.missingProperty("description", "description", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe() is
     * how nullable values are handled.
     */
    override fun toJson(writer: JsonWriter, value_: ReferralClaimDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
