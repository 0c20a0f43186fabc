package com.pribetix.android.api.model

import com.squareup.moshi.JsonClass

/** The answer to a phone verification request: its status and the message to show. */
@JsonClass(generateAdapter = true)
data class PhoneApiResponse(val status: String?, val message: String?)
