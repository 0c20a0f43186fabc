package com.pribetix.platform.gateway.responses

import androidx.activity.i_2

import com.squareup.moshi.a0_2
import com.squareup.moshi.e0_2
import com.squareup.moshi.i0_2
import com.squareup.moshi.r_2
import com.squareup.moshi.u_2

import il.c_2

import java.io.IOException
import java.lang.reflect.Constructor

import kotlin.collections.h0_2

class DisplayItemResponseJsonAdapter(
  moshi: e0_2
) : r_2<DisplayItemResponse>() {

  private val options: u_2.a_2 = u_2.a_2.a(
      "ad_unit",
      "size")

  private val stringAdapter: r_2<String> = moshi.d(String::class.java,
      h0_2.c, "adUnit")

  private val nullableListOfDisplayItemSizeResponseAdapter:
      r_2<List<DisplayItemSizeResponse>?> = moshi.d(i0_2.d(List::class.java,
      DisplayItemSizeResponse::class.java), h0_2.c, "sizes")

  /**
   * Looked up on first need and cached; Volatile makes the cached value visible across threads.
   * Racing threads may each look it up, and the last write wins.
   */
  @Volatile
  private var constructorRef: Constructor<DisplayItemResponse>? = null

  override fun fromJson(reader: u_2): DisplayItemResponse {
    reader.d()
    var adUnit: String? = null
    var sizes: List<DisplayItemSizeResponse>? = null
    // A set bit means the parameter at that position takes its default; bit 1 is sizes. Clearing
    // it gives 0xfffffffd and marks sizes as read, even when the JSON value was null.
    var mask = -1
    while (reader.j()) {
      when (reader.T(options)) {
        0 -> adUnit = stringAdapter.fromJson(reader) ?: throw c_2.o("adUnit", "ad_unit", reader)
        1 -> {
          sizes = nullableListOfDisplayItemSizeResponseAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        -1 -> {
          reader.W()
          reader.X()
        }
      }
    }
    reader.g()
    // Only sizes has a default, so this mask means every parameter was supplied and the plain
    // constructor applies.
    return if (mask == 0xfffffffd.toInt()) {
      DisplayItemResponse(
          adUnit = adUnit ?: throw c_2.h("adUnit", "ad_unit", reader),
          sizes = sizes)
    } else {
      // "size" was absent: use the synthetic defaults constructor so the default value applies
      val localConstructor: Constructor<DisplayItemResponse> = this.constructorRef ?:
          DisplayItemResponse::class.java.getDeclaredConstructor(String::class.java,
          MutableList::class.java, Int::class.javaPrimitiveType, c_2.c)
          .also { this.constructorRef = it }
      // With bit 1 still set, the constructor uses the declared null default for sizes.
      localConstructor.newInstance(
          adUnit ?: throw c_2.h("adUnit", "ad_unit", reader),
          sizes,
          mask,
          null)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: a0_2, value_: DisplayItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("ad_unit")
    stringAdapter.toJson(writer, value_.adUnit)
    writer.r("size")
    nullableListOfDisplayItemSizeResponseAdapter.toJson(writer, value_.sizes)
    writer.h()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DisplayItemResponse").append(')')
    }
}
