/*
 * Converts DeleteFcmRequest to and from a JSON object with Moshi, using one String adapter for all
 * three fields. fromJson walks the object key by key, skipping unknown names, and checks for
 * missing fields only after endObject. toJson writes instance_id, token and visitor_id in that
 * order.
 */
package com.pribetix.platform.gateway.requests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DeleteFcmRequestJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteFcmRequest>() {
    /**
     * Position in this table is the index selectName returns, so reordering it would shift the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("instance_id", "token",
            "visitor_id")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "instanceId")

    public override fun fromJson(reader: JsonReader): DeleteFcmRequest {
        var instanceId: String? = null
        var token: String? = null
        var visitorId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding JSON null fails here with unexpectedNull; an absent key
                // instead reaches missingProperty in the constructor call.
                0 -> instanceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("instanceId", "instance_id",
                        reader)
                1 -> token = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader)
                2 -> visitorId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("visitorId", "visitor_id", reader)
            }
        }
        reader.endObject()
        // If a key appears more than once, the last value read wins, since each branch simply
        // reassigns.
        return DeleteFcmRequest(
                instanceId = instanceId ?: throw Util.missingProperty("instanceId", "instance_id",
                        reader),
                token = token ?: throw Util.missingProperty("token", "token", reader),
                visitorId = visitorId ?: throw Util.missingProperty("visitorId", "visitor_id", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: DeleteFcmRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("instance_id")
        stringAdapter.toJson(writer, value_.instanceId)
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("visitor_id")
        stringAdapter.toJson(writer, value_.visitorId)
        writer.endObject()
    }

    public override fun toString(): String {
        // 38 matches the text length: 20 characters for the prefix and 18 for the class part.
        return buildString(capacity = 38) {
            append("GeneratedJsonAdapter")
            append("(DeleteFcmRequest)")
        }
    }
}
