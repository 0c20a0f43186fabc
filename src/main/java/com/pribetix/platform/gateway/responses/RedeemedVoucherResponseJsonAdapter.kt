/*
 * Converts the voucher redemption JSON object to and from RedeemedVoucherResponse with Moshi.
 * fromJson matches each key against options by index and decodes its value with the adapter for
 * that field's type, then builds the response once the object is closed. toJson writes both keys
 * back in the same order. The two nested adapters are fetched from the Moshi instance once, at
 * construction.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RedeemedVoucherResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<RedeemedVoucherResponse>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("subscription", "redirect_url")

  private val subscriptionActiveAdapter: JsonAdapter<SubscriptionActive> =
      moshi.adapter(SubscriptionActive::class.java, emptySet(), "subscription")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "redirectUrl")

  /**
   * The capacity 45 is the exact length of the text: 21 characters of prefix, 23 of the type name
   * and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RedeemedVoucherResponse").append(')') }

  public override fun fromJson(reader: JsonReader): RedeemedVoucherResponse {
    var subscription: SubscriptionActive? = null
    var redirectUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subscription = subscriptionActiveAdapter.fromJson(reader)
          // A subscription key that is present but null fails here with unexpectedNull, whereas an
          // absent key fails after the loop with missingProperty.
          if (subscription == null) {
            throw Util.unexpectedNull("subscription", "subscription", reader)
          }
        }
        // redirect_url may be absent or null, and either way redirectUrl stays null.
        1 -> redirectUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (subscription == null) {
      throw Util.missingProperty("subscription", "subscription", reader)
    }
    return RedeemedVoucherResponse(subscription, redirectUrl)
  }

  public override fun toJson(writer: JsonWriter, value_: RedeemedVoucherResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscription")
    subscriptionActiveAdapter.toJson(writer, value_.subscription)
    writer.name("redirect_url")
    nullableStringAdapter.toJson(writer, value_.redirectUrl)
    writer.endObject()
  }
}
