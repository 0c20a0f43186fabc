package com.pribetix.domain.entity

/** A push notification as its extras carry it (NotificationActionReceiver). */
data class PushNotification(
    val id: String,
    val url: String,
    val title: String,
    val message: String,
    val imageUrl: String,
    val largeIconUrl: String,
    val origin: String,
    val campaignId: String,
    val segmentName: String,
    val category: String,
    val categoryName: String,
)
