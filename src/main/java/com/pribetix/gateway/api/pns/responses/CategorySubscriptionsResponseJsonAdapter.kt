/*
 * Reads and writes CategorySubscriptionsResponse as a JSON object with one key,
 * "category_subscriptions". Its array goes to a list adapter built once from the Moshi instance,
 * and that list adapter uses whatever adapter Moshi holds for CategorySubscription. Unknown keys
 * are skipped while reading, and the key must be present and non-null.
 */
package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategorySubscriptionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CategorySubscriptionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category_subscriptions")

    /**
     * The element type is given as a parameterized List<CategorySubscription> so that Moshi knows
     * what each array item is.
     */
    private val listOfCategorySubscriptionAdapter: JsonAdapter<List<CategorySubscription>> = moshi.adapter<List<CategorySubscription>>(Types.newParameterizedType(List::class.java, CategorySubscription::class.java), emptySet(), "categorySubscriptions")

    override fun fromJson(reader: JsonReader): CategorySubscriptionsResponse {
        var categorySubscriptions: List<CategorySubscription>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> categorySubscriptions = listOfCategorySubscriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categorySubscriptions", "category_subscriptions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategorySubscriptionsResponse(
                categorySubscriptions = categorySubscriptions ?: throw Util.missingProperty("categorySubscriptions", "category_subscriptions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategorySubscriptionsResponse?) {
        // Writing null throws; callers that must emit null need to use nullSafe(), as the message
        // says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_subscriptions")
        listOfCategorySubscriptionAdapter.toJson(writer, value.categorySubscriptions)
        writer.endObject()
    }

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CategorySubscriptionsResponse").append(')')
    }
}
