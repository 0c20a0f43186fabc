/*
 * Reads and writes the share data object with Moshi, as a JSON object whose "link" and
 * "share_text" string fields map to link and shareText. Reading walks the keys, matches each
 * against a fixed options table and fills two locals, then builds the object after the JSON object
 * closes. Writing emits both fields in a fixed order, and both fields must be non-null in each
 * direction.
 */
package com.pribetix.android.fluid.watchpage.domain.engagement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ref. [JsonAdapter] for [EngagementBarShareDataResponse].
 */
class EngagementBarShareDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EngagementBarShareDataResponse>() {

    /**
     * The positions here are what selectName returns: 0 for "link", 1 for "share_text", and -1 for
     * any other key.
     */
    private val options = JsonReader.Options.of(
        "link",
        "share_text"
    )
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "link")

    override fun fromJson(reader: JsonReader): EngagementBarShareDataResponse {
        reader.beginObject()
        var link: String? = null
        var shareText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value throws at once, while a missing key
                // throws only after the whole object has been read.
                0 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
                1 -> shareText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shareText", "share_text", reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EngagementBarShareDataResponse(
            link = link ?: throw Util.missingProperty("link", "link", reader),
            shareText = shareText ?: throw Util.missingProperty("shareText", "share_text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EngagementBarShareDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link")
        stringAdapter.toJson(writer, value.link)
        writer.name("share_text")
        stringAdapter.toJson(writer, value.shareText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EngagementBarShareDataResponse)"
}
