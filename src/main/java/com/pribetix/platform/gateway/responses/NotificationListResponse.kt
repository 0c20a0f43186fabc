/*
 * Declares the three required fields of a notification list reply and their JSON key names;
 * generateAdapter makes Moshi pair it with NotificationListResponseJsonAdapter.
 */
package com.pribetix.platform.gateway.responses

import com.pribetix.gateway.api.pns.responses.CategoryNotificationResponse
import com.pribetix.gateway.api.pns.responses.NotificationResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationListResponse(
  @Json(name = "notifications") val notifications: List<NotificationResponse>,
  @Json(name = "categories") val categories: List<CategoryNotificationResponse>,
  @Json(name = "has_unseen_notifications") val hasUnseenNotification: Boolean
)
