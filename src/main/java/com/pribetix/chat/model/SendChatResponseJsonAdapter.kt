/*
 * Maps SendChatResponse to and from a JSON object whose only recognized key, chatMessage, holds a
 * ChatResponse. That value is handled by an adapter taken from the supplied Moshi. Reading skips
 * unrecognized keys and lets a repeated chatMessage overwrite the earlier one. It fails on a null
 * or absent value.
 */
package com.pribetix.chat.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


class SendChatResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendChatResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("chatMessage")

  /**
   * The last argument is the Kotlin property name, which Moshi uses when reporting errors.
   */
  private val chatResponseAdapter: JsonAdapter<ChatResponse> = moshi.adapter(ChatResponse::class.java,
      emptySet(), "message")

  override fun toString(): String {
    return "GeneratedJsonAdapter(SendChatResponse)"
  }

  override fun fromJson(reader: JsonReader): SendChatResponse {
    reader.beginObject()
    var message: ChatResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> message = chatResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "chatMessage", reader)
      }
    }
    reader.endObject()
    return SendChatResponse(
        message = message ?: throw Util.missingProperty("message", "chatMessage", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SendChatResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always has exactly one key, so any unknown keys seen while reading are not kept.
    writer.beginObject()
    writer.name("chatMessage")
    chatResponseAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
