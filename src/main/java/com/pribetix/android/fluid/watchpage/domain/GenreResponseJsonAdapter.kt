/*
 * Converts a genre JSON object to and from GenreResponse. All three keys are required: a JSON null
 * is rejected inside the loop and a missing key after endObject, each as a JsonDataException,
 * while unknown keys are skipped. Both string fields go through one String adapter, and links
 * delegates to the adapter Moshi resolves for LinkResponse.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GenreResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GenreResponse>() {
  /**
   * Indices 0, 1 and 2 here are the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "links")

  /**
   * Serves name as well as id, in both directions.
   */
  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val linksAdapter: JsonAdapter<LinkResponse> = moshi.adapter(LinkResponse::class.java,
      emptySet(), "links")

  override fun toString(): String = "GeneratedJsonAdapter(GenreResponse)"

  override fun fromJson(reader: JsonReader): GenreResponse {
    var id: String? = null
    var name: String? = null
    var links: LinkResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          name = idAdapter.fromJson(reader)
          if (name == null) {
            throw Util.unexpectedNull("name", "name", reader)
          }
        }
        2 -> {
          links = linksAdapter.fromJson(reader)
          if (links == null) {
            throw Util.unexpectedNull("links", "links", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Elvis throws run in argument order, so a genre missing both id and name reports id.
    return GenreResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        links = links ?: throw Util.missingProperty("links", "links", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GenreResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written id, name, links, matching the option order.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    idAdapter.toJson(writer, value_.name)
    writer.name("links")
    linksAdapter.toJson(writer, value_.links)
    writer.endObject()
  }
}
