/*
 * Converts CategorySubscription to and from JSON by delegating the nested "category" object to the
 * Category adapter and the "subscribed" flag to a Boolean adapter. Both keys are required when
 * reading, and unknown keys are ignored.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategorySubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<CategorySubscription>() {

  /**
   * Index 0 is "category" and index 1 is "subscribed"; -1 marks an unrecognised key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "subscribed")

  private val categoryAdapter: JsonAdapter<Category> =
      moshi.adapter(Category::class.java, emptySet(), "category")

  /**
   * It asks for the primitive boolean type, matching the non-null Boolean property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "subscribed")

  /**
   * 42 is the exact length: 21 prefix characters, 20 for the type name and 1 parenthesis.
   */
  public override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("CategorySubscription").append(')')
  }

  public override fun fromJson(reader: JsonReader): CategorySubscription {
    var category: Category? = null
    var subscribed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested object is parsed in full by the Category adapter, so any of its own
        // missing-key errors surface from here.
        0 -> category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        1 -> subscribed = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("subscribed", "subscribed", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The subscribed flag is tracked as a nullable Boolean so that "absent" can be told apart from
    // false, and a missing key throws rather than defaulting.
    return CategorySubscription(
        category = category ?: throw Util.missingProperty("category", "category", reader),
        subscribed = subscribed ?: throw Util.missingProperty("subscribed", "subscribed", reader)
    )
  }

  /**
   * The category is written before subscribed, nested as a full object.
   */
  public override fun toJson(writer: JsonWriter, value_: CategorySubscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    categoryAdapter.toJson(writer, value_.category)
    writer.name("subscribed")
    booleanAdapter.toJson(writer, value_.subscribed)
    writer.endObject()
  }
}
