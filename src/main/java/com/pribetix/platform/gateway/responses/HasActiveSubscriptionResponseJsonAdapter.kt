/*
 * Converts between JSON objects carrying has_active_subscription and is_seamless_login and
 * HasActiveSubscriptionResponse, reading both booleans through one shared Moshi adapter. fromJson
 * collects each field into a nullable local while walking the object, then builds the response
 * only after the object closes; toJson writes both keys in a fixed order.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HasActiveSubscriptionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<HasActiveSubscriptionResponse>() {

  /**
   * The order of these names fixes the indices that selectName returns in fromJson: 0 is
   * has_active_subscription, 1 is is_seamless_login.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("has_active_subscription",
      "is_seamless_login")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasActiveSubscription")

  override fun fromJson(reader: JsonReader): HasActiveSubscriptionResponse {
    var hasActiveSubscription: Boolean? = null
    var seamlessLogin: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a JSON null for either key fails rather
      // than being kept.
      when (reader.selectName(options)) {
        0 -> hasActiveSubscription =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasActiveSubscription",
                "has_active_subscription", reader)
        1 -> seamlessLogin =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSeamlessLogin",
                "is_seamless_login", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, so construction fails with a
    // missing-property error naming that key.
    return HasActiveSubscriptionResponse(
        hasActiveSubscription ?: throw Util.missingProperty("hasActiveSubscription",
            "has_active_subscription", reader),
        seamlessLogin ?: throw Util.missingProperty("isSeamlessLogin", "is_seamless_login", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: HasActiveSubscriptionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("has_active_subscription")
    booleanAdapter.toJson(writer, value.hasActiveSubscription)
    writer.name("is_seamless_login")
    booleanAdapter.toJson(writer, value.isSeamlessLogin)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(HasActiveSubscriptionResponse)"
}
