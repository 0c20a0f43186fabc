package com.pribetix.platform.gateway.responses

import androidx.activity.i_2

import com.squareup.moshi.a0_2
import com.squareup.moshi.e0_2
import com.squareup.moshi.r_2
import com.squareup.moshi.u_2

import il.c_2

import java.io.IOException

import kotlin.collections.h0_2

class DataTagResponseJsonAdapter(
  moshi: e0_2
) : r_2<DataTagResponse>() {

  /**
   * Position in this list picks the branch below: 0 is display_name, 1 is link.
   */
  private val options: u_2.a_2 = u_2.a_2.a(
      "display_name",
      "link")

  private val stringAdapter: r_2<String> = moshi.d(String::class.java,
      h0_2.c, "displayName")

  override fun fromJson(reader: u_2): DataTagResponse {
    reader.d()
    var displayName: String? = null
    var link: String? = null
    while (reader.j()) {
      when (reader.T(options)) {
        // A JSON null for either field throws, as both properties are non-nullable.
        0 -> displayName = stringAdapter.fromJson(reader) ?: throw c_2.o("displayName",
            "display_name", reader)
        1 -> link = stringAdapter.fromJson(reader) ?: throw c_2.o("link", "link", reader)
        -1 -> {
          reader.W()
          reader.X()
        }
      }
    }
    reader.g()
    // A field absent from the object throws here; neither property has a default.
    return DataTagResponse(
        displayName = displayName ?: throw c_2.h("displayName", "display_name", reader),
        link = link ?: throw c_2.h("link", "link", reader))
  }

  @Throws(IOException::class)
  override fun toJson(writer: a0_2, value_: DataTagResponse?) {
    // Null values are rejected rather than written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.d()
    writer.r("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.r("link")
    stringAdapter.toJson(writer, value_.link)
    writer.h()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DataTagResponse").append(')')
    }
}
