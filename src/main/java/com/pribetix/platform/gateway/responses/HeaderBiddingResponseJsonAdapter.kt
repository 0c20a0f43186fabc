/*
 * Reads and writes HeaderBiddingResponse as a JSON object whose one member, "pubmatic", must be a
 * non-null string. Any other members are skipped when reading.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeaderBiddingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HeaderBiddingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pubmatic")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pubmatic")

  override fun toString(): String = "GeneratedJsonAdapter(HeaderBiddingResponse)"

  override fun fromJson(reader: JsonReader): HeaderBiddingResponse {
    reader.beginObject()
    var pubmatic: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once; a missing key is caught later, when the response is
        // built.
        0 -> pubmatic = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pubmatic",
            "pubmatic", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown member's value, so the next name lookup starts on a
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "pubmatic" never appeared, a missing-property error is thrown instead of returning a
    // response.
    return HeaderBiddingResponse(
        pubmatic = pubmatic ?: throw Util.missingProperty("pubmatic", "pubmatic", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HeaderBiddingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output always holds exactly the one "pubmatic" member.
    writer.beginObject()
    writer.name("pubmatic")
    stringAdapter.toJson(writer, value.pubmatic)
    writer.endObject()
  }
}
