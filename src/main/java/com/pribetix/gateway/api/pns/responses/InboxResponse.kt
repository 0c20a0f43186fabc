/*
 * Holds one inbox payload: its notifications, its categories, and whether any notification is
 * still unseen, mapped from snake_case JSON keys.
 */
package com.pribetix.gateway.api.pns.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InboxResponse(
        @Json(name = "notifications") val notifications: List<NotificationResponse>,
        @Json(name = "categories") val categories: List<CategoryNotificationResponse>,
        @Json(name = "has_unseen_notifications") val hasUnseenNotification: Boolean
)
