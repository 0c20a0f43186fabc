/*
 * Pairs a numeric id with the count read from the "total_concurrent_user" JSON key.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class ConcurrentViewer(
        val id: Int,
        @SerializedName("total_concurrent_user") val totalUser: Int
)
