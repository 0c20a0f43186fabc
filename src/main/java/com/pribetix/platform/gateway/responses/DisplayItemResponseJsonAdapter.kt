/*
 * Reads and writes DisplayItemResponse as a JSON object with a required ad_unit string and an
 * optional size list. fromJson records in mask whether size appeared. It then picks between the
 * primary constructor and the defaults constructor, whose reflective lookup is cached in
 * constructorRef. toJson writes both keys in a fixed order and rejects a null value.
 */
package com.pribetix.platform.gateway.responses


import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor


class DisplayItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisplayItemResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "ad_unit",
      "size")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "adUnit")

  private val nullableListOfDisplayItemSizeResponseAdapter:
      JsonAdapter<List<DisplayItemSizeResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      DisplayItemSizeResponse::class.java), emptySet(), "sizes")

  /**
   * Volatile so that a constructor looked up on one thread is seen by the others; two racing
   * threads may each do the lookup, which only repeats work.
   */
  @Volatile
  private var constructorRef: Constructor<DisplayItemResponse>? = null

  override fun fromJson(reader: JsonReader): DisplayItemResponse {
    reader.beginObject()
    var adUnit: String? = null
    var sizes: List<DisplayItemSizeResponse>? = null
    // Each set bit marks a parameter that still needs its default, and bit 1 stands for sizes.
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> adUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUnit", "ad_unit", reader)
        1 -> {
          sizes = nullableListOfDisplayItemSizeResponseAdapter.fromJson(reader)
          // This clears bit 1, so -1 becomes -3, that is 0xfffffffd. A JSON null for size still
          // counts as present, so sizes is passed as null.
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The two are equal only when every defaulted parameter was given, so the ordinary constructor
    // is enough.
    return if (mask == 0xfffffffd.toInt()) {
      DisplayItemResponse(
          adUnit = adUnit ?: throw Util.missingProperty("adUnit", "ad_unit", reader),
          sizes = sizes)
    } else {
      // "size" was absent: use the synthetic defaults constructor so the default value applies
      val localConstructor: Constructor<DisplayItemResponse> = this.constructorRef ?:
          DisplayItemResponse::class.java.getDeclaredConstructor(String::class.java,
          MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      localConstructor.newInstance(
          adUnit ?: throw Util.missingProperty("adUnit", "ad_unit", reader),
          sizes,
          mask,
          null)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: DisplayItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ad_unit")
    stringAdapter.toJson(writer, value_.adUnit)
    writer.name("size")
    nullableListOfDisplayItemSizeResponseAdapter.toJson(writer, value_.sizes)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DisplayItemResponse").append(')')
    }
}
