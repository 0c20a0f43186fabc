/*
 * Maps JSON objects with redirect_url and an optional single_purchase to Package and back.
 * redirect_url goes through a non-null String adapter and must appear with a value, while
 * single_purchase uses a nullable adapter, so it may be null or absent.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PackageJsonAdapter(moshi: Moshi) : JsonAdapter<Package>() {

  private val options: JsonReader.Options = JsonReader.Options.of("redirect_url",
      "single_purchase")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "redirectUrl")

  /**
   * javaObjectType requests the boxed Boolean type, so this adapter can carry null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "singlePurchase")

  override fun fromJson(reader: JsonReader): Package {
    var redirectUrl: String? = null
    var singlePurchase: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> redirectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "redirectUrl", "redirect_url", reader)
        // There is no null check here, so a JSON null and a missing key both end as a null
        // singlePurchase.
        1 -> singlePurchase = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Package(
        redirectUrl ?: throw Util.missingProperty("redirectUrl", "redirect_url", reader),
        singlePurchase
    )
  }

  override fun toJson(writer: JsonWriter, value: Package?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("redirect_url")
    stringAdapter.toJson(writer, value.redirectUrl)
    writer.name("single_purchase")
    nullableBooleanAdapter.toJson(writer, value.singlePurchase)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Package)"
}
