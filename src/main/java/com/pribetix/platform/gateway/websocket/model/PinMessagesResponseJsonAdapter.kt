/*
 * Converts PinMessagesResponse to and from a JSON object with a single pin_messages key through
 * Moshi. fromJson skips every other key and passes the array to a list adapter that Moshi supplies
 * for PinMessageResponse elements. It builds the response once the object is closed. toJson writes
 * the list back under the same key.
 */
package com.pribetix.platform.gateway.websocket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.pribetix.platform.gateway.websocket.response.PinMessageResponse
import com.squareup.moshi.internal.Util

class PinMessagesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PinMessagesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("pin_messages")

    /**
     * The element type is given as a parameterized List type so that Moshi resolves the adapter
     * for PinMessageResponse elements, not a raw list.
     */
    private val listOfPinMessageResponseAdapter: JsonAdapter<List<PinMessageResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PinMessageResponse::class.java
            ), emptySet(),
            "pinMessages"
        )

    override fun fromJson(reader: JsonReader): PinMessagesResponse {
        var pinMessages: List<PinMessageResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for pin_messages throws here, and an absent key throws
                // missingProperty after endObject. So an empty array is the only way to carry no
                // messages, and a repeated key keeps its last value.
                0 -> pinMessages = listOfPinMessageResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "pinMessages",
                        "pin_messages", reader
                    )
            }
        }
        reader.endObject()
        return PinMessagesResponse(
            pinMessages = pinMessages
                ?: throw Util.missingProperty("pinMessages", "pin_messages", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: PinMessagesResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pin_messages")
        listOfPinMessageResponseAdapter.toJson(writer, value_.pinMessages)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(41) { append("GeneratedJsonAdapter(").append("PinMessagesResponse").append(')') }
}
