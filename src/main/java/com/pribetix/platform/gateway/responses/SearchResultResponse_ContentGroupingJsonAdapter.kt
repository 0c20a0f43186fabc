/*
 * Reads and writes SearchResultResponse.ContentGrouping JSON for Moshi. fromJson decodes id with a
 * Long adapter, image_url and url_path with a non-null String adapter, and name, display_name and
 * type with a nullable String adapter. toJson writes the six keys back in a fixed order. The three
 * nullable fields have Kotlin defaults, so mask0 tracks which of them appeared and decides between
 * the primary constructor and the cached default-argument constructor.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class SearchResultResponse_ContentGroupingJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchResultResponse.ContentGrouping>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "name", "display_name", "image_url", "url_path", "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "imageUrl")

  @Volatile
  private var constructorRef: Constructor<SearchResultResponse.ContentGrouping>? = null

  /**
   * 58 is the exact length of the resulting text.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("SearchResultResponse.ContentGrouping").append(')') }

  public override fun fromJson(reader: JsonReader): SearchResultResponse.ContentGrouping {
    var id: Long? = null
    var name: String? = null
    var displayName: String? = null
    var imageUrl: String? = null
    var urlPath: String? = null
    var type: String? = null
    // Bits 1, 2 and 5 (0x2, 0x4, 0x20) belong to name, display_name and type. A cleared bit means
    // that key was present, even if its value was null.
    var mask0 = -1
    reader.beginObject()
    // A key that appears twice is decoded twice and the later value wins, since each branch just
    // reassigns its local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          imageUrl = stringAdapter.fromJson(reader)
          if (imageUrl == null) {
            throw Util.unexpectedNull("imageUrl", "image_url", reader)
          }
        }
        4 -> {
          urlPath = stringAdapter.fromJson(reader)
          if (urlPath == null) {
            throw Util.unexpectedNull("urlPath", "url_path", reader)
          }
        }
        5 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffd9 is -1 with 0x26 cleared, meaning all three defaulted keys were present. The
    // values read, nulls included, then go straight to the constructor.
    if (mask0 == 0xffffffd9.toInt()) {
      // All parameters with default values are set
      return SearchResultResponse.ContentGrouping(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          displayName = displayName,
          imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
          urlPath = urlPath ?: throw Util.missingProperty("urlPath", "url_path", reader),
          type = type
      )
    }
    // Otherwise the set bits pick defaults. With only name present, mask0 is 0xfffffffd, so
    // display_name and type become empty strings while name keeps the value read. The parameter
    // list mirrors the constructor: a primitive long, five Strings, the int mask and the marker.
    // The required checks on id, image_url and url_path run while the arguments are built, before
    // newInstance.
    val localConstructorRef = constructorRef
    return (localConstructorRef ?: SearchResultResponse.ContentGrouping::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
    }).newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        name,
        displayName,
        imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader),
        urlPath ?: throw Util.missingProperty("urlPath", "url_path", reader),
        type,
        mask0,
        null
    )
  }

  /**
   * Writes the six keys in the same order as options. A null ContentGrouping is rejected unless
   * this adapter is wrapped with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: SearchResultResponse.ContentGrouping?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("display_name")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("image_url")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("url_path")
    stringAdapter.toJson(writer, value_.urlPath)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
