/*
 * Reads and writes the top-level watch page JSON. Its single required components key holds a list
 * that a list adapter from the shared Moshi instance decodes element by element. Unknown keys are
 * skipped, so extra fields in the body do not stop parsing.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FluidWatchpageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FluidWatchpageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("components")

  /**
   * Built as List<FluidComponentResponse>, so each element goes through whichever component
   * adapter Moshi resolves for that type.
   */
  private val componentsAdapter: JsonAdapter<List<FluidComponentResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      FluidComponentResponse::class.java), emptySet(), "components")

  override fun toString(): String = "GeneratedJsonAdapter(FluidWatchpageResponse)"

  override fun fromJson(reader: JsonReader): FluidWatchpageResponse {
    var components: List<FluidComponentResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          components = componentsAdapter.fromJson(reader)
          if (components == null) {
            throw Util.unexpectedNull("components", "components", reader)
          }
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without components fails here with a missing-property error, while an empty list is
    // accepted as is.
    return FluidWatchpageResponse(
        components = components ?: throw Util.missingProperty("components", "components", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FluidWatchpageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("components")
    componentsAdapter.toJson(writer, value_.components)
    writer.endObject()
  }
}
