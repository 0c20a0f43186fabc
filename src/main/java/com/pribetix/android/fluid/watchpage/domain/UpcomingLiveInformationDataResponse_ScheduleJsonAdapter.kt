/*
 * Converts UpcomingLiveInformationDataResponse.Schedule to and from a JSON object holding string
 * id and title keys. fromJson accepts the keys in either order, skips any others, and throws if
 * either key is null or absent. toJson writes id and then title, and rejects a null schedule. One
 * shared String adapter serves both fields.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpcomingLiveInformationDataResponse_ScheduleJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpcomingLiveInformationDataResponse.Schedule>() {

  private val options = JsonReader.Options.of("id", "title")

  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): UpcomingLiveInformationDataResponse.Schedule {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Branch numbers come from the order in options, with 0 for id and 1 for title.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks here catch keys absent from the object; explicit nulls have already thrown inside
    // the loop.
    return UpcomingLiveInformationDataResponse.Schedule(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  /**
   * Called for each element when the parent adapter writes the schedules array.
   */
  override fun toJson(writer: JsonWriter, value: UpcomingLiveInformationDataResponse.Schedule?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(69) {
    append("GeneratedJsonAdapter(").append("UpcomingLiveInformationDataResponse.Schedule").append(')')
  }
}
