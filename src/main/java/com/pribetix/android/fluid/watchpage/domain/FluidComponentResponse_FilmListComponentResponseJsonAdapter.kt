/*
 * Converts a FilmListComponentResponse to and from a JSON object whose one required member "data"
 * holds a FilmListDataResponse, read and written by that type's adapter. Unknown members are
 * skipped, and the response is built once the object ends.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.pribetix.android.fluid.watchpage.domain.FluidComponentResponse.FilmListComponentResponse

internal class FluidComponentResponse_FilmListComponentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FilmListComponentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<FilmListDataResponse> =
      moshi.adapter(FilmListDataResponse::class.java, emptySet(), "data")

  /**
   * Keys may appear in any order; only the presence of a non-null "data" decides success.
   */
  override fun fromJson(reader: JsonReader): FilmListComponentResponse {
    var data_: FilmListDataResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data_ = dataAdapter.fromJson(reader)
          if (data_ == null) {
            throw Util.unexpectedNull("data_", "data", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // E.g. {"data":{...},"x":2} succeeds with "x" ignored, while {} throws a missing-property
    // error here.
    return FilmListComponentResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FilmListComponentResponse?) {
    // toJson never writes JSON null itself; callers that need that wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FluidComponentResponse.FilmListComponentResponse").append(')') }
}
