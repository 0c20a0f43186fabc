/*
 * Moshi adapter for DataResponse. fromJson reads id through an Int adapter and the attributes
 * object through an EpisodeResponse adapter taken from the same Moshi, so nested parsing and its
 * errors come from that adapter. Unknown keys are skipped. toJson writes id, then attributes. The
 * Kotlin property episodeDetail is stored under the JSON name attributes.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "attributes")
  /**
   * javaPrimitiveType requests the adapter for the primitive int type, matching the non-null Int
   * field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.javaPrimitiveType, emptySet(), "id")
  private val episodeResponseAdapter: JsonAdapter<EpisodeResponse> = moshi.adapter(
      EpisodeResponse::class.java, emptySet(), "episodeDetail")

  override fun fromJson(reader: JsonReader): DataResponse {
    var id: Int? = null
    var episodeDetail: EpisodeResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Error calls name both the property and the JSON key, such as episodeDetail and
        // attributes, so messages point at the JSON field.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
        // Each attributes object is parsed in full by the nested adapter, so a missing field
        // inside it fails the whole DataResponse.
        1 -> episodeDetail = episodeResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "episodeDetail", "attributes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":7,"attributes":{...}} yields DataResponse(id = 7, episodeDetail = the parsed
    // attributes); without id, missingProperty for id is thrown.
    return DataResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        episodeDetail = episodeDetail ?: throw Util.missingProperty("episodeDetail", "attributes",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DataResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("attributes")
    episodeResponseAdapter.toJson(writer, value.episodeDetail)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DataResponse)"
}
