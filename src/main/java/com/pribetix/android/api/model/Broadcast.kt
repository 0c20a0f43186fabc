/*
 * Holds a live stream's id and its publish URL, which Gson reads from snake_case keys.
 */
package com.pribetix.android.api.model

import com.google.gson.annotations.SerializedName

data class Broadcast(@SerializedName(value = "livestreaming_id") val id: Long,
                     @SerializedName(value = "publish_url") val publishUrl: String)
