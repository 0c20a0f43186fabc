/*
 * Holds a list of GiftResponse entries as one response object.
 */
package com.pribetix.android.api.model

data class GiftsResponse(
    val gifts: List<GiftResponse>
)
