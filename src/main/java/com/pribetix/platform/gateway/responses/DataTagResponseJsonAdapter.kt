/*
 * Reads and writes DataTagResponse as a JSON object whose display_name and link keys are both
 * required strings. fromJson matches each key to its index in options, skips unknown keys along
 * with their values, and fails when either field is null or absent. toJson writes both keys in a
 * fixed order and rejects a null value.
 */
package com.pribetix.platform.gateway.responses


import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

import java.io.IOException


class DataTagResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DataTagResponse>() {

  /**
   * The index order here must match the branches in fromJson, where 0 is display_name and 1 is
   * link.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "display_name",
      "link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "displayName")

  override fun fromJson(reader: JsonReader): DataTagResponse {
    reader.beginObject()
    var displayName: String? = null
    var link: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once, while an absent key is only caught after endObject, when the
        // constructor arguments are checked.
        0 -> displayName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayName",
            "display_name", reader)
        1 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DataTagResponse(
        displayName = displayName ?: throw Util.missingProperty("displayName", "display_name", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader))
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: DataTagResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DataTagResponse").append(')')
    }
}
