/*
 * Reads and writes ChatJwtTokenResponse as a JSON object with two required string fields, realtime
 * and web, both handled by one shared String adapter. fromJson collects values into nullable
 * locals, skips unknown keys, and builds the response only after the object closes. toJson writes
 * both keys in a fixed order and rejects a null value.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import kotlin.collections.emptySet

public class ChatJwtTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChatJwtTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("realtime", "web")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "realtime")

  override fun toString(): String = "GeneratedJsonAdapter(ChatJwtTokenResponse)"

  override fun fromJson(reader: JsonReader): ChatJwtTokenResponse {
    var realtime: String? = null
    var web: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for either key throws immediately, before the rest of the object is
        // read.
        0 -> realtime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realtime",
            "realtime", reader)
        1 -> web = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("web", "web", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key is only detected here, after endObject, so missingProperty reports it with the
    // reader's path.
    return ChatJwtTokenResponse(
        realtime = realtime ?: throw Util.missingProperty("realtime", "realtime", reader),
        web = web ?: throw Util.missingProperty("web", "web", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChatJwtTokenResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("realtime")
    stringAdapter.toJson(writer, value_.realtime)
    writer.name("web")
    stringAdapter.toJson(writer, value_.web)
    writer.endObject()
  }
}
