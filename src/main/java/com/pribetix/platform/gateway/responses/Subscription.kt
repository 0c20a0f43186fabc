/*
 * Subscription record read by a Moshi-generated adapter, with its plan taken from product_catalog
 * and its package from package. The start and end times stay raw strings.
 */
package com.pribetix.platform.gateway.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Subscription(
    val id: Long,

    @Json(name = "start_at")
    val startAt: String,

    @Json(name = "end_at")
    val endAt: String,

    @Json(name = "recurring")
    val recurring: Boolean,

    @Json(name = "is_cancelable")
    val cancelable: Boolean,

    @Json(name = "recurring_platform")
    val platform: String?,

    @Json(name = "product_catalog")
    val plan: Plan,

    @Json(name = "package")
    val packageData: Package
) : Parcelable
