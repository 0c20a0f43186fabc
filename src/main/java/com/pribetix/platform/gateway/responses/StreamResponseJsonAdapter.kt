/*
 * Converts StreamResponse to and from JSON, mapping "streamType" to type and "streamId" to id.
 * fromJson gathers each field into a nullable local while it scans names and skips unknown keys.
 * Both fields are required once the object ends. An explicit JSON null fails at once, while an
 * absent key fails only when the result is built. toJson always writes both keys, with streamType
 * first.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StreamResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StreamResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("streamType", "streamId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "type")

  /**
   * Requested for the primitive long type, to match the non-null id property.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      setOf(), "id")

  override fun fromJson(reader: JsonReader): StreamResponse {
    var type: String? = null
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> type = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("type", "streamType", reader)
          1 -> id = longAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("id", "streamId", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
    }
    reader.endObject()
    // With duplicate keys the last value read wins, because each match simply reassigns its local.
    return StreamResponse(
        type = type ?: throw Util.missingProperty("type", "streamType", reader),
        id = id ?: throw Util.missingProperty("id", "streamId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: StreamResponse?) {
    if (response == null) throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.apply {
      beginObject()
      name("streamType")
      stringAdapter.toJson(writer, response.type)
      name("streamId")
      longAdapter.toJson(writer, response.id)
    }

    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(StreamResponse)"
  }
}
