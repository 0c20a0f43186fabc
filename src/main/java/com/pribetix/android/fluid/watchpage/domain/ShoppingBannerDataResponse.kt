/*
 * Wraps the required JSON "links" object, exposed in Kotlin under the property name self.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingBannerDataResponse(
        @Json(name = "links")
        val self: ShoppingBannerLinksResponse
)
