/*
 * Reads and writes UpdateCategorySubscription as a JSON object with the keys id and subscribed,
 * both required and non-null. fromJson collects each key into a nullable local and skips unknown
 * keys. It builds the object after endObject once both locals are set. toJson writes id first and
 * then subscribed.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class UpdateCategorySubscriptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateCategorySubscription>() {
  /**
   * Index 0 is id and 1 is subscribed, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "subscribed")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "subscribed")

  /**
   * 48 is the exact length of the result: 21 prefix characters, 26 for the class name and 1
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("UpdateCategorySubscription").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateCategorySubscription {
    var id: String? = null
    var subscribed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // A JSON null fails immediately here, while an absent key fails later in the constructor
        // call.
        1 -> subscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribed",
            "subscribed", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped whole, with both name and value, so later keys still line up
          // with the options table.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice the last value wins: {"subscribed":true,"subscribed":false} yields
    // false.
    return UpdateCategorySubscription(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        subscribed = subscribed ?: throw Util.missingProperty("subscribed", "subscribed", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: UpdateCategorySubscription?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("subscribed")
    booleanAdapter.toJson(writer, value.subscribed)
    writer.endObject()
  }
}
