/*
 * Top-level watch page body: a required, ordered list of component responses under components.
 */
package com.pribetix.android.fluid.watchpage.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FluidWatchpageResponse(
    @Json(name = "components") val components: List<FluidComponentResponse>
)
