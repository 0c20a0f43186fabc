/*
 * Reads and writes ProductCatalogResponse as a JSON object with id and name. Keys are matched
 * through a precomputed options table, and each value is handed to Moshi's Long or String adapter.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductCatalogResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProductCatalogResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  override fun toString(): String = "GeneratedJsonAdapter(ProductCatalogResponse)"

  override fun fromJson(reader: JsonReader): ProductCatalogResponse {
    var id: Long? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options (0 for id, 1 for name) or -1 for any other
      // key. For -1, both the name and its value are skipped.
      when (reader.selectName(options)) {
        // An explicit null for a present key throws at once. A repeated key overwrites the earlier
        // value.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is only reported after the whole object is consumed. For example,
    // {"id":3} fails on name.
    return ProductCatalogResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader))
  }

  override fun toJson(writer: JsonWriter, value_: ProductCatalogResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
