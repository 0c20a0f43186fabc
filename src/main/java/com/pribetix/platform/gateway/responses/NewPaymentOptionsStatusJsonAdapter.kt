/*
 * Converts between a NewPaymentOptionsStatus and a JSON object holding a new_payment string.
 * fromJson keeps the value of new_payment and skips every other key. It fails if that key is
 * absent or its value is null. toJson writes only that one key.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewPaymentOptionsStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewPaymentOptionsStatus>() {
  private val options: JsonReader.Options = JsonReader.Options.of("new_payment")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "newPayment")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("NewPaymentOptionsStatus").append(')')
      }

  override fun fromJson(reader: JsonReader): NewPaymentOptionsStatus {
    var newPayment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // new_payment is the only entry in options, so it gets index 0 and every other key yields
      // -1.
      when (reader.selectName(options)) {
        0 -> newPayment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPayment",
            "new_payment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"other":1} never assigns newPayment, so this line throws a missing-property error
    // that names both newPayment and new_payment.
    return NewPaymentOptionsStatus(
        newPayment = newPayment ?: throw Util.missingProperty("newPayment", "new_payment", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewPaymentOptionsStatus?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("new_payment")
    stringAdapter.toJson(writer, value_.newPayment)
    writer.endObject()
  }
}
