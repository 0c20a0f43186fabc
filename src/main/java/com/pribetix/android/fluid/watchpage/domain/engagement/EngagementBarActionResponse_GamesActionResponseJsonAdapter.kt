/*
 * Handles JSON for the games action, which carries nothing. An incoming object is read to its end
 * with every member ignored, and an outgoing value is always written as an empty object.
 */
package com.pribetix.android.fluid.watchpage.domain.engagement

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class EngagementBarActionResponse_GamesActionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EngagementBarActionResponse.GamesActionResponse>() {
    /**
     * Nothing is listed here, so every member name read from the object counts as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    public override fun fromJson(reader: JsonReader): EngagementBarActionResponse.GamesActionResponse {
        reader.beginObject()
        while (reader.hasNext()) {
            // With no matching names, this when only ever takes the -1 branch.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The result depends on none of the input, so {} and {"a":[1,2]} give equivalent
        // instances.
        return EngagementBarActionResponse.GamesActionResponse()
    }

    public override fun toJson(writer: JsonWriter,
            value_: EngagementBarActionResponse.GamesActionResponse?) {
        // A null value throws here instead of producing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    public override fun toString(): String =
            "GeneratedJsonAdapter(EngagementBarActionResponse.GamesActionResponse)"
}
