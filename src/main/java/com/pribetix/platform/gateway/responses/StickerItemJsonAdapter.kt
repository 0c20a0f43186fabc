/*
 * Maps a StickerItem to and from a JSON object with the keys "id", "keyword" and "image". fromJson
 * fills three nullable locals as the keys arrive in any order, then requires all three of them.
 * toJson writes the keys in that fixed order. Both string fields share a single String adapter.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StickerItemJsonAdapter(moshi: Moshi) : JsonAdapter<StickerItem>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id", "keyword", "image")

  /**
   * Long::class.javaPrimitiveType asks Moshi for the primitive long adapter instead of the boxed
   * one.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "keyword")

  override fun toString(): String = "GeneratedJsonAdapter(StickerItem)"

  override fun fromJson(reader: JsonReader): StickerItem {
    var id: Long? = null
    var keyword: String? = null
    var image: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the order given in options: 0 is id, 1 is keyword and 2 is image. A
      // repeated key overwrites its earlier value.
      when (reader.selectName(this.options)) {
        0 ->
            id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 ->
            keyword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keyword", "keyword", reader)

        2 ->
            image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":7,"keyword":"hi"} arrives here with image still null, so missingProperty
    // throws for "image".
    return StickerItem(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        keyword = keyword ?: throw Util.missingProperty("keyword", "keyword", reader),
        image = image ?: throw Util.missingProperty("image", "image", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StickerItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)

    writer.name("keyword")
    stringAdapter.toJson(writer, value.keyword)

    writer.name("image")
    stringAdapter.toJson(writer, value.image)

    writer.endObject()
  }
}
