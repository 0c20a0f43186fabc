/*
 * Converts SimpleVideoResponse to and from JSON objects using Moshi. fromJson reads keys in any
 * order into nullable locals, then builds the response once the object is closed. toJson writes
 * all nine keys in a fixed order. Each field except film_id must be present and non-null when
 * reading, so film_id is the only one that may be missing. The property adapters are built once
 * per instance, borrowed from the Moshi passed in, and shared by every call.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SimpleVideoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SimpleVideoResponse>() {

  /**
   * Each name's position here is the number that selectName returns, and the when branches in
   * fromJson depend on it, so reordering or inserting a name means renumbering those branches. A
   * name not in this list yields -1.
   */
  private val options = JsonReader.Options.of("id", "title", "cover_image", "is_premier",
      "duration_in_seconds", "type", "is_drm", "second_title", "film_id")

  /**
   * One String adapter serves id, title, cover_image, type and second_title, even though only "id"
   * is passed as the field name.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

  /**
   * Built for the primitive boolean type and shared by is_premier and is_drm.
   */
  private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(),
      "isPremier")

  private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "duration")

  /**
   * The boxed Long type is used here, unlike the primitive Boolean and Int adapters, because
   * filmId is the one nullable field.
   */
  private val longAdapter = moshi.adapter<Long>(Long::class.javaObjectType, emptySet(),
      "filmId")

  /**
   * Reads one JSON object. A repeated key overwrites the earlier value, so the last one wins. An
   * explicit null throws unexpectedNull as soon as it is read, while a key that never appears
   * throws missingProperty after the loop.
   */
  override fun fromJson(reader: JsonReader): SimpleVideoResponse {
    reader.beginObject()
    var id: String? = null
    var title: String? = null
    var coverImage: String? = null
    var isPremier: Boolean? = null
    var duration: Int? = null
    var type: String? = null
    var isDrm: Boolean? = null
    var secondTitle: String? = null
    var filmId: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> coverImage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverImage",
            "cover_image", reader)
        3 -> isPremier = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPremier",
            "is_premier", reader)
        4 -> duration = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration_in_seconds", reader)
        5 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        6 -> isDrm = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDrm", "is_drm",
            reader)
        7 -> secondTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "secondTitle", "second_title", reader)
        // There is no null check, so a JSON null and a missing film_id both leave filmId null.
        8 -> filmId = longAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The closing brace must be consumed before construction, so that the reader sits after this
    // object when the caller continues.
    reader.endObject()
    // Building here rather than inside the loop lets the keys arrive in any order; only filmId
    // passes through without a missing check.
    return SimpleVideoResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        coverImage = coverImage ?: throw Util.missingProperty("coverImage", "cover_image", reader),
        isPremier = isPremier ?: throw Util.missingProperty("isPremier", "is_premier", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration_in_seconds",
            reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        isDrm = isDrm ?: throw Util.missingProperty("isDrm", "is_drm", reader),
        secondTitle = secondTitle ?: throw Util.missingProperty("secondTitle", "second_title",
            reader),
        filmId = filmId)
  }

  /**
   * Writes the fields in the same order as the options list, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value: SimpleVideoResponse?) {
    if (value == null) {
      // A null top-level value is rejected, so callers that need to write null must wrap this
      // adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("cover_image")
    stringAdapter.toJson(writer, value.coverImage)
    writer.name("is_premier")
    booleanAdapter.toJson(writer, value.isPremier)
    writer.name("duration_in_seconds")
    intAdapter.toJson(writer, value.duration)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("is_drm")
    booleanAdapter.toJson(writer, value.isDrm)
    writer.name("second_title")
    stringAdapter.toJson(writer, value.secondTitle)
    // film_id is always written, including when filmId is null.
    writer.name("film_id")
    longAdapter.toJson(writer, value.filmId)
    writer.endObject()
  }

  /**
   * 35 is only the builder's starting capacity; the builder grows to fit the text appended.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("SimpleVideoResponse").append(')')
  }
}
