/*
 * Reads and writes a PaymentUrlResponse with Moshi as a JSON object whose only known key is
 * payment_url. fromJson skips any other key and throws if payment_url is null or missing, while
 * toJson writes just that one key.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader

import com.squareup.moshi.internal.Util


class PaymentUrlResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentUrlResponse>() {
  /**
   * selectName returns 0 for payment_url and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payment_url")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "url")

  override fun toString(): String = "GeneratedJsonAdapter(PaymentUrlResponse)"

  override fun fromJson(reader: JsonReader): PaymentUrlResponse {
    reader.beginObject()
    var url: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If payment_url appears more than once, each later value overwrites the earlier one, so
        // the last value is used.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
            "payment_url", reader)
        -1 -> {
          // Unknown name: skip both the name and its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentUrlResponse(
        url = url ?: throw Util.missingProperty("url", "payment_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaymentUrlResponse?) {
    if (value_ == null) {
      // Null is rejected here instead of being written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
