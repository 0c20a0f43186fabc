/*
 * Converts UpcomingLiveInformationDataResponse to and from JSON objects with Moshi. fromJson reads
 * six keys in any order, delegates the schedules array and the uploader object to their own
 * adapters, and builds the response after closing the object. Every field is required: a null
 * value fails when it is read, and an absent key fails when the object closes. toJson writes the
 * same six keys in the order of the options list, mapping the properties back to the JSON names
 * title and description.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpcomingLiveInformationDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpcomingLiveInformationDataResponse>() {

  /**
   * Positions 0 to 5 are the numbers the when branches in fromJson match on, so the two lists must
   * stay aligned.
   */
  private val options = JsonReader.Options.of("schedules", "title", "description", "start_time",
      "end_time", "uploader")

  /**
   * Elements of the schedules array are decoded through whatever adapter Moshi has for Schedule.
   */
  private val schedulesAdapter =
      moshi.adapter<List<UpcomingLiveInformationDataResponse.Schedule>>(
          Types.newParameterizedType(List::class.java,
              UpcomingLiveInformationDataResponse.Schedule::class.java), emptySet(), "schedules")

  /**
   * One String adapter reads and writes title, description, start_time and end_time. start_time
   * and end_time stay raw strings, with no date parsing done here.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(),
      "upcomingLiveEventTitle")

  /**
   * Nested uploader objects are handed to the LiveUploaderResponse adapter that Moshi supplies.
   */
  private val uploaderAdapter = moshi.adapter<LiveUploaderResponse>(
      LiveUploaderResponse::class.java, emptySet(), "uploader")

  /**
   * Errors report both names, the property and the JSON key, so a failure on "title" names
   * upcomingLiveEventTitle as well.
   */
  override fun fromJson(reader: JsonReader): UpcomingLiveInformationDataResponse {
    reader.beginObject()
    var schedules: List<UpcomingLiveInformationDataResponse.Schedule>? = null
    var upcomingLiveEventTitle: String? = null
    var upcomingLiveEventDescription: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var uploader: LiveUploaderResponse? = null
    // Keys not in options are skipped along with their whole value, even a nested object or array,
    // so new keys from the server do not break parsing.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> schedules = schedulesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schedules",
            "schedules", reader)
        1 -> upcomingLiveEventTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "upcomingLiveEventTitle", "title", reader)
        // A null or empty-object check is not made beyond this null test, so an empty string
        // description is accepted.
        2 -> upcomingLiveEventDescription = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("upcomingLiveEventDescription", "description", reader)
        3 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
            "start_time", reader)
        4 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime",
            "end_time", reader)
        5 -> uploader = uploaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploader",
            "uploader", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missingProperty here covers a key that never appeared; a key that did appear is already
    // non-null, because of the checks in the loop.
    return UpcomingLiveInformationDataResponse(
        schedules = schedules ?: throw Util.missingProperty("schedules", "schedules", reader),
        upcomingLiveEventTitle = upcomingLiveEventTitle ?:
            throw Util.missingProperty("upcomingLiveEventTitle", "title", reader),
        upcomingLiveEventDescription = upcomingLiveEventDescription ?:
            throw Util.missingProperty("upcomingLiveEventDescription", "description", reader),
        startTime = startTime ?: throw Util.missingProperty("startTime", "start_time", reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "end_time", reader),
        uploader = uploader ?: throw Util.missingProperty("uploader", "uploader", reader)
    )
  }

  /**
   * A null argument throws rather than writing JSON null, unless the adapter is wrapped with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: UpcomingLiveInformationDataResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("schedules")
    schedulesAdapter.toJson(writer, value.schedules)
    writer.name("title")
    stringAdapter.toJson(writer, value.upcomingLiveEventTitle)
    writer.name("description")
    stringAdapter.toJson(writer, value.upcomingLiveEventDescription)
    writer.name("start_time")
    stringAdapter.toJson(writer, value.startTime)
    writer.name("end_time")
    stringAdapter.toJson(writer, value.endTime)
    writer.name("uploader")
    // The uploader is written as a nested object by its own adapter, between this object's own
    // name and endObject.
    uploaderAdapter.toJson(writer, value.uploader)
    writer.endObject()
  }

  override fun toString(): String = buildString(62) {
    append("GeneratedJsonAdapter(").append("UpcomingLiveInformationDataResponse").append(')')
  }
}
