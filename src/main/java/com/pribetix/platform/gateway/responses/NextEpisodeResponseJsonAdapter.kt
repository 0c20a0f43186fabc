/*
 * Parses and writes NextEpisodeResponse as a JSON object, mapping the wire key image_url to
 * imageUrl. fromJson fills nullable locals from matched keys, then builds the response. It throws
 * for a missing or null id, image_url or title, while description may be absent or null.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NextEpisodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NextEpisodeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url",
      "title", "description")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      setOf(), "id")

  /**
   * Shared by imageUrl and title; Moshi's built-in String adapter returns null for JSON null,
   * which fromJson turns into an error for these fields.
   */
  private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "imageUrl")

  private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "description")

  /**
   * 41 characters fit GeneratedJsonAdapter(NextEpisodeResponse) exactly: 21 + 19 + 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NextEpisodeResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): NextEpisodeResponse {
    var id: Long? = null
    var imageUrl: String? = null
    var title: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "image_url", reader)
        2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        // No null check: JSON null and an absent key both leave description null.
        3 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Error messages pair the Kotlin property with its JSON key, e.g. imageUrl with image_url.
    return NextEpisodeResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value: NextEpisodeResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("image_url")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    // Whether a null description shows up in the output depends on the writer's serializeNulls
    // setting.
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.endObject()
  }
}
