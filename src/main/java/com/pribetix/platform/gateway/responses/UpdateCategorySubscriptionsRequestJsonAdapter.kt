/*
 * Converts UpdateCategorySubscriptionsRequest to and from a JSON object with one required key,
 * category_subscriptions. The list itself goes through an adapter Moshi resolves for
 * List<UpdateCategorySubscription>, so each element passes through the element adapter for that
 * class. This class only checks that the list key is present and not null, and it skips any other
 * keys.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UpdateCategorySubscriptionsRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UpdateCategorySubscriptionsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("category_subscriptions")

  /**
   * Built from a parameterized List type so that Moshi returns a list adapter that decodes every
   * element as UpdateCategorySubscription.
   */
  private val listOfUpdateCategorySubscriptionAdapter:
      JsonAdapter<List<UpdateCategorySubscription>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      UpdateCategorySubscription::class.java), emptySet(), "categorySubscriptions")

  /**
   * 56 matches the output length: 21 prefix characters, 34 for the class name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("UpdateCategorySubscriptionsRequest").append(')') }

  public override fun fromJson(reader: JsonReader): UpdateCategorySubscriptionsRequest {
    var categorySubscriptions: List<UpdateCategorySubscription>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty list; only null or absence of the key
        // makes the read fail.
        0 -> categorySubscriptions = listOfUpdateCategorySubscriptionAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categorySubscriptions", "category_subscriptions", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateCategorySubscriptionsRequest(
        categorySubscriptions = categorySubscriptions ?: throw
            Util.missingProperty("categorySubscriptions", "category_subscriptions", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: UpdateCategorySubscriptionsRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category_subscriptions")
    listOfUpdateCategorySubscriptionAdapter.toJson(writer, value.categorySubscriptions)
    writer.endObject()
  }
}
