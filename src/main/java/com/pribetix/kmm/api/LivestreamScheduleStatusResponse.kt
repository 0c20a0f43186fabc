/*
 * Decodes a livestream schedule status body, reading the JSON "is_subscribed" field into
 * isSubscribed.
 */
package com.pribetix.kmm.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LivestreamScheduleStatusResponse(@SerialName("is_subscribed") val isSubscribed: Boolean)
