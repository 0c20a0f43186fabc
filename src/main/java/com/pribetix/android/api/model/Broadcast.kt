package com.pribetix.android.api.model

import com.google.gson.a.c_2

/**
 * The id comes from the livestreaming_id key, not from id.
 */
data class Broadcast(@c_2(a = "livestreaming_id") val id: Long,
                     @c_2(a = "publish_url") val publishUrl: String)
