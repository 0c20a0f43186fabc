/*
 * Reads and writes ContentPlaylistResponse as a JSON object for Moshi. fromJson walks the object's
 * names, matching each against a fixed options table, and decodes each value with one of four
 * delegate adapters. It also records in a bit mask which of the two optional fields appeared. If
 * both appeared, the primary constructor is called directly; otherwise a reflectively found
 * defaults constructor is used and cached in constructorRef. toJson emits all ten fields in a
 * fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContentPlaylistResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContentPlaylistResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so it must stay aligned
   * with the when branches 0 to 9 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "type", "duration", "content_url", "cover_url", "free_to_watch", "downloadable",
      "is_drm")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "freeToWatch")

  /**
   * Boxed Boolean adapter, so an explicit JSON null is kept as null rather than rejected as
   * booleanAdapter would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDownloadable")

  /**
   * Filled on the first fromJson call that lacks an optional field, so later such calls skip
   * getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<ContentPlaylistResponse>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ContentPlaylistResponse").append(')')
    }

  override fun fromJson(reader: JsonReader): ContentPlaylistResponse {
    // Required fields start null so that a missing one can be detected after the object ends,
    // while the two optional ones start at the class defaults.
    var id: Long? = null
    var title: String? = null
    var description: String? = null
    var type: String? = null
    var duration: Long? = null
    var contentUrl: String? = null
    var coverUrl: String? = null
    var freeToWatch: Boolean? = null
    var downloadable: Boolean? = false
    var isDrm: Boolean? = true
    // All bits start set. Bits 8 and 9 stand for the downloadable and isDrm constructor parameters
    // and are cleared once their field is read.
    var mask: Int = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field throws here, while an absent field is only
          // reported after endObject.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        3 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        4 -> {
          duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
        }
        5 -> {
          contentUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentUrl",
              "content_url", reader)
        }
        6 -> {
          coverUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coverUrl",
              "cover_url", reader)
        }
        7 -> {
          freeToWatch = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("freeToWatch",
              "free_to_watch", reader)
        }
        8 -> {
          // A JSON null clears the bit too, so the result holds null instead of the default false.
          downloadable = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          isDrm = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both optional fields were present: 0xffffffff with bits 8 and 9 cleared gives 0xfffffcff.
    // Every argument is then known and no defaults are needed.
    if (mask == 0xfffffcff.toInt()) {
      return ContentPlaylistResponse(
          id = id?:throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description ?: throw Util.missingProperty("description",
              "description", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          duration = duration ?: throw Util.missingProperty("duration", "duration",
              reader),
          contentUrl = contentUrl ?: throw Util.missingProperty("contentUrl", "content_url",
              reader),
          coverUrl = coverUrl ?: throw Util.missingProperty("coverUrl", "cover_url",
              reader),
          freeToWatch = freeToWatch ?: throw Util.missingProperty("freeToWatch",
              "free_to_watch", reader),
          isDownloadable = downloadable,
          isDrm = isDrm
      )
    } else {
      // At least one optional field was absent. The Kotlin defaults constructor takes the ten
      // values plus the mask and a marker, and substitutes the default for each parameter whose
      // mask bit is still set.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ContentPlaylistResponse> =
          this.constructorRef ?: ContentPlaylistResponse::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType, String::class.java, String::class.java,
          String::class.java, Long::class.javaPrimitiveType, String::class.java,
          String::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
          this.constructorRef = it
        }
      // Example: JSON with downloadable but no is_drm leaves mask at 0xfffffeff. Bit 9 is still
      // set, so isDrm becomes true regardless of the local value passed.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          title ?: throw Util.missingProperty("title", "title", reader),
          description ?: throw Util.missingProperty("description", "description",
              reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          duration ?: throw Util.missingProperty("duration", "duration", reader),
          contentUrl ?: throw Util.missingProperty("contentUrl", "content_url", reader),
          coverUrl ?: throw Util.missingProperty("coverUrl", "cover_url", reader),
          freeToWatch ?: throw Util.missingProperty("freeToWatch", "free_to_watch",
              reader),
          downloadable,
          isDrm,
          mask,
          null
      )
    }
  }

  /**
   * Names every property under its snake_case key in the same order as the options table. A null
   * optional value is handed to nullableBooleanAdapter as is.
   */
  override fun toJson(writer: JsonWriter, value_: ContentPlaylistResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("content_url")
    stringAdapter.toJson(writer, value_.contentUrl)
    writer.name("cover_url")
    stringAdapter.toJson(writer, value_.coverUrl)
    writer.name("free_to_watch")
    booleanAdapter.toJson(writer, value_.freeToWatch)
    writer.name("downloadable")
    nullableBooleanAdapter.toJson(writer, value_.isDownloadable)
    writer.name("is_drm")
    nullableBooleanAdapter.toJson(writer, value_.isDrm)
    writer.endObject()
  }
}
