/*
 * Reads and writes PinMessagesResponse as a JSON object with the single key pin_messages. Each
 * list is handed to an adapter for List<PinMessageResponse> taken from the supplied Moshi. Reading
 * walks every key, keeps the last pin_messages value and skips all others. It fails if that key
 * never appeared.
 */
package com.pribetix.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.pribetix.platform.gateway.websocket.response.PinMessageResponse

import com.squareup.moshi.internal.Util


class PinMessagesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PinMessagesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pin_messages")

  private val listOfPinMessageResponseAdapter: JsonAdapter<List<PinMessageResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      PinMessageResponse::class.java), emptySet(), "pinMessages")

  override fun toString(): String {
    return "GeneratedJsonAdapter(PinMessagesResponse)"
  }

  override fun fromJson(reader: JsonReader): PinMessagesResponse {
    reader.beginObject()
    var pinMessages: List<PinMessageResponse>? = null
    while (reader.hasNext()) {
      // selectName matches the key against the prebuilt options and returns -1 for an unknown key.
      // The unknown key's name and value are then both skipped so the reader stays aligned on the
      // next key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> pinMessages = listOfPinMessageResponseAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("pinMessages", "pin_messages", reader)
      }
    }
    reader.endObject()
    // Absence is detected only here, because a key present with a JSON null has already failed
    // inside the loop.
    return PinMessagesResponse(
        pinMessages = pinMessages ?: throw Util.missingProperty("pinMessages", "pin_messages", reader)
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
}
