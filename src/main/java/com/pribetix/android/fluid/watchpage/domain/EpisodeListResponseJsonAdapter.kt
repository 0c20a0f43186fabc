/*
 * Moshi adapter for EpisodeListResponse. It builds a List<DataResponse> adapter from a
 * parameterized type and uses it to read and write the single data key, skipping any other keys.
 * Each list element is parsed by the DataResponse adapter that Moshi resolves.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class EpisodeListResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EpisodeListResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")
  /**
   * Types.newParameterizedType keeps the element type, which a plain List::class.java would lose
   * to erasure.
   */
  private val dataListAdapter: JsonAdapter<List<DataResponse>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, DataResponse::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): EpisodeListResponse {
    var data: List<DataResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for data throws; an empty array gives an empty list, which is accepted.
        0 -> data = dataListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without data, such as {}, throws missingProperty instead of returning an empty list.
    return EpisodeListResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EpisodeListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataListAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(EpisodeListResponse)"
}
