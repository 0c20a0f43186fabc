/*
 * Holds one banner schedule entry decoded by Moshi; each property reads the JSON key in its @Json
 * annotation, so renaming a property leaves the wire format unchanged.
 */
package com.pribetix.platform.gateway.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Properties are non-null without defaults, so a missing or null key makes the generated adapter
 * fail decoding; times stay raw strings.
 */
@JsonClass(generateAdapter = true)
data class BannerResponse(
    @Json(name = "streams")
    val streams: List<StreamResponse>,

    @Json(name = "bannerUrl")
    val uri: String,

    @Json(name = "bannerShowTime")
    val showTime: String,

    @Json(name = "bannerHideTime")
    val hideTime: String,

    @Json(name = "bannerStartTime")
    val startTime: String,

    @Json(name = "bannerEndTime")
    val endTime: String,

    @Json(name = "capabilities")
    val capabilities: List<String>,

    @Json(name = "eventName")
    val eventName: String,

    @Json(name = "eventType")
    val eventType: String,

    @Json(name = "serviceName")
    val serviceName: String
)
