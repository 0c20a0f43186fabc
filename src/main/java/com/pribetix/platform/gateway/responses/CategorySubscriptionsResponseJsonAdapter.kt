/*
 * Converts CategorySubscriptionsResponse to and from a JSON object with a single
 * "category_subscriptions" key. The list body is handed to a Moshi adapter for
 * List<CategorySubscription>. Reading collects the list while skipping other keys and builds the
 * response only after the object is closed. The field is required: a JSON null and an absent key
 * both throw rather than giving an empty list.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CategorySubscriptionsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategorySubscriptionsResponse>() {
    /**
     * selectName returns 0 for "category_subscriptions" and -1 for any other name, which drives
     * the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_subscriptions")
    private val listOfCategorySubscriptionAdapter: JsonAdapter<List<CategorySubscription>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            CategorySubscription::class.java), emptySet(), "categorySubscriptions")

    override fun toString(): String = "GeneratedJsonAdapter(${"CategorySubscriptionsResponse"})"

    override fun fromJson(reader: JsonReader): CategorySubscriptionsResponse {
        var categorySubscriptions: List<CategorySubscription>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null value throws here at once, apart from the missing-key error
                // raised after the loop.
                0 -> categorySubscriptions =
                        listOfCategorySubscriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categorySubscriptions", "category_subscriptions",
                            reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops only the key, so skipValue must also consume its value (even
                    // a nested object or array) before hasNext looks at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, categorySubscriptions is still null and missingProperty is
        // thrown here.
        return CategorySubscriptionsResponse(
                categorySubscriptions ?: throw Util.missingProperty("categorySubscriptions", "category_subscriptions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategorySubscriptionsResponse?) {
        if (value_ == null) {
            // A null value is rejected; callers writing nullable values must use the nullSafe()
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_subscriptions")
        listOfCategorySubscriptionAdapter.toJson(writer, value_.categorySubscriptions)
        writer.endObject()
    }
}
