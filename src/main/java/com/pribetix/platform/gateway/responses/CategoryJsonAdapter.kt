/*
 * Converts Category to and from JSON. One pass over the object's keys fills four nullable locals,
 * and the constructor call then demands all four. Unknown keys are skipped, and output always
 * lists the same four keys in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {

  /**
   * The option indices 0 to 3 follow this order, and the when branches below depend on it, so
   * reordering here means renumbering there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description",
      "icon_url")

  /**
   * This single String adapter serves all four fields, because each of them is a non-null String.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * 30 is the exact length: 21 prefix characters, 8 for the type name and 1 parenthesis.
   */
  public override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Category").append(')')
  }

  public override fun fromJson(reader: JsonReader): Category {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var iconUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key present with null throws unexpectedNull, naming both the Kotlin property and the
        // JSON key, for example "iconUrl" and "icon_url".
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("description", "description", reader)
        3 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
            "icon_url", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so an object lacking both "name" and "icon_url"
    // reports "name".
    return Category(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Category?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written as id, name, description, icon_url whatever order the input had.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("icon_url")
    stringAdapter.toJson(writer, value_.iconUrl)
    writer.endObject()
  }
}
