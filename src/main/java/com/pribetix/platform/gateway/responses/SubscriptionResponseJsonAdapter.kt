/*
 * Reads and writes the wrapper object whose only recognised key is "subscriptions", handing the
 * array to a Moshi list adapter for Subscription. Other keys are skipped, and a null or absent
 * array throws.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionResponse>() {
  private val options = JsonReader.Options.of("subscriptions")

  /**
   * The parameterised List<Subscription> type makes Moshi read each element through its
   * Subscription adapter, so one bad element aborts the whole response.
   */
  private val listOfSubscriptionAdapter: JsonAdapter<List<Subscription>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, Subscription::class.java), emptySet(), "subscriptions")

  override fun fromJson(reader: JsonReader): SubscriptionResponse {
    var subscriptions: List<Subscription>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subscriptions = listOfSubscriptionAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("subscriptions", "subscriptions", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted and gives an empty list; only a missing key throws here.
    return SubscriptionResponse(
      subscriptions = subscriptions ?: throw Util.missingProperty("subscriptions", "subscriptions", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptions")
    listOfSubscriptionAdapter.toJson(writer, value_.subscriptions)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SubscriptionResponse)"
}
