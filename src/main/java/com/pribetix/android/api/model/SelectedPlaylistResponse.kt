/*
 * Single nullable id; a missing or null JSON id yields null.
 */
package com.pribetix.android.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectedPlaylistResponse(
    val id: Int?
)
