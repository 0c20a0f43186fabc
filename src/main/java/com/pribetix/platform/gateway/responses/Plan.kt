/*
 * Plan record read by a Moshi-generated adapter and made Parcelable so it can travel between
 * Android components; its name comes from the full_name key.
 */
package com.pribetix.platform.gateway.responses

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Plan(
    @Json(name = "id")
    val id: Long,

    @Json(name = "full_name")
    val name: String,

    @Json(name = "description")
    val description: String = "",

    @Json(name = "day_duration")
    val dayDuration: Int,

    @Json(name = "color_theme")
    val colorTheme: String
) : Parcelable
