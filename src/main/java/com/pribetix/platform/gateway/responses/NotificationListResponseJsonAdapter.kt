/*
 * Reads and writes NotificationListResponse as a JSON object holding two arrays and one boolean.
 * Each list gets its own adapter, built once from the Moshi instance through a parameterized List
 * type, so element parsing goes to whatever adapters Moshi holds for NotificationResponse and
 * CategoryNotificationResponse. fromJson gathers fields into nullable locals in any key order and
 * checks for absence only after endObject, while toJson emits the three keys in declaration order.
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.gateway.api.pns.responses.CategoryNotificationResponse
import com.pribetix.gateway.api.pns.responses.NotificationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NotificationListResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationListResponse>() {

  /**
   * The position in this list is the value selectName yields: 0 for notifications, 1 for
   * categories, 2 for has_unseen_notifications.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("notifications", "categories",
      "has_unseen_notifications")

  private val listOfNotificationResponseAdapter: JsonAdapter<List<NotificationResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NotificationResponse::class.java),
          emptySet(), "notifications")

  private val listOfCategoryNotificationResponseAdapter:
      JsonAdapter<List<CategoryNotificationResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          CategoryNotificationResponse::class.java), emptySet(), "categories")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "hasUnseenNotification")

  override fun fromJson(reader: JsonReader): NotificationListResponse {
    var notifications: List<NotificationResponse>? = null
    var categories: List<CategoryNotificationResponse>? = null
    var hasUnseenNotification: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key present with a null value fails here with an unexpected-null error, while an absent
      // key is caught later at construction; a key seen twice keeps its last value.
      when (reader.selectName(options)) {
        0 -> notifications = listOfNotificationResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("notifications", "notifications", reader)
        1 -> categories = listOfCategoryNotificationResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("categories", "categories", reader)
        2 -> hasUnseenNotification = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("hasUnseenNotification", "has_unseen_notifications",
                reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three properties are required: for example, an object with only notifications and
    // categories fails on the boolean with a missing-property error.
    return NotificationListResponse(
        notifications ?: throw Util.missingProperty("notifications", "notifications", reader),
        categories ?: throw Util.missingProperty("categories", "categories", reader),
        hasUnseenNotification ?: throw Util.missingProperty("hasUnseenNotification",
            "has_unseen_notifications", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NotificationListResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The key order written here is fixed, whatever order the keys were read in.
    writer.beginObject()
    writer.name("notifications")
    listOfNotificationResponseAdapter.toJson(writer, value.notifications)
    writer.name("categories")
    listOfCategoryNotificationResponseAdapter.toJson(writer, value.categories)
    writer.name("has_unseen_notifications")
    booleanAdapter.toJson(writer, value.hasUnseenNotification)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NotificationListResponse)"
}
