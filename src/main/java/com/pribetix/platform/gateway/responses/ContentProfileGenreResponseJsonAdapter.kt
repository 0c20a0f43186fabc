/*
 * Converts between ContentProfileGenreResponse and a JSON object whose two keys, display_name and
 * link, are both required strings. fromJson gathers the values in any order and builds the
 * response only after the object closes. toJson writes both keys back in a fixed order through the
 * same string adapter.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentProfileGenreResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContentProfileGenreResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("display_name", "link")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(ContentProfileGenreResponse)"

  override fun fromJson(reader: JsonReader): ContentProfileGenreResponse {
    var name: String? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options, so 0 is display_name and 1 is link; a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("name", "display_name", reader)
        1 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null and fails here with missingProperty,
    // unlike the unexpectedNull raised above for an explicit JSON null.
    return ContentProfileGenreResponse(
        name = name ?: throw Util.missingProperty("name", "display_name", reader),
        link = link ?: throw Util.missingProperty("link", "link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ContentProfileGenreResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_name")
    stringAdapter.toJson(writer, value.name)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.endObject()
  }
}
