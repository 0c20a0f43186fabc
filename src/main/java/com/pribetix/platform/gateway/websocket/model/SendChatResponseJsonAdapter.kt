/*
 * Converts SendChatResponse to and from a JSON object whose chatMessage key holds a ChatResponse.
 * It hands the nested object to the ChatResponse adapter that Moshi supplies. Other keys are
 * skipped on read, and toJson writes only chatMessage.
 */
package com.pribetix.platform.gateway.websocket.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendChatResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SendChatResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chatMessage")

  private val chatResponseAdapter: JsonAdapter<ChatResponse> =
      moshi.adapter(ChatResponse::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): SendChatResponse {
    var message: ChatResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // Both a JSON null and a missing chatMessage fail. A null throws here, and absence throws
        // after endObject. If the key repeats, the last value is kept.
        0 -> message = chatResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "chatMessage", reader)
      }
    }
    reader.endObject()
    return SendChatResponse(
        message = message ?: throw Util.missingProperty("message", "chatMessage", reader)
    )
  }

  /**
   * Only a non-null SendChatResponse can be written. Callers that may pass null need the nullSafe
   * wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, value_: SendChatResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("chatMessage")
    chatResponseAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SendChatResponse").append(')') }
}
