/*
 * Maps InboxResponse to and from a JSON object with three required keys. The two arrays go to list
 * adapters and the flag goes to a Boolean adapter, all resolved once when this adapter is built.
 * Reading walks the object once, matches each key by its index in options, skips unknown keys, and
 * then checks after endObject that all three were seen. Writing always emits the three keys in the
 * same order, and it rejects a null InboxResponse.
 */
package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InboxResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InboxResponse>() {
    /**
     * The position of each name is the number the when in fromJson matches, so reordering these
     * names means reordering the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("notifications", "categories",
            "has_unseen_notifications")

    private val listOfNotificationResponseAdapter: JsonAdapter<List<NotificationResponse>> =
            moshi.adapter<List<NotificationResponse>>(Types.newParameterizedType(List::class.java,
                    NotificationResponse::class.java), emptySet(), "notifications")

    private val listOfCategoryNotificationResponseAdapter: JsonAdapter<List<CategoryNotificationResponse>> =
            moshi.adapter<List<CategoryNotificationResponse>>(Types.newParameterizedType(List::class.java,
                    CategoryNotificationResponse::class.java), emptySet(), "categories")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "hasUnseenNotification")

    override fun fromJson(reader: JsonReader): InboxResponse {
        var notifications: List<NotificationResponse>? = null
        var categories: List<CategoryNotificationResponse>? = null
        var hasUnseenNotification: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: for {"has_unseen_notifications":false,"notifications":[],"categories":[]}
            // the indices come out 2, 0, 1, so the order of keys in the input does not matter.
            when (reader.selectName(options)) {
                0 -> notifications = listOfNotificationResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("notifications", "notifications", reader)
                1 -> categories = listOfCategoryNotificationResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("categories", "categories", reader)
                2 -> hasUnseenNotification = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("hasUnseenNotification", "has_unseen_notifications", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The JSON key has_unseen_notifications is stored in the Kotlin property
        // hasUnseenNotification, which is why the error messages carry both names.
        return InboxResponse(
                notifications = notifications ?:
                throw Util.missingProperty("notifications", "notifications", reader),
                categories = categories ?:
                throw Util.missingProperty("categories", "categories", reader),
                hasUnseenNotification = hasUnseenNotification ?:
                throw Util.missingProperty("hasUnseenNotification", "has_unseen_notifications", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InboxResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("notifications")
        listOfNotificationResponseAdapter.toJson(writer, value.notifications)
        writer.name("categories")
        listOfCategoryNotificationResponseAdapter.toJson(writer, value.categories)
        writer.name("has_unseen_notifications")
        booleanAdapter.toJson(writer, value.hasUnseenNotification)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("InboxResponse").append(')')
    }
}
