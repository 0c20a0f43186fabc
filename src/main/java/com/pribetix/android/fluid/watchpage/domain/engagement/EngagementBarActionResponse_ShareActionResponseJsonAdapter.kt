/*
 * Reads and writes the share action as an object whose single required "data" field is handled by
 * the adapter for the share payload. Reading skips unknown members and fails when "data" is absent
 * or null. Writing always emits exactly that one field.
 */
package com.pribetix.android.fluid.watchpage.domain.engagement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EngagementBarActionResponse_ShareActionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EngagementBarActionResponse.ShareActionResponse>() {
    /**
     * "data" is at index 0, so the 0 branch below handles it, and any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<EngagementBarShareDataResponse> =
            moshi.adapter<EngagementBarShareDataResponse>(EngagementBarShareDataResponse::class.java,
            emptySet(), "data")

    public override fun fromJson(reader: JsonReader): EngagementBarActionResponse.ShareActionResponse {
        var data_: EngagementBarShareDataResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The share payload adapter reads the whole nested object; a literal null
                    // there raises an error that names both the property and the JSON key.
                    data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check catches an object such as {} where "data" never appeared; the loop alone
        // would leave data_ as null.
        return EngagementBarActionResponse.ShareActionResponse(data = data_ ?: throw
                Util.missingProperty("data_", "data", reader))
    }

    public override fun toJson(writer: JsonWriter,
            value_: EngagementBarActionResponse.ShareActionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // ShareActionResponse.data is non-null by type, so this is written without a null check.
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    public override fun toString(): String =
            "GeneratedJsonAdapter(EngagementBarActionResponse.ShareActionResponse)"
}
