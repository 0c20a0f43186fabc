/*
 * Converts MediaResponse objects to and from JSON objects with snake_case keys. thumbnail_pattern
 * is the only field that may be null or absent. Reading walks the object's keys and matches each
 * one by index against the options table. It decodes the value with the shared adapter for its
 * type and keeps it in a local. The object is built only after endObject, once every required
 * local has been checked. Writing emits all seven keys in a fixed order through the same delegate
 * adapters.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MediaResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MediaResponse>() {
  /**
   * Key order here fixes the indices matched in fromJson, with 0 for id through 6 for
   * mediaable_id, so any reordering must be mirrored in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "duration", "bitrate",
      "thumbnail_host", "thumbnail_pattern", "thumbnail_count", "mediaable_id")

  /**
   * One Long adapter is shared by id, duration and mediaable_id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bitrate")

  /**
   * Kept apart from stringAdapter so that a JSON null for thumbnail_pattern is accepted rather
   * than rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "thumbnailPattern")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "thumbnailCount")

  /**
   * Capacity 35 is the exact length of the result: 21 prefix characters, 13 for the class name and
   * 1 closing parenthesis.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("MediaResponse").append(')') }

  public override fun fromJson(reader: JsonReader): MediaResponse {
    // Each local starts null to mean "not yet seen", and a repeated key simply overwrites the
    // earlier value.
    var id: Long? = null
    var duration: Long? = null
    var bitrate: String? = null
    var thumbnailHost: String? = null
    var thumbnailPattern: String? = null
    var thumbnailCount: Int? = null
    var mediaAbleId: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with a JSON null fails here at once, before the missing-key checks below
        // can run.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        2 -> bitrate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bitrate",
            "bitrate", reader)
        3 -> thumbnailHost = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "thumbnailHost", "thumbnail_host", reader)
        // Null and absent both leave thumbnailPattern null, so the two cases cannot be told apart
        // after parsing.
        4 -> thumbnailPattern = nullableStringAdapter.fromJson(reader)
        5 -> thumbnailCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "thumbnailCount", "thumbnail_count", reader)
        6 -> mediaAbleId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediaAbleId",
            "mediaable_id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned. For example, a key
          // extra holding [1,2] gets index -1 and is consumed whole.
          reader.skipValue()
        }
      }
    }
    // Required keys are checked only after the whole object is read, so a missing duration is
    // reported once the object is closed.
    reader.endObject()
    return MediaResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        bitrate = bitrate ?: throw Util.missingProperty("bitrate", "bitrate", reader),
        thumbnailHost = thumbnailHost ?: throw Util.missingProperty("thumbnailHost",
            "thumbnail_host", reader),
        thumbnailPattern = thumbnailPattern,
        thumbnailCount = thumbnailCount ?: throw Util.missingProperty("thumbnailCount",
            "thumbnail_count", reader),
        mediaAbleId = mediaAbleId ?: throw Util.missingProperty("mediaAbleId", "mediaable_id",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: MediaResponse?) {
    // There is no null branch, so a null value ends writing with an exception before any output is
    // begun.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("duration")
    longAdapter.toJson(writer, value.duration)
    writer.name("bitrate")
    stringAdapter.toJson(writer, value.bitrate)
    writer.name("thumbnail_host")
    stringAdapter.toJson(writer, value.thumbnailHost)
    writer.name("thumbnail_pattern")
    // thumbnail_pattern goes through the nullable adapter because it is the one property that can
    // hold null.
    nullableStringAdapter.toJson(writer, value.thumbnailPattern)
    writer.name("thumbnail_count")
    intAdapter.toJson(writer, value.thumbnailCount)
    writer.name("mediaable_id")
    longAdapter.toJson(writer, value.mediaAbleId)
    writer.endObject()
  }
}
