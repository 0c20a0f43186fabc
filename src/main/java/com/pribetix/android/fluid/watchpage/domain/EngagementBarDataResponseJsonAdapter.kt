/*
 * Converts EngagementBarDataResponse to and from a JSON object by handing each field to an adapter
 * taken from the Moshi instance at construction. Reading walks the object's names once and fills
 * nullable locals. It builds the data class only after endObject, so key order does not matter and
 * unknown keys are skipped. Writing emits the two keys in a fixed order.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class EngagementBarDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EngagementBarDataResponse>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is video and 1 is actions.
     * Reordering one without the other would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("video", "actions")
    private val videoAdapter: JsonAdapter<SimpleVideoResponse> =
        moshi.adapter(SimpleVideoResponse::class.java, emptySet(), "video")
    private val actionsAdapter: JsonAdapter<List<EngagementBarResponse>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, EngagementBarResponse::class.java), emptySet(), "actions")

    override fun fromJson(reader: JsonReader): EngagementBarDataResponse {
        reader.beginObject()
        var video: SimpleVideoResponse? = null
        var actions: List<EngagementBarResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here, which is separate from an absent key; an
                // absent key is caught after the loop.
                0 -> video = videoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video", "video", reader)
                1 -> actions = actionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actions", "actions",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value read is kept. If a key never appears, this line
        // throws.
        return EngagementBarDataResponse(
                video = video ?: throw Util.missingProperty("video", "video", reader),
                actions = actions ?: throw Util.missingProperty("actions", "actions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EngagementBarDataResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video")
        videoAdapter.toJson(writer, value.video)
        writer.name("actions")
        actionsAdapter.toJson(writer, value.actions)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("EngagementBarDataResponse").append(')')
    }
}
