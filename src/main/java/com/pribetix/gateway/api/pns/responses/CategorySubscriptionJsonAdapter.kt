/*
 * Converts a CategorySubscription to and from a JSON object with the keys "category" and
 * "subscribed", handing each value to an adapter looked up once from the Moshi instance when this
 * adapter is built. fromJson accepts the keys in any order and skips unknown ones. It builds the
 * object only after the whole JSON object has been consumed, so a missing key is reported after
 * endObject.
 */
package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategorySubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<CategorySubscription>() {
    /**
     * The position of each name is the index the when in fromJson matches: 0 is category and 1 is
     * subscribed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "subscribed")

    private val categoryAdapter: JsonAdapter<Category> = moshi.adapter<Category>(Category::class.java,
            emptySet(), "category")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "subscribed")

    override fun fromJson(reader: JsonReader): CategorySubscription {
        var category: Category? = null
        var subscribed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index; on -1 the name is left
            // unread, so skipName must run before skipValue. A repeated key just overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category", "category", reader)
                1 -> subscribed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subscribed",
                        "subscribed", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategorySubscription(
                category = category ?: throw Util.missingProperty("category", "category", reader),
                subscribed = subscribed ?: throw Util.missingProperty("subscribed", "subscribed", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategorySubscription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("subscribed")
        booleanAdapter.toJson(writer, value.subscribed)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CategorySubscription").append(')')
    }
}
