/*
 * Converts UpSellSubscription to and from a JSON object with the keys title, description, url and
 * should_verify_phone_number. fromJson reads the object's names in any order, matches each against
 * options by index, and keeps the value in a local variable. After the object closes, it builds
 * the instance and throws if a key was absent. toJson always writes all four keys in a fixed
 * order, using the same string and boolean adapters taken from Moshi at construction.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UpSellSubscriptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpSellSubscription>() {
  /**
   * The position of each name here is the case number used in fromJson's when block, so the two
   * must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "description", "url",
      "should_verify_phone_number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "shouldVerifyPhoneNumber")

  public override fun toString(): String =
      buildString(40) { append("GeneratedJsonAdapter(UpSellSubscription)") }

  public override fun fromJson(reader: JsonReader): UpSellSubscription {
    reader.beginObject()
    var title: String? = null
    var description: String? = null
    var url: String? = null
    var shouldVerifyPhoneNumber: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws at once instead of counting as absent. A repeated key
          // overwrites the earlier value.
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }

        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }

        2 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }

        3 -> {
          shouldVerifyPhoneNumber = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shouldVerifyPhoneNumber",
              "should_verify_phone_number", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping only the name would leave its value to be read as the next name, so the value
          // is consumed too.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A local that is still null here means the key never appeared. For example,
    // {"title":"a","description":"b","url":"c"} throws for shouldVerifyPhoneNumber.
    return UpSellSubscription(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        shouldVerifyPhoneNumber = shouldVerifyPhoneNumber ?: throw Util.missingProperty("shouldVerifyPhoneNumber", "should_verify_phone_number", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpSellSubscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("should_verify_phone_number")
    booleanAdapter.toJson(writer, value_.shouldVerifyPhoneNumber)
    writer.endObject()
  }
}
